package com.iflytek.eclass.api.asyncupload;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.eclass.event.Message2;
import com.iflytek.eclass.event.MessageCodes;
import com.iflytek.eclass.models.FeedModel;

/**
 * Main-thread end of a general upload task: message 2 (all files sent) or 3 (failed), with the
 * task id in obj, is posted on the event bus as the feed's upload state (0 sent, 3 failed).
 */
class UploadStatusHandler extends Handler {
    private static final int MSG_UPLOAD_SUCCESS = 2;
    private static final int MSG_UPLOAD_FAILED = 3;

    final GeneralUploadTask uploadTask;

    UploadStatusHandler(GeneralUploadTask uploadTask, Looper looper) {
        super(looper);
        this.uploadTask = uploadTask;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != MSG_UPLOAD_SUCCESS && msg.what != MSG_UPLOAD_FAILED) {
            return;
        }
        FeedModel feed = new FeedModel();
        feed.setId((Integer) msg.obj);
        feed.setUploadingStatus(msg.what == MSG_UPLOAD_SUCCESS ? 0 : 3);
        de.greenrobot.event.EventBus.getDefault().post(new Message2(MessageCodes.FEED_UPLOAD_STATUS_CHANGED, feed));
    }
}
