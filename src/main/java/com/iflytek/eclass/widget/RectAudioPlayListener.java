/*
 * Playback state callback for RectAudioView. Start, failure and finish each call showStopped, and
 * failure also shows a long error toast first.
 */
package com.iflytek.eclass.widget;

import android.widget.Toast;

import com.iflytek.eclass.callback.StateCallback;

class RectAudioPlayListener implements StateCallback {
    final RectAudioView audioView;

    RectAudioPlayListener(RectAudioView audioView) {
        this.audioView = audioView;
    }
    @Override
    public void onStart() {
        this.audioView.showStopped();
    }

    @Override
    public void onFailure(String msg) {
        Toast.makeText(this.audioView.context, "音频播放错误", Toast.LENGTH_LONG).show();
        this.audioView.showStopped();
    }

    @Override
    public void onFinish() {
        this.audioView.showStopped();
    }
}
