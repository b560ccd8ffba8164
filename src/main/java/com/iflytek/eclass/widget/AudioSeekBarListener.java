/*
 * Applies a seek bar drag to the shared player only when the user lets go. The progress-change and
 * touch-start callbacks do nothing.
 */
package com.iflytek.eclass.widget;

import android.widget.SeekBar;

import com.iflytek.eclass.media.AudioPlayer;

class AudioSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final AudioPlayView audioView;
	AudioSeekBarListener(AudioPlayView audioView){
		this.audioView = audioView;
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		
	}
	
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

		int progress = seekBar.getProgress();

		// Only the view that owns current playback moves the shared player: seekTo while playing,
		// seekIfPaused when paused. Any other view just resets its own display to zero progress.
		if (audioView.currentObject) {
			if (AudioPlayView.playerManager.isPlaying()) {
				AudioPlayView.playerManager.seekTo(progress);
			} else if (AudioPlayView.playerManager.getState() == AudioPlayer.PlaybackState.PAUSED) {
				AudioPlayView.playerManager.seekIfPaused(progress);
			}
			audioView.setMaxProgress(progress, seekBar.getMax());
		} else {
			audioView.setMaxProgress(0, seekBar.getMax());
		}
	}
}
