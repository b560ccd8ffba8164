/*
 * Completion listener for PlayAudioManager2 that stops, releases and replaces the manager's
 * player, but only while that player still reports that it is playing.
 */
package com.iflytek.eclass.media.record;

import android.media.MediaPlayer;

class PlayerResetListener implements MediaPlayer.OnCompletionListener {

	final PlayAudioManager2 manager;

	PlayerResetListener(PlayAudioManager2 manager) {
		this.manager = manager;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (manager.player != null) {
			if (manager.player.isPlaying()) {
				manager.player.stop();
				manager.player.release();
				manager.player = new MediaPlayer();
			}
		}
	}
}
