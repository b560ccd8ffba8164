/*
 * Builds a bodyless GET, adding each param to the url's query string when the request is built.
 * The tag and headers are applied the same way as in BodyRequest.
 */
package com.iflytek.eclass.api.okhttp.request;

import android.net.Uri;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.util.Map;

/**
 * GET request; the params are appended to the query string.
 */
public class GetRequest extends OkHttpRequest {

    protected GetRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers) {
        super(url, tag, params, headers);
    }

    protected String buildUrl() {
        if (params == null || params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (String key : params.keySet()) {
            builder.appendQueryParameter(key, params.get(key));
        }
        return builder.build().toString();
    }

    @Override
    protected RequestBody buildBody() {
        // No body: buildRequest calls get(), which sends none.
        return null;
    }

    @Override
    protected Request buildRequest() {
        Request.Builder builder = new Request.Builder().url(buildUrl()).get();
        if (tag != null) {
            builder.tag(tag);
        }
        addHeaders(builder, headers);
        return builder.build();
    }
}
