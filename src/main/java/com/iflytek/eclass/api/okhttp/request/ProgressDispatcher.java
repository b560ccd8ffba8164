/*
 * Forwards body-write progress to a callback as an integer percentage, posted to the client's
 * handler.
 */
package com.iflytek.eclass.api.okhttp.request;

import com.iflytek.eclass.api.okhttp.callback.OkHttpCallback;

class ProgressDispatcher implements ProgressRequestBody.ProgressListener {
    final BodyRequest request;
    final OkHttpCallback callback;

    ProgressDispatcher(BodyRequest request1, OkHttpCallback callback1) {
        request = request1;
        callback = callback1;
    }

    @Override
    public void onProgress(final long long_start, final long long_end) {
        // report progress through the client's handler
        request.httpManager.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // The percentage is long_start over long_end times 100, truncated; for example,
                // 512 of 2048 gives 25.
                callback.inProgress((int) ((100L * (1.0f * (float) long_start / (float) long_end))));
            }
        });
    }
}
