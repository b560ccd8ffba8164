/*
 * Dialog button handler that closes the comment box's chooseDialog and then hides the whole box.
 */
package com.iflytek.eclass.widget.comment;

import android.content.DialogInterface;

import com.iflytek.eclass.utilities.DialogUtil;

class CancelDialogResetListener implements DialogInterface.OnClickListener {

    final CommentBox commentBox;

    CancelDialogResetListener(CommentBox commentBox) {
        this.commentBox = commentBox;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        DialogUtil.cancelDialog(commentBox.chooseDialog);
        // Hiding comes after the dialog is cancelled, so no dialog stays up over a hidden box.
        commentBox.hide();
    }
}
