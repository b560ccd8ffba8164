/*
 * Main-looper handler that sequences VideoPlayerView's startup. MSG_LOAD_VIDEO starts the
 * background media-info load for the path in obj. MSG_SHOW_VIDEO, posted by that thread when it is
 * done, lays out the view and starts it on the UI thread.
 */
package com.iflytek.eclass.media;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.eclass.utilities.LogUtil;

class VideoHandler extends Handler {
	final VideoPlayerView owner;

	VideoHandler(VideoPlayerView videoPlayerView, Looper looper) {
		super(looper);
		owner = videoPlayerView;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case VideoPlayerView.MSG_LOAD_VIDEO: // load the video's media info
			// String.valueOf turns a null obj into the text "null" rather than failing.
			owner.loadMediaInfo(String.valueOf(message.obj));
			break;

		case VideoPlayerView.MSG_SHOW_VIDEO: // lay out and start the video

			// Times layout and start separately for the log.
			long start = System.currentTimeMillis();
			owner.updateVideoLayout();
			LogUtil.error(VideoPlayerView.TAG,
					"addvideoView " + (System.currentTimeMillis() - start));
			owner.videoView.start();
			LogUtil.error(VideoPlayerView.TAG, "start " + (System.currentTimeMillis() - start));

		// The show case falls through to here, which only breaks.
		default:
			break;
		}
	}

}
