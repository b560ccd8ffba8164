package com.iflytek.recinbox.bl.record;

import com.iflytek.base.record.RecorderConfig;

/**
 * Stand-in for the iFlytek recorder SDK's task: one recording, its audio settings and the file the
 * listener writes it to.
 */
public class RecordTask {

    private RecorderConfig config;
    private String filePath;

    void setConfig(RecorderConfig config) {
        this.config = config;
    }

    public RecorderConfig getConfig() {
        return config;
    }

    /** The audio format of the recording: the same settings as getConfig(). */
    public RecorderConfig getAudioFormat() {
        return config;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }
}
