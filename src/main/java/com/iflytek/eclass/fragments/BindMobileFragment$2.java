/*
 * Dialog button listener that dismisses the dialog and then finishes the activity hosting the
 * BindMobileFragment held in this$0.
 */
package com.iflytek.eclass.fragments;

import android.content.DialogInterface;

class BindMobileFragment$2 implements DialogInterface.OnClickListener {

	final BindMobileFragment this$0;

	BindMobileFragment$2(final BindMobileFragment this$0) {
		this.this$0 = this$0;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.this$0.getActivity().finish();
	}
}
