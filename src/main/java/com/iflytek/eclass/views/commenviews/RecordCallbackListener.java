/*
 * Receives recorder events for InputEditext: progress updates widen the two recording bars, and a
 * saved file becomes the current take unless the take was reset.
 */
package com.iflytek.eclass.views.commenviews;

import android.view.ViewGroup;

import com.iflytek.eclass.callback.ProgressCallback;
import com.iflytek.utilities.NetworkUtil;

class RecordCallbackListener implements ProgressCallback {
	final InputEditext inputEditext;

	RecordCallbackListener(InputEditext inputEditext) {
		this.inputEditext = inputEditext;
	}

	@Override
	public void onProgress(int progress) {
		// Both recording bars grow with progress over maxRecordDuration, up to 43dp.
		double percent = progress / inputEditext.maxRecordDuration;
		if (percent > 1.0) {
			percent = 1.0;
		}
		int width = (int) (NetworkUtil.dp2px(inputEditext.context, 43.0F) * percent);
		ViewGroup.LayoutParams leftParams = inputEditext.recordIngBgLeft.getLayoutParams();
		leftParams.width = width;
		inputEditext.recordIngBgLeft.setLayoutParams(leftParams);
		ViewGroup.LayoutParams rightParams = inputEditext.recordIngBgRight.getLayoutParams();
		rightParams.width = width;
		inputEditext.recordIngBgRight.setLayoutParams(rightParams);
	}

	@Override
	public void onRecordSaved(long duration, String path) {
		// A recording removed with removeRecord is dropped.
		if (inputEditext.recordReset) {
			return;
		}
		// Length, path and recordTempName now match the finished take; the play bar goes back to
		// zero with a Double tag of 0.0, the same values RecordOpListener sets before playback.
		inputEditext.recordLength = duration;
		inputEditext.recordUrl = path;
		inputEditext.recordTempName = inputEditext.recordFileName;
		inputEditext.playProgress.setProgress(0);
		inputEditext.playProgress.setTag(0.);
	}

}
