/*
 * Listens for upload service events for the upload task list fragment. Completion, errors, and
 * each single item's success or failure log the upload id and call refreshList on the fragment.
 * Progress events are only logged, so the list is not redrawn while an upload runs.
 */
package com.iflytek.eclass.fragments;

import com.iflytek.eclass.api.asyncupload.AbstractUploadServiceReceiver;
import com.iflytek.eclass.utilities.LogUtil;

class TaskUploadReceiver extends AbstractUploadServiceReceiver {
    final UploadTaskListFragment uploadFragment;

    TaskUploadReceiver(UploadTaskListFragment uploadFragment) {
        this.uploadFragment = uploadFragment;
    }

    @Override
    public void onCompleted(String uploadId, int serverResponseCode, String serverResponseMessage) {
        LogUtil.debug("UploadTaskListFragment",
                "onCompleted uploadid is " + uploadId);
        uploadFragment.refreshList();
    }

    @Override
    public void onError(String uploadId, Exception exception) {
        LogUtil.debug("UploadTaskListFragment",
                "onError uploadid is " + uploadId);
        uploadFragment.refreshList();
    }

    @Override
    public void onProgress(String uploadId, int progress) {

        LogUtil.debug("UploadTaskListFragment",
                "onProgress uploadid is " + uploadId + ";progress is "
                        + progress);
    }

    @Override
    public void onSingleFail(String uploadId, int index) {
        // The item index is only logged; the whole list is refreshed, not the single entry.
        LogUtil.debug("UploadTaskListFragment",
                "onSingleFail uploadid is " + uploadId + "; index is " + index);
        uploadFragment.refreshList();
    }

    @Override
    public void onSingleSucess(String uploadId, int index) {
        LogUtil.debug("UploadTaskListFragment",
                "onSingleSucess uploadid is " + uploadId + "; index is " + index);
        uploadFragment.refreshList();
    }
}
