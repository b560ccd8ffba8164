/*
 * Parses a feed list response and reports it to a ResultCallback. On success, the "result" field
 * becomes an ArrayList of FeedModel. On failure, the server code picks which notice is sent.
 */
package com.iflytek.eclass.network;

import com.iflytek.eclass.common.MessageConfig;
import com.iflytek.eclass.http.RequestConfig;
import com.iflytek.eclass.http.ResponseCallback;
import com.iflytek.eclass.models.FeedModel;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class AppListCallback implements ResponseCallback {

        final MessageRepository controller;
        final ResultCallback callback;

        AppListCallback(MessageRepository messagerepository, ResultCallback resultCallback) {
            this.controller = messagerepository;
            this.callback = resultCallback;
        }

        @Override
        public void onSuccess(int i, RequestConfig requestConfig) throws JSONException {
            JSONObject json = new JSONObject(requestConfig.getResponse());
            // A missing "result" key throws JSONException out of onSuccess, so the callback is not
            // notified.
            String result = json.getString("result");
            // FeedListToken supplies the generic list type that Gson needs, which a plain class
            // literal cannot carry.
            ArrayList<FeedModel> list = (ArrayList<FeedModel>) (new com.google.gson.Gson()).fromJson(result, (new FeedListToken(this)).getType());
            callback.onSuccess(MessageConfig.MSG_SUCCESS_ALT, list);
        }

        @Override
        public void onFailure(int i, RequestConfig requestConfig) {
            try {
                JSONObject json = new JSONObject(requestConfig.getResponse());
                // Every code other than "310" is reported the same way as a network failure.
                if (json.getString("code").equals("310")) {
                    callback.onFailure(MessageConfig.TREND_DELETED);
                } else {
                    callback.onFailure(MessageConfig.NO_NETWORK);
                }
            } catch (Exception e) {
                // If the response is not JSON or lacks "code", it is reported as no network.
                e.printStackTrace();
                callback.onFailure(MessageConfig.NO_NETWORK);
            }
        }
    }
