package com.iflytek.eclass.api.asyncupload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Receives status broadcasts from AsyncUploadService and routes each one, by STATUS_EXTRA, to a
 * callback. Subclasses implement the abstract callbacks and may override the onProgress overloads.
 */
public abstract class AbstractUploadServiceReceiver extends BroadcastReceiver {
    public abstract void onError(String uploadId, Exception exception);
    public abstract void onCompleted(String uploadId, int serverResponseCode, String serverResponseMessage);
    public abstract void onSingleSucess(String uploadId, int index);
    public abstract void onSingleFail(String uploadId, int index);

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only intents carrying the status action are handled. Null and other intents are ignored.
        if ((intent != null) && (AsyncUploadService.getStatusAction().equals(intent.getAction()))) {
            // A missing status defaults to 0, which matches no case, so the intent is dropped.
            int status = intent.getIntExtra(AsyncUploadService.STATUS_EXTRA, 0);
            String uploadId = intent.getStringExtra(AsyncUploadService.ID_KEY);
            switch (status) {
            case AsyncUploadService.STATUS_PROGRESS:
                onProgress(uploadId, intent.getIntExtra(AsyncUploadService.PROGRESS_EXTRA, 0));
                // Both overloads fire for every progress broadcast. totalBytes defaults to 1, not
                // 0, so dividing by it cannot divide by zero.
                onProgress(uploadId, intent.getLongExtra(AsyncUploadService.UPLOADED_BYTES_EXTRA, 0), intent.getLongExtra(AsyncUploadService.TOTAL_BYTES_EXTRA, 1));
                break;
            case AsyncUploadService.STATUS_COMPLETED:
                onCompleted(uploadId, intent.getIntExtra(AsyncUploadService.RESPONSE_CODE_EXTRA, 0), intent.getStringExtra(AsyncUploadService.RESPONSE_MESSAGE_EXTRA));
                break;
            case AsyncUploadService.STATUS_ERROR:
                // broadcastError puts no exception extra, so errors sent from there arrive with a
                // null exception.
                onError(uploadId, (Exception) intent.getSerializableExtra(AsyncUploadService.ERROR_EXCEPTION_EXTRA));
                break;
            case AsyncUploadService.STATUS_SINGLE_SUCCESS:
                // A missing index arrives as -1.
                onSingleSucess(uploadId, intent.getIntExtra(AsyncUploadService.INDEX_EXTRA,-1));
                break;
            case AsyncUploadService.STATUS_SINGLE_FAIL:
                onSingleFail(uploadId, intent.getIntExtra(AsyncUploadService.INDEX_EXTRA,-1));
                break;
            }
        }
    }

    /**
     * Override to be notified about the upload progress.
     *
     * @param uploadId unique ID used to identify the upload
     * @param progress 0-100 value
     */
    public void onProgress(String uploadId, int progress) {
        // override this method to be notified about the upload progress
    }

    /**
     * Override to be notified about the upload progress.
     *
     * @param uploadId unique ID used to identify the upload
     * @param uploadedBytes number of bytes uploaded so far
     * @param totalBytes number of bytes to be uploaded for this request
     */
    public void onProgress(String uploadId, long uploadedBytes, long totalBytes) {
        // override this method to be notified about the upload progress
    }

    /**
     * Call this to register the receiver object to receive messages about the upload status.
     * @param context {@link android.content.Context} used to register the receiver.
     */
    public final void register(Context context) {
        // Listens only for the status action. Unregister with the same context used here.
        IntentFilter filter = new IntentFilter();
        filter.addAction(AsyncUploadService.getStatusAction());
        context.registerReceiver(this, filter);
    }

    /**
     * Call this method to unregister the receiver object passed in register method, to stop
     * getting upload status messages.
     *
     * @param context context {@link android.content.Context} used to unregister the receiver.
     */
    public final void unregister(Context context) {
        // unregisterReceiver throws IllegalArgumentException if this receiver is not registered.
        context.unregisterReceiver(this);
    }
}
