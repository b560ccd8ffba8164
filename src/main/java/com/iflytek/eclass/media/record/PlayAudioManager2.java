/*
 * Plays a file from a directory through one shared MediaPlayer, with every method synchronized on
 * the single instance. play wires the error and completion listeners and prepares synchronously.
 * stopPlayback and PlayerResetListener replace the player after stopping one that is still
 * playing, while togglePause pauses or resumes it in place.
 */
package com.iflytek.eclass.media.record;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.File;
import java.io.IOException;

/**
 * 播放语音的类
 * 
 */
public class PlayAudioManager2 {

	private Context context;
	public MediaPlayer player;

	// Singleton pattern
	private static PlayAudioManager2 instance = null;

	private PlayAudioManager2(Context context) {
		this.context = context;
	}

	/**
	 * The player is created only with the first instance; contexts passed on later calls are
	 * ignored.
	 */
	public static PlayAudioManager2 getInstance(Context context) {
		if (instance == null) {
			instance = new PlayAudioManager2(context);
			instance.player = new MediaPlayer();
		}
		return instance;
	}

	/**
	 * 停止播放
	 */
	public synchronized void stopPlayback() {
		// A paused or finished player is left as it is; only a playing one is stopped, released
		// and replaced.
		if (player != null) {
			if (player.isPlaying()) {
				player.stop();
				player.release();
				player = new MediaPlayer();
			}

		}
	}

	/**
	 * 开始播放指定目录下的音频文件
	 * 
	 * @param dirPath
	 * @param fileName
	 */
	public synchronized void play(String dirPath, String fileName) {
		File dir = new File(dirPath);
		if(!dir.exists()){
			dir.mkdirs();
		}
		
		player.setOnErrorListener(new PlayerErrorListener(this));
		player.setOnCompletionListener(new PlayerResetListener(this));

		try {
			if(player.isPlaying()) {
				player.reset();
			}
			player.setDataSource(dir.getAbsolutePath()+ "/" + fileName);
			player.prepare();
			player.start();
		} catch (IOException e) {
			// On IOException the player is released and replaced, so the next call starts fresh,
			// and the caller is told that nothing plays.
			player.reset();
			player.release();
			player = new MediaPlayer();
			e.printStackTrace();
			throw new IllegalStateException(e);
		}
	}

	// 暂停或继续播放
	public synchronized void togglePause() {
		if (player == null)
			return;
		if (player.isPlaying()) {
			player.pause();
		} else {
			player.start();
		}

	}

}
