/*
 * Base class for HTTP requests sent through a shared client, plus a fluent Builder that collects
 * url, tag, params, headers and payload options and then creates the matching subclass. Subclasses
 * supply the body and the Request. enqueue runs prepare, which builds the body, lets transformBody
 * wrap it with the callback, stores the built Request in the request field and hands it to the
 * client asynchronously. execute builds the body and Request the same way but skips transformBody
 * and returns the parsed result on the calling thread.
 */
package com.iflytek.eclass.api.okhttp.request;

import android.util.Pair;
import android.widget.ImageView;

import com.iflytek.eclass.api.okhttp.HttpClient;
import com.iflytek.eclass.api.okhttp.callback.OkHttpCallback;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.IdentityHashMap;
import java.util.Map;

public abstract class OkHttpRequest {

    /**
     * Setters store values and return the builder for chaining; each enqueue or execute method
     * creates a new request object from the current values, so one builder can issue several
     * requests.
     */
    public static class Builder {

        private Map<String, String> params;
        private int placeholder;
        private Map<String, String> headers;
        private String cacheKey;
        private String cacheDir;
        private MediaType mediaType;
        private String mimeType;
        private byte[] data;
        private File file;
        private Pair<String, File>[] files;
        private Pair<String, InputStream>[] streams;
        private ImageView imageView;
        private String url;
        private Object tag;

        public Builder() {
            // Placeholder stays -1 until setPlaceholder is called; only the image request receives
            // it.
            placeholder = -1;
        }

        public Builder setPlaceholder(int i) {
            placeholder = i;
            return this;
        }

        public Builder setImageView(ImageView imageview) {
            imageView = imageview;
            return this;
        }

        public Builder setMediaType(MediaType mediatype) {
            mediaType = mediatype;
            return this;
        }

        public Builder setTag(Object obj) {
            tag = obj;
            return this;
        }

        public Builder setUrl(String s) {
            url = s;
            return this;
        }

        public Builder addHeader(String s, String s1) {
            if (headers == null) {
                // IdentityHashMap compares keys by reference, so the same header name added twice
                // as distinct String objects keeps both entries, and addHeaders then sends both
                // lines.
                headers = new IdentityHashMap();
            }
            headers.put(s, s1);
            return this;
        }

        /**
         * Replaces any headers added before; later addHeader calls write into the map passed here.
         */
        public Builder setHeaders(Map<String, String> headers1) {
            headers = headers1;
            return this;
        }

        public Builder setFiles(Pair<String, File>... files1) {
            files = files1;
            return this;
        }


        public OkHttpRequest enqueueGet(OkHttpCallback<?> callback) {
            OkHttpRequest request = new GetRequest(url, tag, params, headers);
            // The request is returned so the caller can cancel it later.
            request.enqueue(callback);
            return request;
        }


        public <T> T executeGet(Class<T> clazz) throws IOException {
            return new GetRequest(url, tag, params, headers).execute(clazz);
        }

        public String getString() throws IOException {
            return new StringRequest(url, tag, params, headers, cacheDir, cacheKey).execute(String.class);
        }

        public Builder setCacheDir(String s) {
            cacheDir = s;
            return this;
        }

        public Builder addParam(String s, String s1) {
            if (params == null) {
                // Same reference-keyed map as for headers: equal names held by different String
                // objects become separate parameters.
                params = new IdentityHashMap();
            }
            params.put(s, s1);
            return this;
        }

        public Builder setParams(Map<String, String> params1) {
            params = params1;
            return this;
        }


        public Builder setStreams(Pair<String, InputStream>... inputstreams) {
            streams = inputstreams;
            return this;
        }

        public OkHttpRequest enqueueBody(OkHttpCallback<?> callback) {
            OkHttpRequest request = new BodyRequest(url, tag, params, headers, mediaType, mimeType, data, file);
            request.enqueue(callback);
            return request;
        }

