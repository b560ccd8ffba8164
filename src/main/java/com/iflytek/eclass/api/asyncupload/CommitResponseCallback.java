/*
 * Bridges the reply to the attach-info post made by submitPending back into the uploader. A
 * successful body goes to handleCommitResponse together with the caller's callback, and a request
 * error is passed to that callback unchanged.
 */
package com.iflytek.eclass.api.asyncupload;

import com.iflytek.eclass.api.okhttp.callback.ResponseCallback;
import com.squareup.okhttp.Request;

class CommitResponseCallback extends ResponseCallback {
    final ResponseCallback delegateCallback;
    final HomeworkCommitUploader uploader;

    /** 持有外层上传者的引用，由构造方法注入。 */
    CommitResponseCallback(HomeworkCommitUploader uploader, ResponseCallback resultCb) {
        this.uploader = uploader;
        delegateCallback = resultCb;
    }


    public void handleResponse(String result) {

        uploader.handleCommitResponse(result,delegateCallback);
    }

    @Override
    public void onError(Request request, Exception e) {
        delegateCallback.onError(request,e);
    }

    @Override
    public void onResponse(Object response) {
        // Parsing and the success or error signal to the caller both happen inside
        // handleCommitResponse.
        handleResponse((String) response);
    }

}
