/*
 * Response handler for a POST sent by HttpRequester.sendPost. It logs the outcome and passes it to
 * the requester's logFailure for error reporting. It stores the raw body in the RequestConfig's
 * path field, then calls the optional ResponseCallback with the status code and that config.
 */
package com.iflytek.eclass.http;

import com.iflytek.eclass.utilities.LogUtil;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;

class PostResponseHandler extends TextHttpResponseHandler {
	final HttpRequester requester;
	final String url;
	final RequestParams params;
	final RequestConfig config;
	final ResponseCallback callback;

	PostResponseHandler(HttpRequester requester, 
			String url, RequestParams params, 
			RequestConfig config, ResponseCallback callback) {
		this.requester = requester;
		this.url = url;
		this.params = params;
		this.config = config;
		this.callback = callback;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable error) {
		LogUtil.info(
				HttpRequester.TAG,
				"post fail! " + url + ", " + params+ ", status code: "
						+ statusCode + ", response: " + responseString
						+ ((error == null) ? "" : ", " + error.getMessage()));
		requester.logFailure(statusCode, url, params, responseString, error);
		// The body is stored here so the callback can read it through getResponse() on the config.
		config.setPath(responseString);
		
		if (callback != null) 
			callback.onFailure(statusCode, config);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			String responseString) {
		LogUtil.info(HttpRequester.TAG,
				"post success! " + url + ", " + params + ", response: " + responseString);
		// Successful responses are reported too, because reportError checks the statusCode inside
		// the body to decide whether to record an error.
		requester.logFailure(statusCode, url, params, responseString, null);
		config.setPath(responseString);
		
		if (callback != null) {
			try {
				callback.onSuccess(statusCode, config);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
