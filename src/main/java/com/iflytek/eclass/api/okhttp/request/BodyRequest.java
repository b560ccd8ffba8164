/*
 * Builds a POST whose body is chosen in a fixed order: the file, then the data bytes, then the
 * params form-encoded, then an empty body. The chosen body is wrapped in a ProgressRequestBody so
 * upload progress goes to a ProgressDispatcher. validateParams runs on both the asynchronous path
 * (prepare) and the synchronous path (execute), so a missing file fails with
 * IllegalArgumentException before the superclass does any work. The content type comes from
 * bodyType: an explicit MediaType wins, then the mime string, then application/octet-stream.
 */
package com.iflytek.eclass.api.okhttp.request;

import com.iflytek.eclass.api.okhttp.callback.OkHttpCallback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * POST request. The body is the file, else the data bytes, else the params form-encoded; with none
 * of these it is empty and the values travel in the headers. Upload progress reaches the callback
 * through ProgressDispatcher.
 */
public class BodyRequest extends OkHttpRequest {

    public static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");

    private MediaType mediaType;
    private String mimeType;
    private byte[] data;
    private File file;

    protected BodyRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, MediaType mediaType, String mimeType, byte[] data, File file) {
        super(url, tag, params, headers);
        this.mediaType = mediaType;
        this.mimeType = mimeType;
        this.data = data;
        this.file = file;
    }

    /**
     * A file body needs a file that exists.
     */
    protected void validateParams() {
        if (file != null && !file.exists()) {
            throw new IllegalArgumentException("file not found : " + file.getAbsolutePath());
        }
    }

    /**
     * Gives the type only for file and data bodies; the form body gets its type from
     * FormEncodingBuilder, and the empty body has none.
     */
    private MediaType bodyType() {
        if (mediaType != null) {
            return mediaType;
        }
        if (mimeType != null) {
            return MediaType.parse(mimeType);
        }
        return MEDIA_TYPE_STREAM;
    }

    @Override
    protected void prepare(OkHttpCallback<?> callback) {
        // Checked before super.prepare, so a missing file is reported before the superclass
        // handles the request or callback.
        validateParams();
        super.prepare(callback);
    }

    @Override
    public <T> T execute(Class<T> clazz) throws IOException {
        validateParams();
        return super.execute(clazz);
    }

    @Override
    protected RequestBody buildBody() {
        if (file != null) {
            return RequestBody.create(bodyType(), file);
        }
        if (data != null) {
            return RequestBody.create(bodyType(), data);
        }
        // Params are form-encoded only when neither file nor data is set; with either of those
        // set, the params are not put into the body.
        if (params != null && !params.isEmpty()) {
            FormEncodingBuilder form = new FormEncodingBuilder();
            for (String key : params.keySet()) {
                form.add(key, params.get(key));
            }
            return form.build();
        }
        // Zero bytes with a null type, so the POST still carries a body, just an empty one.
        return RequestBody.create(null, new byte[0]);
    }

    @Override
    protected RequestBody transformBody(RequestBody body, OkHttpCallback<?> callback) {
        // Every body, the empty one included, is wrapped, so the dispatcher receives progress for
        // whatever is written.
        return new ProgressRequestBody(body, new ProgressDispatcher(this, callback));
    }

    @Override
    protected Request buildRequest() {
        Request.Builder builder = new Request.Builder().url(url).post(requestBody);
        if (tag != null) {
            builder.tag(tag);
        }
        addHeaders(builder, headers);
        return builder.build();
    }
}
