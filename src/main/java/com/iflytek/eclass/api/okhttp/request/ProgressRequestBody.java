/*
 * Forwards the content type, length and bytes to the wrapped body. The bytes pass through a
 * ForwardingSink that counts them and, after each write, calls the listener with the running count
 * and the total.
 */
package com.iflytek.eclass.api.okhttp.request;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Wraps a body and reports the bytes written so far against the total.
 */
public class ProgressRequestBody extends RequestBody {

    public interface ProgressListener {
        void onProgress(long bytesWritten, long contentLength);
    }

    private final RequestBody delegate;
    private final ProgressListener listener;

    public ProgressRequestBody(RequestBody delegate, ProgressListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Read once per write; a total of -1 (unknown) or 0 turns reporting off, so no call
        // reports against a missing total.
        final long total = contentLength();
        // The buffer sits above the counting sink, so the count grows in the chunks the buffer
        // hands down, not per write of the delegate.
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            private long written = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                if (total > 0) {
                    listener.onProgress(written, total);
                }
            }
        });
        delegate.writeTo(counting);
        // Pushes the buffered tail down to the counting sink; without it the last bytes would go
        // uncounted, and a 10000-byte body would end below 10000.
        counting.flush();
    }
}
