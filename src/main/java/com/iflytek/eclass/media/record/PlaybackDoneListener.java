/*
 * Posts AUDIO_PLAYBACK_STOPPED on the default EventBus as soon as a MediaPlayer completes, with no
 * delay and no player cleanup.
 */
package com.iflytek.eclass.media.record;

import android.media.MediaPlayer;

import com.iflytek.eclass.event.Message2;
import com.iflytek.eclass.event.MessageCodes;

import de.greenrobot.event.EventBus;

/**
 * 播放结束的回调
 * 
 */
final class PlaybackDoneListener implements MediaPlayer.OnCompletionListener {
	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		EventBus.getDefault().post(new Message2(MessageCodes.AUDIO_PLAYBACK_STOPPED));
	}
}
