/*
 * Holds one MediaPlayer in a synchronized singleton that plays list audio files one at a time.
 * play resets and reuses the player and posts an event when a file cannot be played; stop keeps
 * the player for reuse, while release frees it and getPlayer builds a new one on next use.
 */
package com.iflytek.eclass.media.record;

import android.media.MediaPlayer;

import com.iflytek.eclass.common.ViewType;
import com.iflytek.eclass.event.Message2;
import com.iflytek.eclass.event.MessageCodes;

import de.greenrobot.event.EventBus;

/**
 * 播放动态、档案等列表里下载好的语音文件。同一时刻只放一段；放完（或放不了）发出
 * Message2(2310)，各界面据此清除播放中的条目。文件录音的播放见 PlayAudioManager2。
 */
public class PlayAudioManager {

	private static PlayAudioManager instance;

	private MediaPlayer player;

	private PlayAudioManager() {
		player = new MediaPlayer();
	}

	public static synchronized PlayAudioManager getInstance() {
		if (instance == null) {
			instance = new PlayAudioManager();
		}
		return instance;
	}

	public synchronized MediaPlayer getPlayer() {
		if (player == null) {
			player = new MediaPlayer();
		}
		return player;
	}

	/**
	 * 播放完整路径的音频文件，先停掉正在播放的。from 是发起播放的界面，各界面自己按它区分事件。
	 */
	public synchronized void play(String path, ViewType from) {
		// Goes through getPlayer so a player freed by release is rebuilt first.
		MediaPlayer mp = getPlayer();
		try {
			// Resetting first stops any clip that is playing and clears the old data source, which
			// setDataSource needs.
			mp.reset();
			mp.setOnCompletionListener(new PlaybackDoneListener());
			mp.setDataSource(path);
			mp.prepare();
			mp.start();
		} catch (Exception e) {
			// 文件放不了：换一个新的播放器，并通知界面清除播放状态
			e.printStackTrace();
			release();
			EventBus.getDefault().post(new Message2(MessageCodes.AUDIO_PLAYBACK_STOPPED));
		}
	}

	/**
	 * 停止播放，播放器留着下次用
	 */
	public synchronized void stop() {
		if (player != null) {
			if (player.isPlaying()) {
				player.stop();
			}
			player.reset();
		}
	}

	public void stopPlayback() {
		stop();
	}

	/**
	 * 释放播放器；下次播放时重建
	 */
	public synchronized void release() {
		if (player != null) {
			// Nulling the field lets getPlayer create a new player, so play still works after
			// release.
			player.release();
			player = null;
		}
	}
}
