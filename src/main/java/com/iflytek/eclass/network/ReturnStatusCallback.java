/*
 * Maps a feedback response to FEEDBACK codes; on success it carries the raw response text when
 * "return" reads as "true".
 */
package com.iflytek.eclass.network;

import com.iflytek.eclass.common.MessageConfig;
import com.iflytek.eclass.http.RequestConfig;
import com.iflytek.eclass.http.ResponseCallback;

import org.json.JSONObject;

class ReturnStatusCallback implements ResponseCallback {
    final ApiManager apiManager;
    final ResultCallback callback;

    ReturnStatusCallback(ApiManager apiManager, ResultCallback callback) {
        this.apiManager = apiManager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, RequestConfig result) {
        try {
            JSONObject returnObject = new JSONObject(result.getPath());
            // A boolean true and the string "true" both pass, because getString coerces the value.
            if ("true".equals(returnObject.getString("return"))) {
                callback.onSuccess(MessageConfig.FEEDBACK_SUCCESS, result.getPath());
            } else {
                callback.onFailure(MessageConfig.FEEDBACK_FAIL);
            }

        } catch (Exception e) {
            // Every exception, including a missing key or an exception from the caller's
            // onSuccess, becomes FEEDBACK_FAIL, the same code as a transport failure.
            callback.onFailure(MessageConfig.FEEDBACK_FAIL);
        }
    }

    @Override
    public void onFailure(int statusCode, RequestConfig result) {
        callback.onFailure(MessageConfig.FEEDBACK_FAIL);
    }
}
