package com.iflytek.eclass.views.commenviews;

import android.content.Context;
import android.view.View;

class AddClickListener implements View.OnClickListener {
	final InputEditext inputEditext;
	final Context context;

	AddClickListener(InputEditext inputEditext, Context context) {
		this.inputEditext = inputEditext;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		if (inputEditext.state == InputEditext.STATE_ADD) {
			// A second tap closes the add panel and goes back to the keyboard.
			new CommentClickListener(inputEditext, context).onClick(v);
		} else {
			InputEditext.inputMethodManager.hideSoftInputFromWindow(inputEditext.etComment.getWindowToken(), 0);
			inputEditext.state = InputEditext.STATE_ADD;
			inputEditext.updateIcons(InputEditext.STATE_ADD, context);
			// The panel shows 100 ms after the keyboard is asked to hide.
			inputEditext.handler.postDelayed(new ShowAddLayoutTask(this), 100);
		}
	}

}
