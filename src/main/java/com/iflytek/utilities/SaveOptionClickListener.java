/*
 * Handles the save option of SaveableImageFragment's menu: it closes the menu dialog first and
 * then calls saveImage.
 */
package com.iflytek.utilities;

import android.content.DialogInterface;

import com.iflytek.eclass.utilities.DialogUtil;

class SaveOptionClickListener implements DialogInterface.OnClickListener {
	final SaveableImageFragment fragment;

	SaveOptionClickListener(SaveableImageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface idialog, int iwhich) {
		DialogUtil.cancelDialog(fragment.menuDialog);
		fragment.saveImage();
	}
}
