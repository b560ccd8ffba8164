/*
 * Response handler for the request that sends a verification code. The body on success goes to
 * handleVerifyCodeResponse. On HTTP failure it shows a status toast and resets the fragment's
 * countdown started in AccountItemClickListener.
 */
package com.iflytek.eclass.fragments;

import com.iflytek.eclass.utilities.NetAlertEnum;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

class VerifyCodeResponseHandler extends TextHttpResponseHandler {

    final FindPasswordFragment fragment;

    /*package*/ VerifyCodeResponseHandler(FindPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
        NetAlertEnum.showHttpFailureToast(statusCode);
        // Resets the countdown after a failed send, since no code was sent.
        fragment.resetCountdown();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content) {
        fragment.handleVerifyCodeResponse(content);
    }

}
