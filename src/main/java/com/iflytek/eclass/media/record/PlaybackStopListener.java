/*
 * On completion, stops playback through the playAudioManager held by the given AudioRecorder
 * rather than through the player passed in.
 */
package com.iflytek.eclass.media.record;

import android.media.MediaPlayer;

/**
 * 播放结束的回调
 * 
 */
class PlaybackStopListener implements MediaPlayer.OnCompletionListener {

	final AudioRecorder audioRecorder;

    PlaybackStopListener(AudioRecorder voiceDialog) {
        audioRecorder = voiceDialog;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
    	audioRecorder.playAudioManager.stopPlayback();
    }
}
