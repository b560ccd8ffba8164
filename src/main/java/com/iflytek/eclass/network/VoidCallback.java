/*
 * Reports the result of a homework-appraisal request without reading the response.
 */
package com.iflytek.eclass.network;

import com.iflytek.eclass.common.MessageConfig;
import com.iflytek.eclass.http.RequestConfig;
import com.iflytek.eclass.http.ResponseCallback;

import org.json.JSONException;

class VoidCallback implements ResponseCallback {
    final FeedApi owner;
    final ResultCallback callback;

    VoidCallback(FeedApi owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, RequestConfig result) throws JSONException {
        // The body is never parsed, so any transport success, whatever the server returned, gives
        // TASK_REMARK_SUCCESS with a null value.
        callback.onSuccess(MessageConfig.TASK_REMARK_SUCCESS, null);
    }

    @Override
    public void onFailure(int statusCode, RequestConfig result) {
        // A transport failure gives TASK_REMARK_FAIL.
        callback.onFailure(MessageConfig.TASK_REMARK_FAIL);
    }
}
