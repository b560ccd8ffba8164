/*
 * Once AudioPlayer's asynchronous preparation completes, records the track length, passes it to
 * the current play view, starts playback and marks the shared state STARTED.
 */
package com.iflytek.eclass.media;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;

class PreparedListener implements OnPreparedListener {
	final AudioPlayer owner;

	PreparedListener(AudioPlayer audioPlayer) {
		owner = audioPlayer;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {

		// MediaPlayer reports the duration in milliseconds; the same value is passed to
		// formatDuration in both arguments.
		owner.duration = owner.player.getDuration();
		owner.playView.formatDuration(owner.duration, owner.duration);
		owner.playView.setAudioFileDuration(owner.duration);

		owner.player.start();
		AudioPlayer.state = AudioPlayer.PlaybackState.STARTED;
	}
}
