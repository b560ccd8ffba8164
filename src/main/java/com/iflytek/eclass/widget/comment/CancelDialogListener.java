/*
 * Dialog button handler that closes the comment box's chooseDialog and nothing else, unlike
 * CancelDialogResetListener, which also hides the box.
 */
package com.iflytek.eclass.widget.comment;

import android.content.DialogInterface;

import com.iflytek.eclass.utilities.DialogUtil;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final CommentBox commentBox;

    CancelDialogListener(CommentBox commentBox) {
        this.commentBox = commentBox;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        DialogUtil.cancelDialog(commentBox.chooseDialog);
    }
}