        public <T> T executeBody(Class<T> clazz) throws IOException {
            return new BodyRequest(url, tag, params, headers, mediaType, mimeType, data, file).execute(clazz);
        }

        public Builder setCacheKey(String s) {
            cacheKey = s;
            return this;
        }

        public OkHttpRequest enqueueUpload(OkHttpCallback<?> callback) {
            OkHttpRequest request = new FileRequest(url, tag, params, headers, files);
            request.enqueue(callback);
            return request;
        }

        public <T> T executeUpload(Class<T> clazz) throws IOException {
            return new FileRequest(url, tag, params, headers, files).execute(clazz);
        }

        public Builder setMimeType(String s) {
            mimeType = s;
            return this;
        }

        public OkHttpRequest enqueueStream(OkHttpCallback<?> callback) {
            OkHttpRequest request = new MultipartRequest(url, tag, params, headers, streams);
            request.enqueue(callback);
            return request;
        }

        public OkHttpRequest enqueueString(OkHttpCallback<?> callback) {
            OkHttpRequest request = new StringRequest(url, tag, params, headers, cacheDir, cacheKey);
            request.enqueue(callback);
            return request;
        }

        /**
         * Returns nothing, unlike the other enqueue methods; the image view and placeholder go
         * only to this request type.
         */
        public void enqueueImage(OkHttpCallback<?> callback) {
            new ImageRequest(url, tag, params, headers, imageView, placeholder).enqueue(callback);
        }
    }

    protected HttpClient httpManager;
    protected OkHttpClient okHttpClient;
    protected String url;
    protected Object tag;
    protected Map<String, String> params;
    protected Map<String, String> headers;
    /**
     * Set by buildBody, and possibly wrapped by transformBody, before buildRequest runs, so
     * subclasses can read it there.
     */
    protected RequestBody requestBody;
    protected Request request;

    protected OkHttpRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers) {
        // Each request reads the client singleton once at construction and keeps its OkHttpClient.
        httpManager = HttpClient.getInstance();
        okHttpClient = httpManager.getOkHttpClient();
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
    }

    protected abstract Request buildRequest();

    protected abstract RequestBody buildBody();

    /**
     * The default returns the body unchanged; subclasses can override it to wrap the body with the
     * callback, for example to report upload progress.
     */
    protected RequestBody transformBody(RequestBody body, OkHttpCallback<?> callback) {
        return body;
    }

    public <T> T execute(Class<T> clazz) throws IOException {
        // The body must exist before buildRequest, which may read requestBody.
        this.requestBody = buildBody();
        // A local variable: execute leaves the request field unchanged and never calls
        // transformBody.
        Request request = buildRequest();
        return httpManager.execute(request, clazz);
    }

    public void enqueue(OkHttpCallback<?> callback) {
        // prepare must run first because it fills the request field handed to the client.
        prepare(callback);
        httpManager.enqueue(request, callback);
    }

    protected void addHeaders(Request.Builder builder, Map<String, String> headers) {
        if(builder == null) {
            throw new IllegalArgumentException("builder can not be empty!");
        }
        Headers.Builder headerBuilder = new Headers.Builder();
        if(headers != null && !headers.isEmpty()) {
            for(String key : headers.keySet()) {
                headerBuilder.add(key, headers.get(key));
            }
            // builder.headers replaces every header already on the builder, so this must run
            // before any other header is added; with a null or empty map the builder is left
            // unchanged.
            builder.headers(headerBuilder.build());
        }
    }


    protected void prepare(OkHttpCallback<?> callback) {
        requestBody = buildBody();
        // Order matters: transformBody needs the built body, and buildRequest reads the possibly
        // wrapped body.
        requestBody = transformBody(requestBody, callback);
        this.request = buildRequest();
    }

    public void cancel() {
        // Without a tag there is nothing to cancel by, so the call does nothing.
        if (tag != null) {
            httpManager.cancelTag(tag);
        }
    }
}
