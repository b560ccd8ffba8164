/*
 * Counts answers to slot requests made while retrying failed parts. It starts the task's upload
 * service when the task's file count equals the number of failed parts. Both callbacks run the
 * same check, whichever answer brings the count up to the list size triggers the start, and
 * onFileUploaded first saves the part that got a new slot.
 */
package com.iflytek.eclass.api;

import android.content.Context;

import com.iflytek.eclass.api.asyncupload.MultiPartUploadFile;
import com.iflytek.eclass.api.asyncupload.UploadTaskBuilder;
import com.iflytek.eclass.db.upload.UploadDbManager;
import com.iflytek.eclass.utilities.LogUtil;

import java.util.List;

class UploadCallbackImpl implements ApiHttpManager.UploadCallback{
    final ApiHttpManager manager;
    final Context context;
    final UploadTaskBuilder uploadTask;
    /**
     * The failed-part list shared by all callbacks of one retry; only its size is used.
     */
    final List uploadFiles;
    final int taskId;

    UploadCallbackImpl(ApiHttpManager manager, Context context, UploadTaskBuilder task, List files, int id) {
        this.manager = manager;
        this.context = context;
        this.uploadTask = task;
        this.uploadFiles = files;
        this.taskId = id;
    }

    @Override
    public void onFileUploaded(MultiPartUploadFile file) {
        // Saved before the count check, so the part's new slot is stored even when more answers
        // are still pending.
        UploadDbManager.getInstance(this.context).updateUploadFile(file);
        if(this.uploadTask.getFileCount() == this.uploadFiles.size()) {
            this.uploadTask.startUploadService();
            LogUtil.error("yhtest", "--5-- start ;taskid=" + this.taskId);
        }
    }

    @Override
    public void onStart() {
        if(this.uploadTask.getFileCount() == this.uploadFiles.size()) {
            this.uploadTask.startUploadService();
            LogUtil.error("yhtest", "--5-- start ;taskid=" + this.taskId);
        }
    }
}
