/*
 * Receives the result of an audio download for an AudioPlayView. On success it points the view at
 * the local file and posts message 1 to toggle playback. On failure it resets playback.
 */
package com.iflytek.eclass.widget;

import android.util.Log;

import com.iflytek.eclass.callback.UrlCallback;

class AudioPlayDownloadListener implements UrlCallback{
	final AudioPlayView audioView;
	
	AudioPlayDownloadListener(AudioPlayView audioView) {
		this.audioView = audioView;
	}

	@Override
	public void onUrlSelected(String mUrl) {
		audioView.audioPath = mUrl;
		audioView.online = false;
		audioView.requested = false;
		audioView.handler.sendEmptyMessage(1);

		Log.e(AudioPlayView.TAG, "download is success filepath is " + mUrl);

	}

	@Override
	public void onUrlFailed(String mError) {
		Log.e(AudioPlayView.TAG, "download is faile msg is " + mError);

		audioView.resetPlayback();
		audioView.requested = false;
	}
}
