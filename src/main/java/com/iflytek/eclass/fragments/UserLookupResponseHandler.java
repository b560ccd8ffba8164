/*
 * Parses the account-lookup response for password recovery. When the JSON statusCode is 0 and a
 * "result" array is present, the array becomes a list of UserModel. An empty list shows a
 * user-not-found toast, and a non-empty one opens the account-choice dialog. A body that is not
 * valid JSON shows a response-incorrect toast.
 */
package com.iflytek.eclass.fragments;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.eclass.R;
import com.iflytek.eclass.models.UserModel;
import com.iflytek.eclass.utilities.NetAlertEnum;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.utilities.NetworkUtil;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UserLookupResponseHandler extends TextHttpResponseHandler {

    final FindPasswordFragment fragment;

    /*package*/ UserLookupResponseHandler(FindPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
        // Chooses the toast from the HTTP status code alone.
        NetAlertEnum.showHttpFailureToast(statusCode);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content) {
        try {
            JSONObject response = new JSONObject(content);

            // optInt yields 0 when the key is missing or not a number, so a body without
            // statusCode takes the success path.
            int returCode = response.optInt("statusCode");
            if (returCode == 0) {
                JSONArray array = response.optJSONArray("result");
                // A missing or non-array "result", like any nonzero statusCode, ends the call with
                // no message shown.
                if (array != null) {
                    Gson gson = new Gson();
                    // An anonymous TypeToken subclass keeps the ArrayList<UserModel> element type
                    // that Gson needs; a plain class literal would lose it.
                    Type type = new TypeToken<ArrayList<UserModel>>() {
                    }.getType();
                    ArrayList<UserModel> users = gson.fromJson(array.toString(), type);

                    if (NetworkUtil.isEmpty(users)) {
                        // 没有账户
                        ToastUtil.showErrorToast(fragment.getActivity(), R.string.msg_user_not_exist);
                    } else {
                        // 弹出提示框：已找到账户……，请选择身份
                        fragment.showAccountChooseDialog(users);
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            NetAlertEnum.RESPONSE_INCORRECT.showToast();
        }
    }

}
