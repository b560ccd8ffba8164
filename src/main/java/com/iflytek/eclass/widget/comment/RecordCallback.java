/*
 * Receives recorder progress and the saved-file result for RecordVoiceView. Progress widens two
 * background images together in proportion to elapsed time over maxDuration. The saved result
 * either discards a too-short clip and returns the view to INIT, or stores the path and moves the
 * view to FINISH, telling the listener in both cases.
 */
package com.iflytek.eclass.widget.comment;

import android.widget.FrameLayout;

import com.iflytek.eclass.R;
import com.iflytek.eclass.callback.ProgressCallback;
import com.iflytek.eclass.media.record.AudioRecordManager;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.utilities.NetworkUtil;

class RecordCallback implements ProgressCallback {
    final RecordVoiceView view;

    RecordCallback(RecordVoiceView view) {
        this.view = view;
    }

    @Override
    public void onProgress(int progress) {
        // progress is divided by a double, so the ratio keeps its fraction. For example, 10000
        // against 20000 gives 0.5, and anything past 20000 is capped at 1.0.
        double percent = progress / view.maxDuration;
        if (percent > 1.0) {
            percent = 1.0;
        }
        FrameLayout.LayoutParams leftParams = (FrameLayout.LayoutParams) view.recordingBgLeft.getLayoutParams();
        // Both images get the same width, from 0 up to 43dp. At a ratio of 0.5 each is half of
        // 43dp.
        int margin2 = NetworkUtil.dp2px(view.context, 43.0F);
        leftParams.width = (int) (margin2 * percent);
        view.recordingBgLeft.setLayoutParams(leftParams);
        FrameLayout.LayoutParams rightParams = (FrameLayout.LayoutParams) view.recordingBgRight.getLayoutParams();
        rightParams.width = (int) (percent * margin2);
        view.recordingBgRight.setLayoutParams(rightParams);
    }

    @Override
    public void onRecordSaved(long recordDuration, String path) {
        view.recordLength = recordDuration;
        // A clip is thrown away only when the recorder has stopped and the duration is under
        // minDuration. For example, 1500 ms against 2000 ms gives the too-short toast,
        // recordLength 0 and state INIT.
        if (!AudioRecordManager.getInstance().isRecording() && recordDuration < view.minDuration) {
            view.recordLength = 0;
            ToastUtil.showNoticeToast(view.context, view.getResources().getString(R.string.record_length_too_short));
            view.state = RecordVoiceView.RecordState.INIT;
            view.updateViewState();
            if (view.recordListener != null) {
                view.recordListener.onRecordCancel();
            }
        } else {
            view.recordedPath = path;
            // Stops the one-second time loop, as stopRecording also does, before the finished
            // layout is drawn.
            view.timerHandler.removeMessages(0);
            view.state = RecordVoiceView.RecordState.FINISH;
            view.updateViewState();
            if (view.recordListener != null) {
                view.recordListener.onRecordFinished(view.recordedPath, view.recordLength);
            }
        }
    }
}
