/*
 * Handles the server's answer to posting a reply in a group. An HTTP error, an empty body, a body
 * GroupUtil rejects, or a status_id other than 0 each post message 1 to the box's handler. An
 * accepted reply either uploads its files, handing this object to GroupReplyUploadListener, or,
 * with no files, is saved directly with its new id, fileIds and replyId.
 */
package com.iflytek.eclass.widget.comment;

import android.text.TextUtils;

import com.iflytek.eclass.api.ApiHttpManager;
import com.iflytek.eclass.utilities.GroupUtil;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

/**
 * Same flow as GroupCommentResponseHandler, for replies; replyId is passed through to
 * saveLocalComment.
 */
class GroupReplyResponseHandler extends TextHttpResponseHandler {

    final GroupCommentBox commentBox;

    final List fileList;

    final ArrayList fileIds;

    /**
     * Not read here except to forward it. Both the direct save and
     * GroupReplyUploadListener.onCancel use it, so the two paths save under the same reply.
     */
    final String replyId;

    /**
     * Assigned only after a body passes GroupUtil's check. GroupReplyUploadListener reads the id
     * from it, and that listener is created only after this assignment.
     */
    Map<String, Object> responseData;

    GroupReplyResponseHandler(GroupCommentBox commentBox, List fileList,
            ArrayList fileIds, String replyId) {
        this.commentBox = commentBox;
        this.fileList = fileList;
        this.fileIds = fileIds;
        this.replyId = replyId;
    }

    @Override
    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
        commentBox.handler.obtainMessage(1).sendToTarget();
    }

    @Override
    public void onSuccess(int i, Header[] headers, String s) {
        if (TextUtils.isEmpty(s)) {
            commentBox.handler.obtainMessage(1).sendToTarget();
            // Returning early keeps an empty body away from GroupUtil and the parser.
            return;
        }
        if (GroupUtil.isSuccessComment(commentBox.context2, s)) {
            this.responseData = ApiHttpManager.getInstance().parseResponse(s, fileList);
            if (responseData != null
                    && 0 == (Integer) responseData.get("status_id")) {
                // fileList picks the branch, while fileIds is only forwarded to saveLocalComment.
                if (fileList.size() > 0) {
                    ApiHttpManager.getInstance().uploadFiles(
                            (List) responseData.get("fileInfos"), fileList,
                            new GroupReplyUploadListener(this)
                    );
                } else {
                    GroupCommentBox.saveLocalComment(commentBox, responseData.get("id") + "",
                            fileIds, replyId);
                }
            } else {
                commentBox.handler.obtainMessage(1).sendToTarget();
            }
        } else {
            commentBox.handler.obtainMessage(1).sendToTarget();
        }
    }
}
