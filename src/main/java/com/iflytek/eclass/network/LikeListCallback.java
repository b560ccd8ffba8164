/*
 * Parses the like-list response from fetchLikes. The getPath() string is read directly as a JSON
 * array of MessageLikeModel and passed to the caller's callback with MSG_SUCCESS. Any failure is
 * passed on as MSG_FAIL.
 */
package com.iflytek.eclass.network;

import com.google.gson.Gson;
import com.iflytek.eclass.common.MessageConfig;
import com.iflytek.eclass.http.RequestConfig;
import com.iflytek.eclass.http.ResponseCallback;
import com.iflytek.eclass.models.MessageLikeModel;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;

class LikeListCallback implements ResponseCallback {

	final ResultCallback callback;

	final MessageRepository repository;

	LikeListCallback(MessageRepository repository, ResultCallback callback) {
		this.repository = repository;
		this.callback = callback;
	}

	@Override
	public void onSuccess(int code, RequestConfig requestConfig)
			throws JSONException {
		Gson gson = new Gson();
		// The token subclass keeps the element type so Gson builds MessageLikeModel items.
		Type type = new LikeListTypeToken().getType();
		List<MessageLikeModel> entities = gson.fromJson(requestConfig.getPath(),
				type);

		callback.onSuccess(MessageConfig.MSG_SUCCESS, entities);
	}

	@Override
	public void onFailure(int statusCode, RequestConfig requestConfig) {
		callback.onFailure(MessageConfig.MSG_FAIL);
	}

}
