/*
 * Turns the outcome of a group comment post into a listener callback. Message 0 carries the
 * created CommentModel, 1 reports a failure, and 2 turns sending back on; each code is passed
 * unchanged to onCommentResponse. Results 0 and 1 are delivered only while canSend is false, and
 * they drop any pending message 2 so it cannot follow them.
 */
package com.iflytek.eclass.widget.comment;

import android.os.Handler;
import android.os.Message;

import com.iflytek.eclass.models.CommentModel;
import com.iflytek.eclass.utilities.DialogUtil;

class GroupCommentHandler extends Handler {

    final GroupCommentBox box;

    GroupCommentHandler(GroupCommentBox box) {
        this.box = box;
    }

    @Override
    public void handleMessage(Message msg) {
        // Every message, whatever its code, closes the loading dialog first.
        DialogUtil.cancelDialog(box.loadingDialog);

        switch (msg.what) {
            case 0:
                if (!box.canSend) {
                    box.handler.removeMessages(2);
                    if (box.responseListener != null) {
                        box.responseListener.onCommentResponse(0, (CommentModel) msg.obj);
                    }
                }
                break;
            case 1:
                if (!box.canSend) {
                    box.handler.removeMessages(2);
                    if (box.responseListener != null) {
                        box.responseListener.onCommentResponse(1, null);
                    }
                }
                break;
            case 2:
                // canSend is set before the callback, so the listener already sees sending turned
                // back on.
                box.canSend = true;
                if (box.responseListener != null) {
                    box.responseListener.onCommentResponse(2, null);
                }
                break;
        }
    }
}
