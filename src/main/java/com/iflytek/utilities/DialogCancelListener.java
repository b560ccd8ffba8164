/*
 * Receives the cancel event of SaveableImageFragment's menu dialog and does nothing with it.
 */
package com.iflytek.utilities;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
	final SaveableImageFragment fragment;

	DialogCancelListener(SaveableImageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCancel(DialogInterface idialog) {

	}
}
