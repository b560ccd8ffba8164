/*
 * Routes a click on the attached view to the crop activity's onOkClick handler.
 */
package com.iflytek.utilities.camera;

import android.view.View;

class CropOkListener implements View.OnClickListener {
	 final CropActivity activity;

	 CropOkListener(CropActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onOkClick();
	}
}
