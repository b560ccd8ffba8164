package com.iflytek.eclass.api.asyncupload;

import android.text.TextUtils;

import com.iflytek.eclass.api.okhttp.callback.ResponseCallback;
import com.iflytek.eclass.utilities.LogUtil;
import com.squareup.okhttp.Request;

/**
 * Forwards the result of one file upload of a general (feed) task to the task.
 */
class GeneralUploadResponseCallback extends ResponseCallback<String> {
    final GeneralUploadTask uploadTask;
    final MultiPartUploadFile uploadFile;

    GeneralUploadResponseCallback(GeneralUploadTask uploadTask, MultiPartUploadFile uploadFile) {
        this.uploadTask = uploadTask;
        this.uploadFile = uploadFile;
    }

    @Override
    public void onResponse(String response) {
        // An empty body is passed on as "", which onFileReady treats as a failed upload.
        uploadTask.onFileReady(TextUtils.isEmpty(response) ? "" : response, uploadFile);
    }

    @Override
    public void onError(Request request, Exception e) {
        LogUtil.error("yhtest", "upload onFailure " + (e == null ? "" : e.getMessage()));
        // A network error fails this file with code 0; the queue moves on.
        uploadTask.onResult(0, "", uploadFile);
    }
}
