/*
 * Plays the saved take from AppConfig.RECORD_PATH under recordFileName and shows the stop layout
 * in place of the clicked view. It also restarts the round progress bar's updates through
 * timeHandler.
 */
package com.iflytek.eclass.views.commenviews;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;

import com.iflytek.eclass.AppConfig;
import com.iflytek.eclass.media.record.PlayAudioManager2;

class RecordOpListener implements View.OnClickListener {
	final InputEditext inputEditext;
	final Context context;

	RecordOpListener(InputEditext inputEditext, Context context) {
		this.inputEditext = inputEditext;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// Plays the recording; the round bar advances through progressRunnable.
		v.setVisibility(View.GONE);
		inputEditext.playRecordStopLayout.setVisibility(View.VISIBLE);
		PlayAudioManager2.getInstance(context).play(AppConfig.RECORD_PATH, inputEditext.recordFileName);
		// Set on the shared player after play(); on completion it runs the same stop path as the
		// stop button, then resets the MediaPlayer.
		PlayAudioManager2.getInstance(context).player
				.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						new PlayStopListener(inputEditext).onClick(inputEditext.playRecordStopLayout);
						mp.reset();
					}
				});
		inputEditext.playProgress.setTag(0.);
		inputEditext.playProgress.setProgress(0);
		// Removing first leaves a single queued progressRunnable even on repeated taps; the first
		// update comes after 100 ms.
		inputEditext.timeHandler.removeCallbacks(inputEditext.progressRunnable);
		inputEditext.timeHandler.postDelayed(inputEditext.progressRunnable, 100);
	}

}
