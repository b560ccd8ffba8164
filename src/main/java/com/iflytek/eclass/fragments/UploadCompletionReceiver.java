/*
 * Upload-service receiver for the group fragment. It ignores per-file success and failure, and
 * refreshes the upload status with true when a task completes. On a task error it first calls
 * showUploadInfoIfNeeded, then refreshes.
 */
package com.iflytek.eclass.fragments;

import com.iflytek.eclass.api.asyncupload.AbstractUploadServiceReceiver;
import com.iflytek.eclass.utilities.LogUtil;

class UploadCompletionReceiver extends AbstractUploadServiceReceiver {

    final GroupFragment fragment;

    /*package*/ UploadCompletionReceiver(GroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSingleSucess(String taskName, int resultCode) {
    }

    @Override
    public void onSingleFail(String taskName, int resultCode) {
    }

    @Override
    public void onCompleted(String taskName, int taskStatus, String failFilesAndVideoByteString) {
        // Log tag is kept as it is.
        LogUtil.error("yhtest", "refres group by upload complete");
        fragment.refreshUploadStatus(true);
    }

    @Override
    public void onError(String taskName, Exception e) {
        LogUtil.error("yhtest", "refres group by upload onError");
        // Runs before the refresh, so the info bar's state is decided before the status is
        // reloaded.
        fragment.showUploadInfoIfNeeded();
        fragment.refreshUploadStatus(true);
    }
}
