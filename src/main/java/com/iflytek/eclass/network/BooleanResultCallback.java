/*
 * Reads a substitute-state response and reports its boolean to the caller.
 */
package com.iflytek.eclass.network;

import com.iflytek.eclass.common.MessageConfig;
import com.iflytek.eclass.http.RequestConfig;
import com.iflytek.eclass.http.ResponseCallback;

import org.json.JSONObject;

class BooleanResultCallback implements ResponseCallback {
    final ApiManager apiManager;
    final ResultCallback callback;

    BooleanResultCallback(ApiManager apiManager, ResultCallback callback) {
        this.apiManager = apiManager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, RequestConfig result) {
        JSONObject returnObject;
        try {
            returnObject = new JSONObject(result.getPath());
            // optInt yields 0 when "statusCode" is missing or not numeric, so a body without it
            // counts as success. For example, {"statusCode":0,"result":true} gives true, while
            // {"statusCode":1} fails.
            int statusCode2 = returnObject.optInt("statusCode");
            if (statusCode2 == 0) {
                // optBoolean is false for an absent result, so such a body still succeeds, with
                // false.
                if (returnObject.optBoolean("result")) {
                    callback.onSuccess(MessageConfig.SUBSTITUTE_GET_SUCCESS, true);
                } else {
                    callback.onSuccess(MessageConfig.SUBSTITUTE_GET_SUCCESS, false);
                }
            } else {
                callback.onFailure(MessageConfig.SUBSTITUTE_GET_FAIL);
            }
        } catch (Exception e) {
            callback.onFailure(MessageConfig.SUBSTITUTE_GET_FAIL);
        }
    }

    @Override
    public void onFailure(int statusCode, RequestConfig result) {
        // Every failure shares SUBSTITUTE_GET_FAIL, so the caller cannot tell transport, parse and
        // server-status errors apart.
        callback.onFailure(MessageConfig.SUBSTITUTE_GET_FAIL);
    }
}
