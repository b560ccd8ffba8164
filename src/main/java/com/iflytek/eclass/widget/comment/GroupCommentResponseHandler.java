/*
 * Handles the server's answer to posting a group comment. Each failure path posts message 1 to the
 * box's handler: an HTTP error, an empty body, a body GroupUtil rejects, or a missing or non-zero
 * status_id. An accepted comment with attachments uploads them through GroupCommentUploadListener,
 * which later reads responseData and fileIds from this object. Without attachments, the new id and
 * fileIds go straight to saveLocalVoice.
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

class GroupCommentResponseHandler extends TextHttpResponseHandler {

    final GroupCommentBox commentBox;

    final List fileList;

    final ArrayList fileIds;

    /**
     * Kept as a field rather than a local because GroupCommentUploadListener.onCancel reads the
     * comment id from it after the upload call.
     */
    Map<String, Object> responseData;

    GroupCommentResponseHandler(GroupCommentBox commentBox, List fileList,
            ArrayList fileIds) {
        this.commentBox = commentBox;
        this.fileList = fileList;
        this.fileIds = fileIds;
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
                // fileList decides the branch, while fileIds is only passed along for the local
                // save.
                if (fileList.size() > 0) {
                    ApiHttpManager.getInstance().uploadFiles(
                            (List) responseData.get("fileInfos"), fileList,
                            new GroupCommentUploadListener(this)
                    );
                } else {
                    commentBox.saveLocalVoice(responseData.get("id") + "", fileIds);
                }
            } else {
                commentBox.handler.obtainMessage(1).sendToTarget();
            }
        } else {
            commentBox.handler.obtainMessage(1).sendToTarget();
        }
    }
}
