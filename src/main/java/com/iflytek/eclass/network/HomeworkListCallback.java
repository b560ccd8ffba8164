/*
 * Parses the homework-message response from fetchHomeworks. The outer JSON object is opened first,
 * its "result" entry is converted by Gson into MessageHomeworkModel items, and the list goes to
 * the caller with MSG_SUCCESS. Failures report only MSG_FAIL.
 */
package com.iflytek.eclass.network;

import com.google.gson.Gson;
import com.iflytek.eclass.common.MessageConfig;
import com.iflytek.eclass.http.RequestConfig;
import com.iflytek.eclass.http.ResponseCallback;
import com.iflytek.eclass.models.MessageHomeworkModel;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class HomeworkListCallback implements ResponseCallback {

	final ResultCallback callback;

	final MessageRepository repository;

	HomeworkListCallback(MessageRepository repository, ResultCallback callback) {
		this.repository = repository;
		this.callback = callback;
	}

	@Override
	public void onSuccess(int code, RequestConfig requestConfig)
			throws JSONException {
		JSONObject jsonObject = new JSONObject(requestConfig.getPath());
		Gson gson = new Gson();
		// Without a "result" key, getString throws JSONException and the caller's callback is
		// never called from here.
		String path = jsonObject.getString("result");
		Type type = new HomeworkListTypeToken().getType();
		List<MessageHomeworkModel> entities = gson.fromJson(path, type);

		callback.onSuccess(MessageConfig.MSG_SUCCESS, entities);
	}

	@Override
	public void onFailure(int statusCode, RequestConfig requestConfig) {
		callback.onFailure(MessageConfig.MSG_FAIL);
	}

}
