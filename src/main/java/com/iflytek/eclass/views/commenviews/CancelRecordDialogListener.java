/*
 * Dialog button listener that only dismisses inputEditext.chooseDialog, the same dialog
 * SureRecordDialogListener closes before it discards the take.
 */
package com.iflytek.eclass.views.commenviews;

import android.content.DialogInterface;

import com.iflytek.eclass.utilities.DialogUtil;

class CancelRecordDialogListener implements DialogInterface.OnClickListener {
	final InputEditext inputEditext;

	CancelRecordDialogListener(InputEditext inputEditext) {
		this.inputEditext = inputEditext;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Keeps the recording; only the dialog closes.
		DialogUtil.cancelDialog(inputEditext.chooseDialog);
	}

}
