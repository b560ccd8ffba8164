package com.iflytek.eclass.api.okhttp.callback;

import com.squareup.okhttp.Request;

import java.lang.reflect.Type;

/**
 * Receives the outcome of one OkHttp request on the main thread. The reply body is handed over as
 * the type getResponseType() names; the plain callback takes it as a String.
 */
public abstract class OkHttpCallback<T> {

    public abstract void onError(Request request, Exception e);

    public abstract void onResponse(T response);

    /**
     * Upload progress of the request body, in percent.
     */
    public void inProgress(float progress) {
    }

    /**
     * The type the body is converted to before onResponse.
     */
    public Type getResponseType() {
        return String.class;
    }
}
