package com.iflytek.eclass.fragments;

import android.content.DialogInterface;

class BindMobileFragment$1 implements DialogInterface.OnClickListener {

	final BindMobileFragment this$0;

	BindMobileFragment$1(final BindMobileFragment this$0) {
		this.this$0 = this$0;
	}

	/**
	 * Only dismisses the dialog; the screen stays open.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
