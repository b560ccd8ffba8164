package com.iflytek.eclass.http;

import com.loopj.android.http.AsyncHttpClient;

public class HttpClientHolder {
	private static AsyncHttpClient client;
	/**
	 * The client is created on the first call, and every request shares it and its retry settings.
	 */
	public static AsyncHttpClient getClient() {
		if (client == null) {
			client = new AsyncHttpClient();
			// Up to 3 retries per request, with 500 as the library's retry timeout.
			client.setMaxRetriesAndTimeout(3, 500);
		}
		return client;
	}
}
