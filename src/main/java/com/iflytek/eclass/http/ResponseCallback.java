/*
 * Receives a request's outcome together with the config holding the response body.
 */
package com.iflytek.eclass.http;

import org.json.JSONException;

public interface ResponseCallback {
	void onFailure(int statusCode, RequestConfig config);

	void onSuccess(int statusCode, RequestConfig config) throws JSONException;
}
