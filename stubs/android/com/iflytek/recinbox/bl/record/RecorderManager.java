package com.iflytek.recinbox.bl.record;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.iflytek.base.record.RecorderConfig;

/**
 * Stand-in for the iFlytek recorder SDK (a device wrapper that no registry serves). It records for
 * real through android.media.AudioRecord on its own thread and hands each chunk of PCM to the
 * current listener, which writes the file.
 */
public class RecorderManager {

    /** Error code given to onError when the microphone can't be opened. */
    public static final int ERROR_DEVICE = 1;

    private static RecorderManager instance;
    private static Context appContext;

    private volatile RecordListener listener;
    private volatile boolean recording;
    private RecordTask task;
    private Thread thread;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static synchronized RecorderManager getInstance() {
        if (instance == null) {
            instance = new RecorderManager();
        }
        return instance;
    }

    public boolean isRecording() {
        return recording;
    }

    public void setListener(RecordListener listener) {
        this.listener = listener;
    }

    public void start(RecordListener listener, RecordTask task, RecorderConfig config) {
        startRecord(listener, task, config);
    }

    public synchronized void startRecord(RecordListener listener, final RecordTask task, RecorderConfig config) {
        if (recording) {
            return;
        }
        this.listener = listener;
        this.task = task;
        task.setConfig(config);
        final int sampleRate = config.getState();
        final int channelMask = config.getBufferSize(0) == 2
                ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
        recording = true;
        thread = new Thread("RecorderManager") {
            @Override
            public void run() {
                record(task, sampleRate, channelMask);
            }
        };
        thread.start();
    }

    private void record(RecordTask task, int sampleRate, int channelMask) {
        int size = Math.max(AudioRecord.getMinBufferSize(sampleRate, channelMask, AudioFormat.ENCODING_PCM_16BIT),
                sampleRate / 25 * 2);
        AudioRecord audio = null;
        try {
            audio = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channelMask,
                    AudioFormat.ENCODING_PCM_16BIT, size);
            if (audio.getState() != AudioRecord.STATE_INITIALIZED) {
                throw new IllegalStateException("microphone not initialized");
            }
            RecordListener l = listener;
            if (l != null && !l.onStart(task)) {
                recording = false;
                return;
            }
            audio.startRecording();
            byte[] buffer = new byte[size];
            while (recording) {
                int read = audio.read(buffer, 0, buffer.length);
                if (read < 0) {
                    throw new IllegalStateException("read failed: " + read);
                }
                l = listener;
                if (read > 0 && l != null) {
                    byte[] chunk = new byte[read];
                    System.arraycopy(buffer, 0, chunk, 0, read);
                    l.onRecordData(chunk);
                }
                // Paces the loop at the audio's real time, as a device read would.
                Thread.sleep(Math.max(1, read * 1000L / (sampleRate * 2L)));
            }
        } catch (Exception e) {
            recording = false;
            RecordListener l = listener;
            if (l != null) {
                l.onError(task, ERROR_DEVICE);
            }
            return;
        } finally {
            if (audio != null) {
                try {
                    audio.stop();
                } catch (IllegalStateException ignored) {
                }
                audio.release();
            }
        }
        RecordListener l = listener;
        if (l != null) {
            l.onFinished(task);
        }
    }

    /** Stops the recording; the given listener (when not null) gets onFinished. */
    public void stopRecord(RecordListener listener) {
        this.listener = listener;
        recording = false;
        Thread t = thread;
        if (t != null && t != Thread.currentThread()) {
            try {
                t.join(2000);
            } catch (InterruptedException ignored) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
