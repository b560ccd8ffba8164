/*
 * Builds a multipart form-data body from string parameters and named input streams, for upload
 * requests. buildBody writes each parameter as its own part first, then one part per stream in
 * array order, each with a Content-Disposition name header. The remaining BodyRequest constructor
 * arguments are passed as null, so the body comes only from these two sources.
 */
package com.iflytek.eclass.api.okhttp.request;

import android.util.Pair;

import com.iflytek.eclass.api.okhttp.OkHttpBodyFactory;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.RequestBody;

import java.io.InputStream;
import java.util.Map;

public class MultipartRequest extends BodyRequest {

    /**
     * Pairs of form field name and stream; when null, no stream parts are added.
     */
    private Pair<String, InputStream>[] streams;

    protected MultipartRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, Pair<String, InputStream>[] streams) {
        super(url, tag, params, headers, null, null, null, null);
        this.streams = streams;
    }

    /**
     * Each map entry becomes a part named by its key, whose body is the value as text with no
     * media type; a null or empty map adds nothing, but the builder must be non-null.
     */
    static void addFormFields(MultipartBuilder formBuilder, Map<String, String> params) {
        if (formBuilder == null) {
            throw new IllegalArgumentException("builder can not be null .");
        }
        if (params != null && !params.isEmpty()) {
            for (String key : params.keySet()) {
                formBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + key + "\""), RequestBody.create(null, params.get(key)));
            }
        }
    }

    @Override
    public RequestBody buildBody() {
        MultipartBuilder formBuilder = new MultipartBuilder().type(MultipartBuilder.FORM);
        this.addFormFields(formBuilder, this.params);
        if (streams != null) {
            for (int i = 0; i < streams.length; i++) {
                Pair<String, InputStream> filePair = streams[i];
                String keyName = filePair.first;
                InputStream inputStream = filePair.second;
                // Stream parts use BodyRequest's stream media type, and their header carries only
                // the field name, with no file name.
                RequestBody body = OkHttpBodyFactory.create(BodyRequest.MEDIA_TYPE_STREAM, inputStream);
                formBuilder.addPart(
                        Headers.of("Content-Disposition", "form-data; name=\"" + keyName + "\""),
                        body
                );
            }
        }
        return formBuilder.build();
    }

    @Override
    protected void validateParams() {
        // Rejects only the case where both are null; an empty map with no streams passes.
        if (this.params == null && streams == null) {
            throw new IllegalArgumentException("params and inputStreams can't both null in upload request .");
        }
    }
}
