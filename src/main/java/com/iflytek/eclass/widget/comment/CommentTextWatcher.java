/*
 * Keeps the comment box's send mode in step with its content. Sending is on whenever the text is
 * non-empty or at least one picture path is queued, and off only when both are empty.
 */
package com.iflytek.eclass.widget.comment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class CommentTextWatcher implements TextWatcher {

    final CommentBox commentBox;

    CommentTextWatcher(CommentBox commentBox) {
        this.commentBox = commentBox;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only afterTextChanged reacts, because the other two callbacks are empty. Each edit,
        // including clearing the field, is judged once on the final text.
        if (!TextUtils.isEmpty(s.toString())) {
            commentBox.setSendMode(true);
        } else {
            if (commentBox.picPaths.isEmpty()) {
                commentBox.setSendMode(false);
            } else {
                commentBox.setSendMode(true);
            }
        }
    }
}
