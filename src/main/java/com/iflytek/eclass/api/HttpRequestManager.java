/*
 * Lazily created singleton around one loopj AsyncHttpClient, used for form posts, GETs and binary
 * downloads. Timeouts in milliseconds are set when the client is built, both in the constructor
 * and in createClient. The client field can be swapped by setClient or createClient, and every
 * later request uses whichever client is current.
 */
package com.iflytek.eclass.api;

import android.content.Context;

import com.iflytek.eclass.mvc.EClassApplication;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

public class HttpRequestManager {
	private static HttpRequestManager instance;
	/**
	 * The application context, used by the post overload that takes no Context.
	 */
	private Context context;
	private AsyncHttpClient client;

	private HttpRequestManager() {
		client = new AsyncHttpClient();
		client.setConnectTimeout(10000);
		client.setTimeout(25000);
		client.setResponseTimeout(15000);
		context = EClassApplication.getApplication();
	}

	public static HttpRequestManager getInstance() {
		if (instance == null) {
			instance = new HttpRequestManager();
		}
		return instance;
	}

    /**
     * Uses the caller's Context rather than the application context held in the field.
     */
    public void post(Context context, String url, RequestParams params, ResponseHandlerInterface ResponseHandler){
        client.post(context, url, params, ResponseHandler);
    }

	/**
	 * Every request method sends with this field, so a client set here, or a redirect setting made
	 * on it, reaches the next request.
	 */
	public void setClient(AsyncHttpClient client){
		this.client = client;
	}

	public void post(String url, RequestParams params,
			ResponseHandlerInterface ResponseHandler) {
		client.post(context, url, params, ResponseHandler);
	}

	public void get(String url,ResponseHandlerInterface ResponseHandler) {
		client.get(url,ResponseHandler);
	}

	public synchronized void download(String name,BinaryHttpResponseHandler FileAsyncHttpResponseHandler) {
		this.client.get(name, FileAsyncHttpResponseHandler);
	}

	/**
	 * Applies to the current client only; createClient builds a new client and this setting is not
	 * carried over.
	 */
	public void setRedirectEnabled(boolean enabledRedirect) {
		client.setEnableRedirects(enabledRedirect);
	}

	/**
	 * @Description: 新建client并替换当前client.
	 */
	public AsyncHttpClient createClient() {
		// Replaces the shared client, so requests sent afterwards use the new one while earlier
		// requests continue on the old one.
		client = new AsyncHttpClient();
		client.setConnectTimeout(10000);
		client.setTimeout(25000);
		client.setResponseTimeout(15000);
		return client;
	}
}
