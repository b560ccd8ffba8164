/*
 * Runs RecordVoiceView's two timed loops. Message 0 shows elapsed recording time once a second,
 * and message 1 advances the playback ring every 100 ms. Each message posts itself again, so a
 * loop runs until removeMessages cancels it.
 */
package com.iflytek.eclass.widget.comment;

import android.os.Handler;
import android.os.Message;

import com.iflytek.eclass.utilities.LogUtil;

class RecordTimerHandler extends Handler {

    final RecordVoiceView view;

    RecordTimerHandler(RecordVoiceView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                LogUtil.debug("RecordVoiceView", "recording seconds: " + view.recordSeconds);
                // The text is written before the increment, so the first tick shows 0:00. A count
                // of 75 seconds shows as 1:15.
                view.timeText.setText(String.format("%d:%02d", view.recordSeconds / 60, view.recordSeconds % 60));
                view.recordSeconds++;
                view.timerHandler.sendEmptyMessageDelayed(0, 1 * 1000);
                break;
            case 1:
                LogUtil.debug("RecordVoiceView", "playing progress: " + view.playProgressValue);
                view.playProgress.setProgress(view.playProgressValue);
                // One unit per 100 ms matches the ring maximum of recordLength/100 set in the
                // FINISH state.
                view.playProgressValue++;
                view.timerHandler.sendEmptyMessageDelayed(1, 100);
                break;
        }
    }
}
