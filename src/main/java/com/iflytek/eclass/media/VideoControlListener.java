/*
 * Keeps VideoPlayerView's replay button in step with the custom video view: hidden on start and
 * shown on pause. Each change is made only from the opposite state, so an INVISIBLE button is left
 * as it is.
 */
package com.iflytek.eclass.media;

import android.view.View;

import com.iflytek.eclass.widget.CustomVideoView;

class VideoControlListener implements CustomVideoView.PlayPauseListener {
	final VideoPlayerView owner;

	VideoControlListener(VideoPlayerView videoPlayerView) {
		owner = videoPlayerView;
	}

	@Override
	public void onStart() {
		if (owner.replayButton.getVisibility() == View.VISIBLE) {
			owner.replayButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPause() {
		if (owner.replayButton.getVisibility() == View.GONE) {
			owner.replayButton.setVisibility(View.VISIBLE);
		}
	}

}
