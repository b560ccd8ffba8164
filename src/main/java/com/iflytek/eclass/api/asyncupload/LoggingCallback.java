/*
 * Fallback callback that writes a successful response to the error log under the uploader's tag
 * and prints an error's stack trace; it reports nothing further.
 */
package com.iflytek.eclass.api.asyncupload;

import com.iflytek.eclass.api.okhttp.callback.ResponseCallback;
import com.iflytek.eclass.utilities.LogUtil;
import com.squareup.okhttp.Request;

class LoggingCallback extends ResponseCallback{
    final HomeworkCommitUploader uploader;

    LoggingCallback(HomeworkCommitUploader uploader) {
        this.uploader = uploader;
    }


    public void logResponse(String result) {
        LogUtil.error("HomeworkCommitAsyncImple",result);
    }

    @Override
    public void onError(Request request, Exception e) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(Object response) {

        logResponse((String)response);
    }
}
