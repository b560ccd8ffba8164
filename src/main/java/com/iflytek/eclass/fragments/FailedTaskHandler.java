/*
 * Hands failed-upload records to the upload task list fragment on this handler's thread. A message
 * with what 0x1 must carry an UploadFailInfoBO in obj, which goes to postFailedTask; any other
 * what is ignored.
 */
package com.iflytek.eclass.fragments;

import android.os.Handler;
import android.os.Message;

import com.iflytek.eclass.models.upload.UploadFailInfoBO;

class FailedTaskHandler extends Handler {
    final UploadTaskListFragment uploadFragment;

    FailedTaskHandler(UploadTaskListFragment uploadFragment) {
        this.uploadFragment = uploadFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0x1:
                UploadFailInfoBO task = (UploadFailInfoBO) msg.obj;
                uploadFragment.postFailedTask(task);
                break;
        }
    }
}
