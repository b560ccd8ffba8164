/*
 * Shares one lazily created OkHttpClient, a main-looper Handler and one Gson across every call.
 * execute runs a request on the caller's thread and returns the converted body. enqueue runs it on
 * OkHttp's threads and posts either the converted result or the error to the callback. Both paths
 * close the body of an unsuccessful response and turn it into an IOException naming the status
 * code and URL. convert passes the raw text through for String or Object and hands any other type
 * to Gson.
 */
package com.iflytek.eclass.api.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.iflytek.eclass.api.okhttp.callback.OkHttpCallback;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

/**
 * The one OkHttp client of the app. Asynchronous replies are delivered on the main thread; a
 * non-2xx status counts as an error.
 */
public class HttpClient {

    private static HttpClient instance;

    private final OkHttpClient okHttpClient;
    private final Handler handler;
    private final Gson gson;

    private HttpClient() {
        okHttpClient = new OkHttpClient();
        // Connecting may take up to 30 seconds, while reading and writing may each take up to 60.
        okHttpClient.setConnectTimeout(30, TimeUnit.SECONDS);
        okHttpClient.setReadTimeout(60, TimeUnit.SECONDS);
        okHttpClient.setWriteTimeout(60, TimeUnit.SECONDS);
        handler = new Handler(Looper.getMainLooper());
        gson = new Gson();
    }

    /**
     * Synchronized so that two threads making the first call at the same moment cannot create two
     * instances.
     */
    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * Handler of the main thread, where callbacks run.
     */
    public Handler getHandler() {
        return handler;
    }

    /**
     * Blocks until the body has been read. String.class gives the body text, any other class the
     * body parsed by Gson.
     */
    public <T> T execute(Request request, Class<T> clazz) throws IOException {
        Response response = okHttpClient.newCall(request).execute();
        if (!response.isSuccessful()) {
            response.body().close();
            throw new IOException("HTTP " + response.code() + " " + request.urlString());
        }
        // string() reads the whole body into memory and closes it, so the body is consumed only
        // once.
        String body = response.body().string();
        return convert(body, clazz);
    }

    public void enqueue(final Request request, final OkHttpCallback callback) {
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request failed, IOException e) {
                sendError(failed, e, callback);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    if (!response.isSuccessful()) {
                        response.body().close();
                        sendError(request, new IOException("HTTP " + response.code() + " " + request.urlString()), callback);
                        return;
                    }
                    String body = response.body().string();
                    // With no callback the body is still read as text, then dropped, because
                    // sendResponse returns at once on a null callback.
                    Object result = convert(body, callback == null ? String.class : callback.getResponseType());
                    sendResponse(result, callback);
                } catch (Exception e) {
                    sendError(request, e, callback);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T> T convert(String body, Type type) {
        // The type is compared by identity, so a parameterised Type such as a list of strings goes
        // to Gson even when its element type is String.
        if (type == String.class || type == Object.class) {
            return (T) body;
        }
        return gson.fromJson(body, type);
    }

    private void sendError(final Request request, final Exception e, final OkHttpCallback callback) {
        // A null callback drops the outcome without any report.
        if (callback == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
            }
        });
    }

    private void sendResponse(final Object result, final OkHttpCallback callback) {
        if (callback == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(result);
            }
        });
    }

    /**
     * Cancels every queued or running call carrying this tag.
     */
    public void cancelTag(Object tag) {
        okHttpClient.cancel(tag);
    }
}
