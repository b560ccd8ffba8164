/*
 * Runs when a recorded clip finishes playing. It stops the 100 ms progress loop, swaps the stop
 * control back for the play button, and stops, releases and replaces the shared player.
 */
package com.iflytek.eclass.widget.comment;

import android.media.MediaPlayer;
import android.view.View;

import com.iflytek.eclass.R;
import com.iflytek.eclass.media.record.PlayAudioManager2;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    final RecordVoiceView view;

    PlaybackCompletionListener(RecordVoiceView view) {
        this.view = view;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        view.timerHandler.removeMessages(1);
        (view.playRecordLayout.findViewById(R.id.play_record_stop_layout))
                .setVisibility(View.GONE);
        (view.playRecordLayout.findViewById(R.id.record_op_btn))
                .setVisibility(View.VISIBLE);
        PlayAudioManager2.getInstance(view.context).player.stop();
        PlayAudioManager2.getInstance(view.context).player.release();
        // A released MediaPlayer cannot be played again, so a fresh instance is installed for the
        // next tap on the play button.
        PlayAudioManager2.getInstance(view.context).player = new MediaPlayer();
    }
}
