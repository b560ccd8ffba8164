/*
 * Upload callback for a group reply's files. onUploadResult posts message 1 to the box's handler.
 * onCancel saves the reply locally with the id from the response handler's responseData plus its
 * fileIds and replyId. onUploadSuccess does nothing.
 */
package com.iflytek.eclass.widget.comment;

import com.iflytek.eclass.callback.UploadCallback;
import com.iflytek.eclass.models.upload.UploadFileInfos;

class GroupReplyUploadListener implements UploadCallback {

    final GroupReplyResponseHandler handler;

    GroupReplyUploadListener(GroupReplyResponseHandler handler) {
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
        GroupCommentBox.saveLocalComment(handler.commentBox, handler.responseData.get("id") + ""
                , handler.fileIds, handler.replyId);
    }
}
