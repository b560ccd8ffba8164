/*
 * Begins a new take: it stops any playback, clears the reset flag and counters, and shows the stop
 * layout with the clock at 0:00. It disables the recorder button, then starts AudioRecordManager
 * into a new file and starts the timer.
 */
package com.iflytek.eclass.views.commenviews;

import android.view.View;

import com.iflytek.eclass.AppConfig;
import com.iflytek.eclass.media.record.AudioRecordManager;
import com.iflytek.eclass.media.record.PlayAudioManager2;

class StartRecordListener implements View.OnClickListener {
	final InputEditext inputEditext;

	StartRecordListener(InputEditext inputEditext) {
		this.inputEditext = inputEditext;
	}

	@Override
	public void onClick(View v) {
		PlayAudioManager2.getInstance(inputEditext.context).stopPlayback();
		// Cleared so RecordCallbackListener.onRecordSaved keeps this take.
		inputEditext.recordReset = false;
		inputEditext.recordSeconds = 0;
		inputEditext.recordLength = 0;
		inputEditext.minText.setText("0:");
		inputEditext.secText.setText("00");
		inputEditext.startRecordLayout.setVisibility(View.GONE);
		inputEditext.stopRecordLayout.setVisibility(View.VISIBLE);
		inputEditext.playRecordLayout.setVisibility(View.GONE);
		inputEditext.sendOrNot.setVisibility(View.GONE);
		// While recording the recorder button is disabled, so removeRecord asks before discarding.
		inputEditext.recorderBtn.setEnabled(false);
		inputEditext.recorderImg.setEnabled(false);
		// The timestamp-based name gives each take its own file.
		inputEditext.recordFileName = System.currentTimeMillis() + ".mp3";
		AudioRecordManager.getInstance().start(AppConfig.RECORD_PATH, inputEditext.recordFileName,
				inputEditext.recordCallback);
		// Starts the message 3 loop run by InputEditextHandler, which StopRecordListener or
		// SureRecordDialogListener ends with removeMessages(3).
		inputEditext.startTimer();
	}

}
