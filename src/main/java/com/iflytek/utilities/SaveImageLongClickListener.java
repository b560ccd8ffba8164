/*
 * Opens SaveableImageFragment's save menu on a long press.
 */
package com.iflytek.utilities;

import android.util.Log;
import android.view.View;

class SaveImageLongClickListener implements View.OnLongClickListener {
	final SaveableImageFragment fragment;

	SaveImageLongClickListener(SaveableImageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onLongClick(View v) {
		Log.e("yhtest", "longclick");
		fragment.showMenuDialog();
		// Returning true consumes the long press, so no other long-click handling follows.
		return true;
	}
}
