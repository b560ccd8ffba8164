/*
 * Keeps one shared MediaPlayer for voice clips behind a synchronized singleton. play records the
 * current view and callback, so a new play ends the previous callback with onFinish, and
 * completion, error or stop report to it; startPlay plays a recording from a folder without a
 * StateCallback. prepare stops and resets the player before each use and swaps in a new
 * MediaPlayer when the field is null or reset throws.
 */
package com.iflytek.eclass.media.record;

import android.content.Context;
import android.media.MediaPlayer;

import com.iflytek.eclass.callback.StateCallback;

import java.io.File;

/**
 * 语音消息的播放：所有语音控件共用一个实例，同一时刻只有一个控件在放。
 * 放完回调 onFinish，放不了回调 onFailure；另一个控件开始播放时，前一个控件的回调收到 onFinish。
 */
public class AudioRecorder {

	private static AudioRecorder instance;

	/**
	 * prepare can replace this object, so read the field again instead of keeping a reference.
	 */
	public MediaPlayer mediaPlayer;

	/** 列表语音的播放器，录音试听放完时一并停下 */
	public PlayAudioManager playAudioManager;

	private Object currentView;
	private StateCallback currentCallback;

	private AudioRecorder() {
		mediaPlayer = new MediaPlayer();
		playAudioManager = PlayAudioManager.getInstance();
	}

	public static synchronized AudioRecorder getInstance() {
		if (instance == null) {
			instance = new AudioRecorder();
		}
		return instance;
	}

	/**
	 * The context is ignored; the same shared instance comes back.
	 */
	public static AudioRecorder getInstance(Context context) {
		return getInstance();
	}

	public Object getCurrentView() {
		return currentView;
	}

	public synchronized boolean isPlaying() {
		// isPlaying throws IllegalStateException in some player states; that counts as not
		// playing.
		try {
			return mediaPlayer != null && mediaPlayer.isPlaying();
		} catch (IllegalStateException e) {
			return false;
		}
	}

	/**
	 * 播放 path；view 是发起播放的控件，callback 收到结束或失败
	 */
	public synchronized void play(String path, String fileName, final StateCallback callback, Object view) {
		// Starting the same callback again does not finish it; tapping clip A then clip B calls
		// A's onFinish before B starts.
		if (currentCallback != null && currentCallback != callback) {
			currentCallback.onFinish();
		}
		currentView = view;
		currentCallback = callback;
		prepare();
		try {
			// The listeners capture this call's callback, not the field, so a late event reports
			// to the clip that started it.
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					finish(callback);
				}
			});
			mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					fail(callback, "error " + what + "," + extra);
					// Returning true marks the error handled, so MediaPlayer does not also call
					// the completion listener.
					return true;
				}
			});
			mediaPlayer.setDataSource(path);
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
			fail(callback, "cannot play " + fileName);
		}
	}

	private synchronized void finish(StateCallback callback) {
		// Clears the current entries only if they still belong to this callback, so an older
		// clip's event does not wipe a newer play.
		if (currentCallback == callback) {
			currentCallback = null;
			currentView = null;
		}
		if (callback != null) {
			callback.onFinish();
		}
	}

	private synchronized void fail(StateCallback callback, String message) {
		prepare();
		if (currentCallback == callback) {
			currentCallback = null;
			currentView = null;
		}
		if (callback != null) {
			callback.onFailure(message);
		}
	}

	/**
	 * 停止当前播放，控件的回调收到 onFinish
	 */
	public synchronized void stop() {
		prepare();
		// The callback is taken out before notifying, so if onFinish starts another play it is not
		// finished a second time.
		StateCallback callback = currentCallback;
		currentCallback = null;
		currentView = null;
		if (callback != null) {
			callback.onFinish();
		}
	}

	/**
	 * 停下正在放的并重置播放器，准备下一次使用（录音前也调用）
	 */
	public synchronized void prepare() {
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
			return;
		}
		try {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			mediaPlayer.reset();
		} catch (IllegalStateException e) {
			// reset failing means the player is unusable, so a new one replaces it; listeners set
			// on the old one are gone.
			mediaPlayer = new MediaPlayer();
		}
	}

	/**
	 * 试听目录 dirPath 下的录音文件
	 */
	public synchronized void startPlay(String dirPath, String fileName) {
		// currentCallback is left as is, so a clip started by play gets no onFinish when this
		// takes the player over.
		prepare();
		try {
			mediaPlayer.setOnCompletionListener(new PlaybackStopListener(this));
			mediaPlayer.setDataSource(new File(dirPath, fileName).getAbsolutePath());
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
			prepare();
		}
	}

	public synchronized void stopPlay() {
		// Only resets the player; no callback is told.
		prepare();
	}
}
