package com.iflytek.eclass.views.commenviews;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final InputEditext inputEditext;

	ItemClickListener(InputEditext inputEditext) {
		this.inputEditext = inputEditext;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The emoji text of the tapped cell replaces the selection, or is appended when there is
		// no cursor.
		String emoji = String.valueOf(parent.getItemAtPosition(position));
		int start = inputEditext.etComment.getSelectionStart();
		int end = inputEditext.etComment.getSelectionEnd();
		if (start < 0) {
			inputEditext.etComment.append(emoji);
		} else {
			inputEditext.etComment.getText().replace(Math.min(start, end), Math.max(start, end), emoji);
		}
	}

}
