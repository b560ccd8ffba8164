/*
 * Ends playback of the recorded take. It swaps the stop layout for the play button, removes the
 * queued progressRunnable so the round bar stops, and stops PlayAudioManager2. RecordOpListener
 * also calls it when the player completes.
 */
package com.iflytek.eclass.views.commenviews;

import android.view.View;

import com.iflytek.eclass.media.record.PlayAudioManager2;

class PlayStopListener implements View.OnClickListener {
	final InputEditext inputEditext;

	PlayStopListener(InputEditext inputEditext) {
		this.inputEditext = inputEditext;
	}

	@Override
	public void onClick(View v) {
		// Stops playback and brings back the play button.
		inputEditext.playRecordStopLayout.setVisibility(View.GONE);
		inputEditext.recordOpBtn.setVisibility(View.VISIBLE);
		inputEditext.timeHandler.removeCallbacks(inputEditext.progressRunnable);
		PlayAudioManager2.getInstance(inputEditext.context).stopPlayback();
	}

}
