/*
 * Handles a feed-category response. It caches the raw text in SharedPreferences per user, then
 * parses it into a FeedClassifyModel for the caller.
 */
package com.iflytek.eclass.network;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.iflytek.eclass.common.MessageConfig;
import com.iflytek.eclass.http.RequestConfig;
import com.iflytek.eclass.http.ResponseCallback;
import com.iflytek.eclass.models.FeedClassifyModel;
import com.iflytek.eclass.mvc.EClassApplication;

import java.lang.reflect.Type;

class FeedClassifyCallback implements ResponseCallback {
    final FeedApi owner;
    final SharedPreferences preferences;
    final ResultCallback callback;

    FeedClassifyCallback(FeedApi owner, SharedPreferences preferences, ResultCallback callback) {
        this.owner = owner;
        this.preferences = preferences;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, RequestConfig result) {
        // The key is the current user's id followed by "classify", so user "u1" gives
        // "u1classify". commit writes synchronously and runs before parsing, so even a body that
        // fails to parse replaces the cached value.
        preferences
                .edit()
                .putString(
                        EClassApplication.getApplication().getCurrentUser().getUserId() + "classify",
                        result.getPath()).commit();
        FeedClassifyModel feedClassifyModel;
        try {

            Gson gson = new Gson();
            Type feedClassifyType = new FeedClassifyTypeToken(this).getType();

            // Uses the type from FeedClassifyTypeToken. A parse error, or an exception from the
            // caller's onSuccess, gives CLASSIFY_FAIL2 and prints a stack trace.
            feedClassifyModel = gson.fromJson(result.getPath(), feedClassifyType);
            callback.onSuccess(MessageConfig.CLASSIFY_SUCCESS, feedClassifyModel);
        } catch (Exception e) {
            callback.onFailure(MessageConfig.CLASSIFY_FAIL2);
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, RequestConfig result) {
        // Transport failures use CLASSIFY_FAIL1 and leave the cache untouched.
        callback.onFailure(MessageConfig.CLASSIFY_FAIL1);
    }
}
