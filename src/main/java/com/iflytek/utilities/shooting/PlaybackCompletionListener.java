/*
 * On playback end, stops and resets the view's shared mediaPlayer, returning it to the idle state
 * for reuse.
 */
package com.iflytek.utilities.shooting;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	final MovieRecorderView recorderView;

	PlaybackCompletionListener(final MovieRecorderView recorderView1) {
		recorderView = recorderView1;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		recorderView.mediaPlayer.stop();
		recorderView.mediaPlayer.reset();
	}
}
