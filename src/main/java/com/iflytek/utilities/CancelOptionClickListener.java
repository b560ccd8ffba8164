/*
 * Handles the cancel option of SaveableImageFragment's menu dialog by closing the fragment's
 * current menuDialog through DialogUtil, with no other effect.
 */
package com.iflytek.utilities;

import android.content.DialogInterface;

import com.iflytek.eclass.utilities.DialogUtil;

class CancelOptionClickListener implements DialogInterface.OnClickListener {
	final SaveableImageFragment fragment;

	CancelOptionClickListener(SaveableImageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface idialog, int iwhich) {
		DialogUtil.cancelDialog(fragment.menuDialog);
	}
}
