package com.iflytek.eclass.views.commenviews;

import android.content.Context;
import android.view.View;

class ExpressionClickListener implements View.OnClickListener {
	final InputEditext inputEditext;
	final Context context;

	ExpressionClickListener(InputEditext inputEditext, Context context) {
		this.inputEditext = inputEditext;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		if (inputEditext.state == InputEditext.STATE_EXPRESSION) {
			// A second tap closes the emoji panel and goes back to the keyboard.
			new CommentClickListener(inputEditext, context).onClick(v);
		} else {
			InputEditext.inputMethodManager.hideSoftInputFromWindow(inputEditext.etComment.getWindowToken(), 0);
			inputEditext.addLayout.setVisibility(View.GONE);
			inputEditext.addRecorderLayout.setVisibility(View.GONE);
			inputEditext.panelOpen = false;
			inputEditext.state = InputEditext.STATE_EXPRESSION;
			inputEditext.updateIcons(InputEditext.STATE_EXPRESSION, context);
			// The panel shows 100 ms after the keyboard is asked to hide.
			inputEditext.handler.postDelayed(new ShowExpLinearTask(this), 100);
		}
	}

}
