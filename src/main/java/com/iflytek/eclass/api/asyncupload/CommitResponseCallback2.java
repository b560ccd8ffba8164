/*
 * Receives the reply to a homework commit request and passes it, together with the stored
 * HomeworkInfo, back to the task that sent the request. The reply body is cast to String before it
 * is handed on. A transport error instead posts MSG_COMMIT_FAILED on the task, which ends the
 * commit as failed.
 */
package com.iflytek.eclass.api.asyncupload;

import com.iflytek.eclass.api.okhttp.callback.ResponseCallback;
import com.iflytek.eclass.db.upload.HomeworkInfo;
import com.iflytek.eclass.utilities.LogUtil;
import com.squareup.okhttp.Request;

class CommitResponseCallback2 extends ResponseCallback{
    final HomeworkUploadTask homeworkTask;
    final HomeworkInfo commitRecord;
    CommitResponseCallback2(HomeworkUploadTask homeworkTask,HomeworkInfo commitRecord){
        this.homeworkTask = homeworkTask;
        this.commitRecord = commitRecord;
    }

    @Override
    public void onResponse(Object response){
        onCommitSuccess((String) response);
    }


    public void onCommitSuccess (String response){
        LogUtil.error("yhtest","homeworkPlainCommit onsuccess "+response);
        // The record's progress picks the parser: with 2 the reply is read with org.json by
        // handleJsonCommitResponse, and any other value goes to the Gson path in
        // handleCommitResponse.
        switch (commitRecord.getProgress()){
            case 2:
                homeworkTask.handleJsonCommitResponse(response,commitRecord);
                break;
            default:
                homeworkTask.handleCommitResponse(response, commitRecord);
                break;
        }

    }

    @Override
    public void onError(Request request, Exception e){
        LogUtil.error("yhtest","homeworkPlainCommit onerror "+e.getMessage());
        // An empty message reaches the handler as failure code 0.
        homeworkTask.sendEmptyMessage(HomeworkUploadTask.MSG_COMMIT_FAILED);
    }

}
