/*
 * Callback for resolving an audio URL. On success it switches the RectAudioView to its playing
 * look and starts playback through the view's recorder, passing its file name and download
 * callback. On failure it shows a long toast and returns the view to stopped.
 */
package com.iflytek.eclass.widget;

import android.widget.Toast;

import com.iflytek.eclass.callback.UrlCallback;

class RectAudioLoadListener implements UrlCallback {
    final RectAudioView audioView;

    RectAudioLoadListener(RectAudioView audioView) {
        this.audioView = audioView;
    }
    @Override
    public void onUrlSelected(String url) {
        this.audioView.showPlaying();
        this.audioView.recorder.play(url, this.audioView.fileName, this.audioView.downloadCallback, this.audioView);
    }

    @Override
    public void onUrlFailed(String error) {
        Toast.makeText(this.audioView.context, "网络连接超时", Toast.LENGTH_LONG).show();
        this.audioView.showStopped();
    }
}
