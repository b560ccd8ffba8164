/*
 * Bridges the OkHttp stream upload of one file back to the UploadHandler that started it. A reply
 * body, cast to String, goes to onFileReady. A transport error is logged and goes to onResult with
 * code 0 and an empty result. inProgress only logs the fraction.
 */
package com.iflytek.eclass.api.asyncupload;

import android.text.TextUtils;

import com.iflytek.eclass.api.okhttp.callback.ResponseCallback;
import com.iflytek.eclass.utilities.LogUtil;
import com.squareup.okhttp.Request;

class UploadResponseCallback extends ResponseCallback{
    final UploadHandler<MultiPartUploadFile> homeworkTask;
    final MultiPartUploadFile uploadFile;
    UploadResponseCallback(UploadHandler<MultiPartUploadFile> homeworkTask, MultiPartUploadFile uploadFile){
        this.homeworkTask = homeworkTask;
        this.uploadFile = uploadFile;
    }

    @Override
    public void onResponse(Object response){
        onUploadSuccess((String) response);
    }

    /**
     * 进度
     *
     * @param progress
     */
    @Override
    public void inProgress(float progress) {
        LogUtil.error("yhtest", "upload progress " + progress);
    }

    public void onUploadSuccess (String response){
        // A null or empty body is passed on as "". Both tasks treat that as a failed file.
        if (TextUtils.isEmpty(response)){
            LogUtil.error("yhtest","upload success null");
            homeworkTask.onFileReady("",uploadFile);
        }else {
            LogUtil.error("yhtest","upload success is "+response);
            homeworkTask.onFileReady(response,uploadFile);
        }
    }

    @Override
    public void onError(Request request, Exception e){
        LogUtil.error("yhtest","upload onFailure execption msg is "+e.getMessage());
        e.printStackTrace();
        homeworkTask.onResult(0, "", uploadFile);
    }

}
