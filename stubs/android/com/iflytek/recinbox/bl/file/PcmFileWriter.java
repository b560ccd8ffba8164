package com.iflytek.recinbox.bl.file;

import com.iflytek.base.record.RecorderConfig;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Stand-in base of the iFlytek recorder SDK's file writers (not served by any registry). No codec is
 * rebuilt: the recorded 16-bit PCM goes into a WAV container, which the app's players open.
 */
class PcmFileWriter {

    private RandomAccessFile file;
    private int sampleRate = 16000;
    private int channels = 1;
    private long dataLength;

    public void open(String path) throws IOException {
        file = new RandomAccessFile(path, "rw");
        file.setLength(0);
        file.write(new byte[44]);
        dataLength = 0;
    }

    public void setConfig(RecorderConfig config) {
        if (config != null) {
            // AudioConfig reports its sample rate through getState() and its channels through getBufferSize(0).
            sampleRate = config.getState();
            channels = Math.max(1, config.getBufferSize(0));
        }
    }

    void writePcm(byte[] data, int length) {
        if (file == null || length <= 0) {
            return;
        }
        try {
            file.write(data, 0, length);
            dataLength += length;
        } catch (IOException e) {
            android.util.Log.e("PcmFileWriter", "write failed", e);
        }
    }

    public void close() throws IOException {
        if (file == null) {
            return;
        }
        file.seek(0);
        file.writeBytes("RIFF");
        file.writeInt(Integer.reverseBytes((int) (36 + dataLength)));
        file.writeBytes("WAVEfmt ");
        file.writeInt(Integer.reverseBytes(16));
        file.writeShort(Short.reverseBytes((short) 1));
        file.writeShort(Short.reverseBytes((short) channels));
        file.writeInt(Integer.reverseBytes(sampleRate));
        file.writeInt(Integer.reverseBytes(sampleRate * channels * 2));
        file.writeShort(Short.reverseBytes((short) (channels * 2)));
        file.writeShort(Short.reverseBytes((short) 16));
        file.writeBytes("data");
        file.writeInt(Integer.reverseBytes((int) dataLength));
        file.close();
        file = null;
    }
}
