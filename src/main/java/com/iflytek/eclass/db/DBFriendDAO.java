package com.iflytek.eclass.db;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.iflytek.eclass.storage.CacheConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本地好友(通讯录)查询. The contacts are the class student lists cached by ContactFragment
 * ([{classId,className,studentList:[{userId,..}]}]).
 */
public class DBFriendDAO {

    /**
     * 关联用户是否存在于本地: true when friendId is in one of uid's cached class lists.
     */
    public static boolean findFriendsById(SharedPreferences helper, String uid, String friendId) {
        String contacts = helper.getString(uid + CacheConfig.CONTACT_CLASS_SUFFIX, "");
        if (TextUtils.isEmpty(contacts) || TextUtils.isEmpty(friendId)) {
            return false;
        }
        try {
            JSONArray classes = new JSONArray(contacts);
            for (int i = 0; i < classes.length(); i++) {
                JSONArray students = classes.getJSONObject(i).optJSONArray("studentList");
                if (students == null) {
                    continue;
                }
                for (int j = 0; j < students.length(); j++) {
                    JSONObject student = students.getJSONObject(j);
                    if (friendId.equals(student.optString("userId"))) {
                        return true;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }
}
