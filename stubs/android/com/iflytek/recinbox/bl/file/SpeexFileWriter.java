package com.iflytek.recinbox.bl.file;

/**
 * Stand-in for the iFlytek recorder SDK's Speex file writer (not served by any registry): it writes
 * the recorded PCM into a WAV container (see PcmFileWriter), as no Speex codec is rebuilt.
 */
public class SpeexFileWriter extends PcmFileWriter {

    /** isLast marks the final (possibly empty) chunk before close. */
    public void write(byte[] data, int length, boolean isLast) {
        writePcm(data, length);
    }
}
