/*
 * Ends recording: it stops the timer loop and AudioRecordManager, and copies timeText into
 * recordTimeLength. It then swaps the stop layout for the playback layout and the send-or-not
 * choice.
 */
package com.iflytek.eclass.views.commenviews;

import android.view.View;

import com.iflytek.eclass.media.record.AudioRecordManager;

class StopRecordListener implements View.OnClickListener {
	final InputEditext inputEditext;

	StopRecordListener(InputEditext inputEditext) {
		this.inputEditext = inputEditext;
	}

	@Override
	public void onClick(View v) {
		// Stops the clock first; without this, message 3 keeps rescheduling itself.
		inputEditext.timeHandler.removeMessages(3);
		AudioRecordManager.getInstance().stop();
		inputEditext.recordTimeLength.setText(inputEditext.timeText);
		inputEditext.stopRecordLayout.setVisibility(View.GONE);
		inputEditext.playRecordLayout.setVisibility(View.VISIBLE);
		inputEditext.sendOrNot.setVisibility(View.VISIBLE);
	}

}
