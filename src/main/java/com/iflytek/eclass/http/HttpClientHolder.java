package com.iflytek.eclass.http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

public class HttpClientHolder {
	private static AsyncHttpClient client;
	/**
	 * The client is created on the first call, and every request shares it and its retry settings.
	 */
	public static AsyncHttpClient getClient() {
		if (client == null) {
			client = newClient();
			// Up to 3 retries per request, with 500 as the library's retry timeout.
			client.setMaxRetriesAndTimeout(3, 500);
		}
		return client;
	}

	/**
	 * A client whose requests each keep their own context over the client's shared one. In the
	 * shared one, requests running at once read each other's connection, and one fails with
	 * "Connection has been shut down" when the other has ended.
	 */
	public static AsyncHttpClient newClient() {
		return new AsyncHttpClient() {
			@Override
			protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext,
					HttpUriRequest uriRequest, String contentType, ResponseHandlerInterface responseHandler,
					Context context) {
				return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest,
						contentType, responseHandler, context);
			}
		};
	}
}
