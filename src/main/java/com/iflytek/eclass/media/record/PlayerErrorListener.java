/*
 * Error listener for PlayAudioManager2 that returns false, so MediaPlayer treats the error as
 * unhandled and then calls the completion listener.
 */
package com.iflytek.eclass.media.record;

import android.media.MediaPlayer;

/**
 * 播放异常的回调
 * 
 */
class PlayerErrorListener implements MediaPlayer.OnErrorListener {

	final PlayAudioManager2 manager;

    PlayerErrorListener(PlayAudioManager2 manager) {
        this.manager = manager;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }
}
