package com.iflytek.recinbox.bl.file;

import com.iflytek.base.record.RecorderConfig;

/**
 * Stand-in for the iFlytek recorder SDK's AAC file writer (not served by any registry): it writes
 * the recorded PCM into a WAV container (see PcmFileWriter), as no AAC codec is rebuilt.
 */
public class AacFileWriter extends PcmFileWriter {

    public void setAudioFormat(RecorderConfig format) {
        setConfig(format);
    }

    public void write(byte[] data, int length) {
        writePcm(data, length);
    }
}
