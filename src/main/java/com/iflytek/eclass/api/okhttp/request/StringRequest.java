/*
 * Runs the inherited GET synchronously for text. When cacheDir and cacheKey are both set, it
 * writes the reply to that file as UTF-8. On an IOException it returns the last saved text
 * instead. A failure while writing the copy is swallowed; a failed request with no copy on disk is
 * rethrown. enqueue is not overridden, so asynchronous calls get none of this.
 */
package com.iflytek.eclass.api.okhttp.request;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

/**
 * GET whose text reply is kept in cacheDir/cacheKey when both are set; a synchronous call that
 * fails answers from that copy when there is one.
 */
public class StringRequest extends GetRequest {

    private String cacheDir;
    private String cacheKey;

    protected StringRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, String cacheDir, String cacheKey) {
        super(url, tag, params, headers);
        this.cacheDir = cacheDir;
        this.cacheKey = cacheKey;
    }

    private File cacheFile() {
        if (cacheDir == null || cacheKey == null) {
            return null;
        }
        return new File(cacheDir, cacheKey);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T execute(Class<T> clazz) throws IOException {
        File cache = cacheFile();
        try {
            // Fetched as text whatever clazz is passed, since text is what the copy holds.
            String body = super.execute(String.class);
            if (cache != null) {
                try {
                    // The result is not checked; if the directory cannot be made, the stream below
                    // throws an IOException, which the inner catch swallows.
                    cache.getParentFile().mkdirs();
                    FileOutputStream out = new FileOutputStream(cache);
                    try {
                        out.write(body.getBytes("UTF-8"));
                    } finally {
                        out.close();
                    }
                } catch (IOException ignored) {
                    // the fresh reply is still returned when the copy cannot be kept
                }
            }
            return (T) body;
        } catch (IOException e) {
            // Only IOException falls back to the copy; other exceptions pass through untouched.
            if (cache == null || !cache.exists()) {
                throw e;
            }
            // Sized from the file length; the loop keeps reading because one read may return fewer
            // bytes than asked, and it stops at end of stream.
            byte[] data = new byte[(int) cache.length()];
            FileInputStream in = new FileInputStream(cache);
            try {
                int off = 0;
                while (off < data.length) {
                    int n = in.read(data, off, data.length - off);
                    if (n < 0) {
                        break;
                    }
                    off += n;
                }
            } finally {
                in.close();
            }
            return (T) new String(data, "UTF-8");
        }
    }
}
