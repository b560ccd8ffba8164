package com.iflytek.eclass.api.okhttp;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;
import java.io.InputStream;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Request bodies that OkHttp does not make itself.
 */
public class OkHttpBodyFactory {

    /**
     * A body that streams the given input. Its length is what the stream reports as available
     * (exact for file and byte-array streams); the stream is closed once written.
     */
    public static RequestBody create(final MediaType mediaType, final InputStream inputStream) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return mediaType;
            }

            @Override
            public long contentLength() {
                try {
                    return inputStream.available();
                } catch (IOException e) {
                    return -1;
                }
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                Source source = null;
                try {
                    source = Okio.source(inputStream);
                    sink.writeAll(source);
                } finally {
                    if (source != null) {
                        source.close();
                    }
                }
            }
        };
    }
}
