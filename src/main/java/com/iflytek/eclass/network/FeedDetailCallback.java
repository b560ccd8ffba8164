/*
 * Handles the single-feed detail response. On success the whole getPath() string is parsed as one
 * FeedModel and reported with MSG_SUCCESS_ALT. On failure the body is checked so that a deleted
 * feed can be told apart from other errors.
 */
package com.iflytek.eclass.network;

import com.google.gson.Gson;
import com.iflytek.eclass.common.MessageConfig;
import com.iflytek.eclass.http.RequestConfig;
import com.iflytek.eclass.http.ResponseCallback;
import com.iflytek.eclass.models.FeedModel;

import org.json.JSONException;
import org.json.JSONObject;

class FeedDetailCallback implements ResponseCallback {

	final ResultCallback callback;

	final MessageRepository repository;

	FeedDetailCallback(MessageRepository repository, ResultCallback callback) {
		this.repository = repository;
		this.callback = callback;
	}

	@Override
	public void onSuccess(int code, RequestConfig requestConfig) throws JSONException {
		Gson gson = new Gson();
		FeedModel entities = gson.fromJson(requestConfig.getPath(), FeedModel.class);
		callback.onSuccess(MessageConfig.MSG_SUCCESS_ALT, entities);
	}

	@Override
	public void onFailure(int statusCode, RequestConfig requestConfig) {
		try {
			JSONObject jsonObject = new JSONObject(requestConfig.getPath());
			// For example, a body of {"code":"310"} yields TREND_DELETED, and any other code
			// yields NO_NETWORK.
			String str = jsonObject.getString("code");
			if(str.equals("310")){
				callback.onFailure(MessageConfig.TREND_DELETED);
			}else{
				callback.onFailure(MessageConfig.NO_NETWORK);
			}
			
		} catch (Exception e) {
			// A body that is not JSON or has no "code" key lands here and is also reported as
			// NO_NETWORK.
			e.printStackTrace();
			callback.onFailure(MessageConfig.NO_NETWORK);
		}
		
	}

}
