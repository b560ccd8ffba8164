package com.iflytek.recinbox.bl.record;

/**
 * Stand-in for the iFlytek recorder SDK's listener (a device wrapper that no registry serves).
 * RecorderManager calls it from its recording thread.
 */
public interface RecordListener {

    /** Called before the first data; returning false cancels the recording. */
    boolean onStart(RecordTask task);

    /** One chunk of 16-bit little-endian PCM; returns the bytes consumed. */
    int onRecordData(byte[] data);

    void onRecordInterrupt();

    void onError(RecordTask task, int errorCode);

    void onFinished(RecordTask task);
}
