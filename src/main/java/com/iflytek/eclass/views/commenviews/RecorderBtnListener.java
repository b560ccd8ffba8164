package com.iflytek.eclass.views.commenviews;

import android.content.Context;
import android.view.View;

class RecorderBtnListener implements View.OnClickListener {
	final InputEditext inputEditext;
	final Context context;

	RecorderBtnListener(InputEditext inputEditext, Context context) {
		this.inputEditext = inputEditext;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		if (inputEditext.state == InputEditext.STATE_RECORD) {
			// A second tap closes the recorder panel and goes back to the keyboard.
			new CommentClickListener(inputEditext, context).onClick(v);
		} else {
			InputEditext.inputMethodManager.hideSoftInputFromWindow(inputEditext.etComment.getWindowToken(), 0);
			inputEditext.state = InputEditext.STATE_RECORD;
			inputEditext.updateIcons(InputEditext.STATE_RECORD, context);
			// The panel shows 100 ms after the keyboard is asked to hide.
			inputEditext.handler.postDelayed(new ShowRecorderLayoutTask(this), 100);
		}
	}

}
