/*
 * Returns the comment bar to plain typing. It hides the emoji, add and recorder panels, marks no
 * panel open, and moves state to STATE_IDLE with matching icons. It then focuses etComment and
 * shows the soft keyboard. The panel toggles reuse it for their second tap.
 */
package com.iflytek.eclass.views.commenviews;

import android.content.Context;
import android.view.View;

class CommentClickListener implements View.OnClickListener {
	final InputEditext inputEditext;
	final Context context;

	CommentClickListener(InputEditext inputEditext, Context context) {
		this.inputEditext = inputEditext;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// Tapping the text box closes any open panel and brings the keyboard back.
		inputEditext.expLinear.setVisibility(View.GONE);
		inputEditext.addLayout.setVisibility(View.GONE);
		inputEditext.addRecorderLayout.setVisibility(View.GONE);
		inputEditext.panelOpen = false;
		inputEditext.state = InputEditext.STATE_IDLE;
		inputEditext.updateIcons(InputEditext.STATE_IDLE, context);
		inputEditext.etComment.requestFocus();
		InputEditext.inputMethodManager.showSoftInput(inputEditext.etComment, 0);
	}

}
