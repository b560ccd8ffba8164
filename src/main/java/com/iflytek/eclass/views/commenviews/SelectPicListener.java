package com.iflytek.eclass.views.commenviews;

import android.view.View;

class SelectPicListener implements View.OnClickListener {
	final InputEditext inputEditext;

	SelectPicListener(InputEditext inputEditext) {
		this.inputEditext = inputEditext;
	}

	@Override
	public void onClick(View v) {
		// Tapping the preview removes the selected pictures; send stays only if text remains.
		inputEditext.showSelectPicLayout.setVisibility(View.GONE);
		inputEditext.urls.clear();
		if (inputEditext.etComment.getText().length() == 0) {
			inputEditext.sendCommentBtn.setVisibility(View.GONE);
			inputEditext.recorderBtn.setVisibility(View.VISIBLE);
		}
	}

}
