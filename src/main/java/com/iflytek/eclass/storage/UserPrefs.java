/*
 * Reads and writes per-user string values in a SharedPreferences file named by the user id. Every
 * key is also prefixed with that id. The trend key has no separator, while the other keys join the
 * id and name with "-". Writes use commit, which saves synchronously.
 */
package com.iflytek.eclass.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.iflytek.eclass.mvc.EClassApplication;

/**
 * 用户偏好设置
 */
public class UserPrefs {
    /**
     * userId是UserPrefs文件的名称，同时也作为前缀，分别以前缀加上后缀区分不同类告诉的缓存文件。
     *
     * @param userId
     * @return
     */
    public static String getTrend(String userId) {
        // Key is userId + "trend" with no dash, e.g. user 42 reads "42trend", whereas
        // getValue("42", "x") reads "42-x".
        return getPrefs(userId).getString(userId + "trend", "");
    }

    public static void setTrend(String userId, String trend) {
        getPrefs(userId).edit().putString(userId + "trend", trend).commit();
    }

    public static void putKeyValue(String userId, String ds, String json) {
        getPrefs(userId).edit().putString(userId + "-" + ds, json).commit();
    }

    public static String getTeacher(String userId) {
        // Same key as getValue(userId, "teacher"), so the two methods share one value.
        return getPrefs(userId).getString(userId + "-teacher", "");
    }

    public static void setTeacher(String userId, String trend) {
        getPrefs(userId).edit().putString(userId + "-teacher", trend).commit();
    }

    public static String getValue(String userId, String ds) {
        return getPrefs(userId).getString(userId + "-" + ds, "");
    }

    public static void clearPrefs(String userId) {
        // Removes every key in this user's file; the file itself is not deleted.
        getPrefs(userId).edit().clear().commit();
    }

    private static SharedPreferences getPrefs(String userId) {
        // Backed by userId.xml in shared_prefs, the name CacheFileHelper.isUserPrefsFile matches.
        return EClassApplication.getApplication().getSharedPreferences(userId, Context.MODE_PRIVATE);
    }
}
