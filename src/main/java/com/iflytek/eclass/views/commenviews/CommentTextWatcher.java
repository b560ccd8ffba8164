/*
 * Swaps the send and recorder buttons as the comment text changes, and counts selected pictures in
 * urls as content too; SelectPicListener applies the same rule when the pictures are cleared.
 */
package com.iflytek.eclass.views.commenviews;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class CommentTextWatcher implements TextWatcher {
	final InputEditext inputEditext;

	CommentTextWatcher(InputEditext inputEditext) {
		this.inputEditext = inputEditext;
	}

	/**
	 * Only the text after an edit is needed, so these two callbacks are empty.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Send shows while there is text or a selected picture; otherwise the recorder button
		// takes its place.
		if (s.length() > 0 || inputEditext.urls.size() > 0) {
			inputEditext.sendCommentBtn.setVisibility(View.VISIBLE);
			inputEditext.recorderBtn.setVisibility(View.GONE);
		} else {
			inputEditext.sendCommentBtn.setVisibility(View.GONE);
			inputEditext.recorderBtn.setVisibility(View.VISIBLE);
		}
	}

}
