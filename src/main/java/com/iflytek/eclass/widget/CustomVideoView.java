/*
 * A VideoView that notifies an optional listener after each start and pause call made through it.
 */
package com.iflytek.eclass.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 *自定义视频播放
 */
public class CustomVideoView extends VideoView {
	public CustomVideoView(Context context) {
		super(context);
	}

	public CustomVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}


	/**
	 * Null until set; start and pause skip the callback while it is null.
	 */
	private PlayPauseListener mListener;

	public void setPlayPauseListener(PlayPauseListener listener) {
		mListener = listener;
	}

	@Override
	public void pause() {
		super.pause();
		if (null != mListener) {
			mListener.onPause();
		}
	}

	@Override
	public void start() {
		super.start();
		if (null != mListener) {
			mListener.onStart();
		}
	}

	@Override
	public void stopPlayback() {
		super.stopPlayback();
	}

	/**
	 * Callbacks run after the superclass call, on the caller's thread.
	 */
	public interface PlayPauseListener {
		void onStart();

		void onPause();
	}

}
