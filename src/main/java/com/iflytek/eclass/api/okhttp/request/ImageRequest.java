/*
 * Fetches an image with the inherited GET and decodes it on OkHttp's callback thread. It then
 * posts the result through httpManager's handler, so the view and the callback are only touched
 * there. The placeholder is set after prepare and before the call is queued. A failed call, a
 * non-success status, or a body that BitmapFactory cannot decode all end in onError. Only a
 * decoded bitmap is set on the view and passed to onResponse.
 */
package com.iflytek.eclass.api.okhttp.request;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.iflytek.eclass.api.okhttp.callback.OkHttpCallback;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.Map;

/**
 * Loads an image by GET into the image view, showing the placeholder meanwhile (when not -1). The
 * callback gets the bitmap, or the error.
 */
public class ImageRequest extends GetRequest {

    private ImageView imageView;
    private int placeholder;

    protected ImageRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, ImageView imageView, int placeholder) {
        super(url, tag, params, headers);
        this.imageView = imageView;
        this.placeholder = placeholder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void enqueue(final OkHttpCallback callback) {
        // Runs first because the call below and the error report for a missing image both read the
        // request field.
        prepare(callback);
        // A placeholder of -1 means none is shown.
        if (imageView != null && placeholder != -1) {
            imageView.setImageResource(placeholder);
        }
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Request failed, final IOException e) {
                httpManager.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onError(failed, e);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // Decoding runs here, before posting to the handler; an error status skips
                // decoding and is handled like an undecodable body.
                final Bitmap bitmap = response.isSuccessful() ? BitmapFactory.decodeStream(response.body().byteStream()) : null;
                // Closed once decoding returns, so the connection is released before the result is
                // posted.
                response.body().close();
                httpManager.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap == null) {
                            if (callback != null) {
                                // The decoding outcome carries no exception, so the request field
                                // is reported with a new IOException naming the url.
                                callback.onError(request, new IOException("no image at " + url));
                            }
                            return;
                        }
                        if (imageView != null) {
                            imageView.setImageBitmap(bitmap);
                        }
                        if (callback != null) {
                            callback.onResponse(bitmap);
                        }
                    }
                });
            }
        });
    }
}
