/*
 * Reads the unread notification count from a response and reports it to the caller.
 */
package com.iflytek.eclass.network;

import com.iflytek.eclass.common.MessageConfig;
import com.iflytek.eclass.http.RequestConfig;
import com.iflytek.eclass.http.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class UnreadCountCallback implements ResponseCallback {
    final FeedApi owner;
    final ResultCallback callback;

    UnreadCountCallback(FeedApi owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, RequestConfig result) throws JSONException {
        JSONObject returnObject = new JSONObject(result.getPath());
        int count = returnObject.getInt("return");
        callback.onSuccess(MessageConfig.MSG_NUM_SUCCESS, count);
    }

    @Override
    public void onFailure(int statusCode, RequestConfig result) {
        callback.onFailure(MessageConfig.MSG_NUM_FAIL);
    }
}
