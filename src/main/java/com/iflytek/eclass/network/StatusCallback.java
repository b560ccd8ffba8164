/*
 * Maps a substitute-state update response to a Boolean result for the caller.
 */
package com.iflytek.eclass.network;

import com.iflytek.eclass.common.MessageConfig;
import com.iflytek.eclass.http.RequestConfig;
import com.iflytek.eclass.http.ResponseCallback;

import org.json.JSONObject;

class StatusCallback implements ResponseCallback {
    final ApiManager apiManager;
    final ResultCallback callback;

    StatusCallback(ApiManager apiManager, ResultCallback callback) {
        this.apiManager = apiManager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, RequestConfig result) {
        JSONObject returnObject;
        try {
            returnObject = new JSONObject(result.getPath());
            // optInt returns 0 for a missing or non-numeric statusCode, so such a body counts as
            // success.
            int statusCode2 = returnObject.optInt("statusCode");
            if (statusCode2 == 0) {
                // If the caller's onSuccess throws, the caller then also receives onFailure with
                // SUBSTITUTE_SET_FAIL.
                try {
                    callback.onSuccess(MessageConfig.SUBSTITUTE_SET_SUCCESS, true);
                } catch (Exception e) {
                    callback.onFailure(MessageConfig.SUBSTITUTE_SET_FAIL);
                }
            } else {
                // Any nonzero statusCode, such as 1, fails; success always carries true.
                callback.onFailure(MessageConfig.SUBSTITUTE_SET_FAIL);
            }
        } catch (Exception e) {
            callback.onFailure(MessageConfig.SUBSTITUTE_SET_FAIL);
        }
    }

    @Override
    public void onFailure(int statusCode, RequestConfig result) {
        callback.onFailure(MessageConfig.SUBSTITUTE_SET_FAIL);
    }
}
