/*
 * Forwards a click on the view it is attached to into the crop activity's onActionClick handler.
 */
package com.iflytek.utilities.camera;

import android.view.View;

class CropActionListener implements View.OnClickListener {
	final CropActivity activity;

	CropActionListener(CropActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onActionClick();
	}
}
