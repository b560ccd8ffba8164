/*
 * Closes the crop activity on click, first setting RESULT_CANCELED so the caller's
 * onActivityResult sees a cancelled crop.
 */
package com.iflytek.utilities.camera;

import android.app.Activity;
import android.view.View;

class CropCancelListener implements View.OnClickListener {

	final CropActivity activity;

	CropCancelListener(CropActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.setResult(Activity.RESULT_CANCELED);
		activity.finish();
	}

}
