/*
 * Singleton front for GET and POST requests over the shared client from HttpClientHolder. Each
 * send first checks offline status, then turns the config's parameter map into RequestParams and
 * applies the config's timeout. It then attaches a GetResponseHandler or PostResponseHandler,
 * which reports every response back through logFailure. reportError decides from the body's
 * statusCode whether to write an entry to ErrorLogStore. Requests can be cancelled by context, by
 * tag or all at once.
 */
package com.iflytek.eclass.http;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.eclass.R;
import com.iflytek.eclass.common.ApiUrls;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.storage.ErrorLogStore;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.utilities.ToastUtil;
import com.loopj.android.http.RequestParams;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequester {

	public static final String TAG = "HttpRequester";

	private static HttpRequester instance;


	private HttpRequester() {
	}

	public static HttpRequester getInstance(){
		if(instance == null){
			instance = new HttpRequester();
		}
		return instance;
	}

	/**
	 * A null or empty map gives empty RequestParams. Values are passed to put as they are.
	 */
	private RequestParams buildParams(Map<String, Object> params) {
		RequestParams rp = new RequestParams();
		if (params != null && params.size() > 0) {
			for (Iterator<?> iterator = params.entrySet().iterator(); iterator
					.hasNext();) {
				Map.Entry entry = (Map.Entry<String, Object>) iterator.next();
				String key = (String) entry.getKey();
				Object val = entry.getValue();
				rp.put(key, val);
			}
		}
		return rp;
	}
	
	final void logFailure(int statusCode, String url, RequestParams params, String responseString, Throwable error) {
		String postParams = "";
		// For url "a/b" and params "x=1" the reported url is "a/b&x=1". With no params it stays
		// "a/b".
		if (params != null && !TextUtils.isEmpty(params.toString())) {
			postParams = "&" + params.toString();
		}
		reportError(statusCode, url + postParams, responseString, error);
	}

	private void reportError(int statusCode, String url, String responseString, Throwable error) {
		/**上报错误日志*/
		/** 请求名URL | 错误内容 */
		try {
			// A null body always gives an error entry. For a non-null body, an entry needs a
			// statusCode other than the one the endpoint treats as success, or a network error.
			String errorBody = null;
			if(responseString != null) {
				// A body that is not a JSON object (e.g. the app list's array) is no error by itself; a
				// failed request is still logged below.
				JSONObject jsonResult = null;
				try {
					jsonResult = new JSONObject(responseString);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// optInt gives 0 when the key is missing, and 0 is also used when the body is not
				// a JSON object. A non-JSON body on the login URL therefore counts as an error.
				int statusCodeInResponse = jsonResult != null ? jsonResult.optInt("statusCode") : 0;
				// Login reports success as statusCode 1; every other URL reports success as 0.
				if (url.contains(ApiUrls.LOGIN_URL)) {
					if (statusCodeInResponse != 1)
						errorBody = "Http_SC: " + statusCode + ", response: " + URLEncoder.encode(responseString, "utf-8");
				} else {
					if (statusCodeInResponse != 0)
						errorBody = "Http_SC: " + statusCode+ ", response: " + URLEncoder.encode(responseString, "utf-8");
				}
			}else {
				errorBody = "Http_SC: " + statusCode+ ", response: " + responseString;
			}
			// A network error always produces an entry, with its message appended to the status
			// and body.
			if (error!=null) {
				if (errorBody == null)
					errorBody = "Http_SC: " + statusCode + ", response: " + URLEncoder.encode(responseString, "utf-8");
				errorBody += ", " + error.getMessage();
			}
			
			String userId = "";
			// The entry is saved only while a user is signed in. A missing user id is stored as
			// empty.
			if (EClassApplication.getApplication().getCurrentUser() != null) {
				userId = EClassApplication.getApplication().getCurrentUser().getUserId();
				if (TextUtils.isEmpty(userId)) 
					userId = "";
				if (!TextUtils.isEmpty(errorBody)) 
					ErrorLogStore.save(userId, url, errorBody);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void cancelRequestsForContext(Context context) {
		LogUtil.info(TAG, "cancelRequest context called: " + context);
		HttpClientHolder.getClient().cancelRequests(context, true);
	}
	
	
	public void sendGet(Context context, RequestConfig requestConfig, ResponseCallback callback){
		// When offline, the request is not sent: a toast is shown, the user is logged out and the
		// callback is never called.
		if (EClassApplication.getApplication().checkOfflineStatus()) {
			ToastUtil.showNoticeToast(context, R.string.msg_online_logout);
			EClassApplication.getApplication().logout(context);
			return ;
		}

		String url = requestConfig.getUrl();
		RequestParams params = buildParams(requestConfig.getParams());

		LogUtil.debug(TAG,"get url: "+url+"&"+params);
		// The timeout is set on the shared client, so it stays in force for the client until
		// another send changes it.
		HttpClientHolder.getClient().setTimeout(requestConfig.getTimeout());
		GetResponseHandler handler = new GetResponseHandler(this, url, params, requestConfig, callback);
		// A tag is attached only when one is given, which is what cancelRequestsForTag matches
		// against.
		if (!TextUtils.isEmpty(requestConfig.getTag())) {
			handler.setTag(requestConfig.getTag());
		}
		HttpClientHolder.getClient().get(context, url, params,handler);
	}
	

	public void cancelRequestsForTag(String tag) {
		LogUtil.info(TAG, "cancelRequest tag called: " + tag);
		HttpClientHolder.getClient().cancelRequestsByTAG(tag, true);
	}


	public void cancelAllRequests() {
		LogUtil.info(TAG, "cancelAllRequest called");
		HttpClientHolder.getClient().cancelAllRequests(true);
	}

	public void sendPost(Context context, RequestConfig requestConfig, ResponseCallback callback) {
		if (EClassApplication.getApplication().checkOfflineStatus()) {
			ToastUtil.showNoticeToast(context, R.string.msg_online_logout);
			EClassApplication.getApplication().logout(context);
			return ;
		}

		String url = requestConfig.getUrl();
		RequestParams params = buildParams(requestConfig.getParams());
		LogUtil.debug(TAG, "post url: " + url + ", RequestParams: "
				+ params);
		HttpClientHolder.getClient().setTimeout(requestConfig.getTimeout());
		PostResponseHandler handler = new PostResponseHandler(this, url, params, requestConfig, callback);
		if (!TextUtils.isEmpty(requestConfig.getTag())) {
			handler.setTag(requestConfig.getTag());
		}
		HttpClientHolder.getClient().post(context, url, params, handler);
	}

}
