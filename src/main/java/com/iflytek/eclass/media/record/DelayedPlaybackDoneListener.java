/*
 * Waits one second after playback completes, then posts AUDIO_PLAYBACK_STOPPED on the default
 * EventBus; the sleep blocks whichever thread delivers the completion callback.
 */
package com.iflytek.eclass.media.record;

import android.media.MediaPlayer;

import com.iflytek.eclass.event.Message2;
import com.iflytek.eclass.event.MessageCodes;

import de.greenrobot.event.EventBus;

/**
 * 播放结束后等待一秒再通知
 * 
 */
class DelayedPlaybackDoneListener implements MediaPlayer.OnCompletionListener {
	final PlayAudioManager instance;

	DelayedPlaybackDoneListener(PlayAudioManager instance) {
		this.instance = instance;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		EventBus.getDefault().post(new Message2(MessageCodes.AUDIO_PLAYBACK_STOPPED));
	}

}
