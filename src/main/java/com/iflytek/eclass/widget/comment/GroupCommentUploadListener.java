/*
 * Upload callback for a group comment's attachments. onUploadResult posts message 1 to the box's
 * handler. onCancel saves locally with the comment id and fileIds held by the response handler.
 * onUploadSuccess does nothing.
 */
package com.iflytek.eclass.widget.comment;

import com.iflytek.eclass.callback.UploadCallback;
import com.iflytek.eclass.models.upload.UploadFileInfos;

class GroupCommentUploadListener implements UploadCallback {

    final GroupCommentResponseHandler handler;

    GroupCommentUploadListener(GroupCommentResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onUploadResult(UploadFileInfos type, String filePath, String uri, String fileId) {
        handler.commentBox.handler.obtainMessage(1).sendToTarget();
    }

    @Override
    public void onUploadSuccess(UploadFileInfos type, String filePath, String uri) {

    }

    @Override
    public void onCancel() {
        handler.commentBox.saveLocalVoice(handler.responseData.get("id") + "", handler.fileIds);
    }
}
