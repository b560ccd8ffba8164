/*
 * Maps a user-info update response to PASSWORD_EDIT codes, passing on the raw response text on
 * success.
 */
package com.iflytek.eclass.network;

import com.iflytek.eclass.common.MessageConfig;
import com.iflytek.eclass.http.RequestConfig;
import com.iflytek.eclass.http.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ReturnCheckCallback implements ResponseCallback {
    final ApiManager apiManager;
    final ResultCallback callback;

    ReturnCheckCallback(ApiManager apiManager, ResultCallback callback) {
        this.apiManager = apiManager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, RequestConfig result) {
        try {
            JSONObject returnObject = new JSONObject(result.getPath());
            // getString coerces the value, so both a boolean true and the string "true" succeed;
            // any other value fails with PASSWORD_EDIT_FAIL3.
            if ("true".equals(returnObject.getString("return"))) {
                callback.onSuccess(MessageConfig.PASSWORD_EDIT_SUCCESS, result.getPath());
            } else {
                callback.onFailure(MessageConfig.PASSWORD_EDIT_FAIL3);
            }

        } catch (JSONException e) {
            // Only JSONException is caught. A missing "return" key lands here, while other
            // exceptions, such as one thrown by the caller's onSuccess, propagate.
            callback.onFailure(MessageConfig.PASSWORD_EDIT_FAIL3);
        }
    }

    @Override
    public void onFailure(int statusCode, RequestConfig result) {
        callback.onFailure(MessageConfig.PASSWORD_EDIT_FAIL3);
    }
}
