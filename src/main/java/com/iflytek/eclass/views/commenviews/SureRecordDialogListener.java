/*
 * Confirms discarding the take: it closes chooseDialog and stops the timer loop, progress updates
 * and playback. It returns the layouts to the start-record state and re-enables the recorder
 * button, and only then calls removeRecord.
 */
package com.iflytek.eclass.views.commenviews;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.iflytek.eclass.media.record.PlayAudioManager2;
import com.iflytek.eclass.utilities.DialogUtil;

class SureRecordDialogListener implements DialogInterface.OnClickListener {
	final InputEditext inputEditext;
	final Context context;

	SureRecordDialogListener(InputEditext inputEditext, Context context) {
		this.inputEditext = inputEditext;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		DialogUtil.cancelDialog(inputEditext.chooseDialog);
		// Both queued jobs are removed so neither the clock nor the play bar keeps updating after
		// the discard.
		inputEditext.timeHandler.removeMessages(3);
		inputEditext.timeHandler.removeCallbacks(inputEditext.progressRunnable);
		PlayAudioManager2.getInstance(context).stopPlayback();
		inputEditext.startRecordLayout.setVisibility(View.VISIBLE);
		inputEditext.stopRecordLayout.setVisibility(View.GONE);
		inputEditext.playRecordLayout.setVisibility(View.GONE);
		inputEditext.sendOrNot.setVisibility(View.GONE);
		// With the recorder button enabled again, removeRecord discards without asking.
		inputEditext.recorderBtn.setEnabled(true);
		inputEditext.recorderImg.setEnabled(true);
		inputEditext.removeRecord(context);
	}

}
