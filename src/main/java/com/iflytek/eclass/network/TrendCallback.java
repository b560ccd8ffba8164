/*
 * Passes a trend response through FeedApi.parseTrendResponse, which filters and wraps the feed
 * list, and reports the result to the caller.
 */
package com.iflytek.eclass.network;

import com.iflytek.eclass.common.MessageConfig;
import com.iflytek.eclass.http.RequestConfig;
import com.iflytek.eclass.http.ResponseCallback;
import com.iflytek.eclass.models.TrendRequestResult;

class TrendCallback implements ResponseCallback {
    final FeedApi owner;
    final ResultCallback callback;

    TrendCallback(FeedApi owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, RequestConfig result) {
        try {
            // The owning FeedApi does the parsing, so the status filter and the current-user check
            // live there. Any exception becomes FEEDS_FAIL2, while a transport failure is
            // FEEDS_FAIL1.
            TrendRequestResult temp = owner.parseTrendResponse(result.getPath());
            callback.onSuccess(MessageConfig.FEEDS_SUCCESS, temp);
        } catch (Exception e) {
            callback.onFailure(MessageConfig.FEEDS_FAIL2);
        }
    }

    @Override
    public void onFailure(int statusCode, RequestConfig result) {
        callback.onFailure(MessageConfig.FEEDS_FAIL1);
    }
}
