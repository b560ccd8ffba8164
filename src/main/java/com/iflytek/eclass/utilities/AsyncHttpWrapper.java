/*
 * Sends GET and POST requests through one shared async HTTP client, but only after an offline
 * check that can log the user out instead. Each request wraps the caller's handler in an inner
 * handler that logs the outcome and runs preHandleResult before passing the result on unchanged.
 * preHandleResult reads the body's statusCode and saves an error-log entry for the signed-in user
 * when the code is unexpected or the request failed. The cancel methods and setTimeOut act on the
 * same client, so they affect every request made through this wrapper.
 */
package com.iflytek.eclass.utilities;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.iflytek.eclass.R;
import com.iflytek.eclass.common.ApiUrls;
import com.iflytek.eclass.http.HttpClientHolder;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.storage.ErrorLogStore;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.net.URLEncoder;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class AsyncHttpWrapper {
	private AsyncHttpClient mHttpClient;
	public final static String TAG = "HttpRequester";
	public final static int CONNECT_TIMEOUT = 10000;
	public final static int CONNECT_TIMEOUT_LONG = 25000;

	public AsyncHttpWrapper () {
        // A new instance always starts with a null client, so this block runs on every
        // construction and each wrapper owns its own client.
        if (mHttpClient == null) {
            mHttpClient = HttpClientHolder.newClient();
            mHttpClient.setTimeout(CONNECT_TIMEOUT);
            // Allows up to 3 retries, passing the same 10000 ms value as the retry timeout.
            mHttpClient.setMaxRetriesAndTimeout(3, CONNECT_TIMEOUT);
        }
    }

    /**
     * Returns false when checkOfflineStatus reports true; it first shows the msg_online_logout
     * toast and logs the user out. Both get and post then send nothing and never call the caller's
     * handler.
     */
    public static boolean checkNetRequestCondition(Context context) {
        boolean isOnline = EClassApplication.getApplication().checkOfflineStatus();
        if (isOnline) {
            ToastUtil.showNoticeToast(context, R.string.msg_online_logout, Toast.LENGTH_LONG);
            EClassApplication.getApplication().logout(context);

            return false;
        }

        return true;
    }

    /**
     * Appends the params' text after "&" so the stored URL carries the request data; for example
     * "a?x=1" with params "y=2" becomes "a?x=1&y=2". The LOGIN_URL check later runs on this longer
     * string.
     */
    final void preHandleResult(int httpCode, String url, RequestParams params, String responseString, Throwable error) {
        String fullUrl = url;
        if (params != null && !TextUtils.isEmpty(params.toString())) {
            fullUrl += "&" + params.toString();
        }
        preHandleResult(httpCode, fullUrl, responseString, error);
    }

    /**
     * A body that is not a JSON object (e.g. a label list's array) reads as statusCode 0. It also
     * catches every other failure here, so the caller's handler still runs afterwards.
     */
    private void preHandleResult(int httpCode, String url, String responseString, Throwable error) {
        try {
            String log = null;
            if (responseString != null) {
                JSONObject resultObject = null;
                try {
                    resultObject = new JSONObject(responseString);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // optInt yields 0 when the key is absent, so a JSON object without statusCode
                // counts as a normal non-login reply.
                int statusCode = resultObject != null ? resultObject.optInt("statusCode") : 0;
                // Login replies are expected to carry statusCode 1 and all other replies 0. For
                // example, a non-login body {"statusCode":3} is logged, and a non-JSON login body
                // (read as 0) is logged too.
                if (url.contains(ApiUrls.LOGIN_URL)) {
                    if (statusCode != 1) {
                        // URL-encodes the body as UTF-8 so that any characters in it end up as one
                        // flat string in the stored entry.
                        log = "Http_SC: " + httpCode + ", response: " + URLEncoder.encode(responseString, "utf-8");
                    }
                } else {
                    if (statusCode != 0) {
                        log = "Http_SC: " + httpCode + ", response: " + URLEncoder.encode(responseString, "utf-8");
                    }
                }
            } else {
                // A null body is always logged, as the text "response: null".
                log = "Http_SC: " + httpCode + ", response: " + responseString;
            }

            if (error != null) {
                // log is still null here only when the body was non-null and its status code was
                // the expected one, so encode never receives null.
                if (log == null) {
                    log = "Http_SC: " + httpCode + ", response: " + URLEncoder.encode(responseString, "utf-8");
                }
                log = log + ", " + error.getMessage();
            }

            // Error logs are only recorded while a user is signed in
            if (EClassApplication.getApplication().getCurrentUser() != null) {
                String userId = EClassApplication.getApplication().getCurrentUser().getUserId();
                if (TextUtils.isEmpty(userId)) {
                    // Replaces a null or empty user id with "" before it is stored.
                    userId = "";
                }

                // Nothing is stored when neither the status code nor an error called for an entry.
                if (!TextUtils.isEmpty(log)) {
                    ErrorLogStore.save(userId, url, log);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancelAllRequests(boolean mayInterruptIfRunning) {
        LogUtil.info(TAG, "cancelAllRequests", String.valueOf(mayInterruptIfRunning));
        mHttpClient.cancelAllRequests(mayInterruptIfRunning);
    }

    public void cancelRequests(Context context, boolean mayInterruptIfRunning) {
        LogUtil.info(TAG, "cancelRequests", String.valueOf(mayInterruptIfRunning));
        mHttpClient.cancelRequests(context, mayInterruptIfRunning);
    }

    public void cancelRequestsByTAG(String tag, boolean mayInterruptIfRunning) {
        LogUtil.info(TAG, "cancelRequestsByTAG", tag + "," + String.valueOf(mayInterruptIfRunning));
        mHttpClient.cancelRequestsByTAG(tag, mayInterruptIfRunning);
    }

	public void get(Context context, String url, RequestParams params,
            TextHttpResponseHandler responseHandler) {
		get(context, null, url, params, responseHandler);
	}
	
	public void get(Context context, String url, TextHttpResponseHandler responseHandler) {
		get(context, null, url, null, responseHandler);
	}
	
	public void get(Context context, String tag, final String url, final RequestParams params,
			final TextHttpResponseHandler responseHandler) {
		
		if (checkNetRequestCondition(context)) {
			LogUtil.info(TAG, "get", "url: " + url + ", RequestParams: " + params);

			// The order here is console log, then preHandleResult, then the caller's handler, so
			// the error entry is stored before the caller reacts.
			TextHttpResponseHandler asyncHttpResponseHandler = new TextHttpResponseHandler() {
				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
					LogUtil.info(TAG, "get failure, url: " + url + ", response: " + responseString + (error == null ? "" : (", " + error.getMessage())));
                    preHandleResult(statusCode, url, params, responseString, error);
					responseHandler.onFailure(statusCode, headers, responseString, error);
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, String responseString) {
					LogUtil.info(TAG, "get success, url: " + url + ", response: " + responseString);
                    preHandleResult(statusCode, url, params, responseString, null);
					responseHandler.onSuccess(statusCode, headers, responseString);
				}
			};

            // Only a non-empty tag is set; cancelRequestsByTAG can then cancel this request.
            if (!TextUtils.isEmpty(tag)){
                asyncHttpResponseHandler.setTag(tag);
            }

            // A null params uses the client's overload that takes no parameters.
            if (params == null) {
                mHttpClient.get(context, url, asyncHttpResponseHandler);
            } else {
                mHttpClient.get(context, url, params, asyncHttpResponseHandler);
            }
		}
	}

	public void post(Context context, String url, RequestParams params,
			TextHttpResponseHandler responseHandler) {
		post(context, null, url, params, responseHandler);
	}

	public void post(Context context, String tag, final String url, final RequestParams params,
			final TextHttpResponseHandler responseHandler) {
		
		if (checkNetRequestCondition(context)) {
			LogUtil.info(TAG, "post", "url: " + url + ", RequestParams: " + params);
			
        	TextHttpResponseHandler asyncHttpResponseHandler = new TextHttpResponseHandler() {
				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
					LogUtil.info(TAG, "post failure, url: " + url + ", response: " + responseString + (error == null ? "" : (", " + error.getMessage())));
					preHandleResult(statusCode, url, params, responseString, error);
					responseHandler.onFailure(statusCode, headers, responseString, error);
				}
				
				@Override
				public void onSuccess(int statusCode, Header[] headers, String responseString) {
					LogUtil.info(TAG, "post success, url: " + url + ", response: " + responseString);
					preHandleResult(statusCode, url, params, responseString, null);
					responseHandler.onSuccess(statusCode, headers, responseString);
				}
			};
            if (!TextUtils.isEmpty(tag)){
                asyncHttpResponseHandler.setTag(tag);
            }

            if (params == null) {
                // A null params is replaced by an empty RequestParams, so the POST still goes out
                // with no fields.
                mHttpClient.post(context, url, new RequestParams(), asyncHttpResponseHandler);
            } else {
                mHttpClient.post(context, url, params, asyncHttpResponseHandler);
            }
		}
	}
	
	/**
	 * Changes the timeout on the shared client for every later request from this wrapper, and
	 * returns this so calls can be chained.
	 */
	public AsyncHttpWrapper setTimeOut(int connectionTimeout) {
		mHttpClient.setTimeout(connectionTimeout);
		return this;
	}
}
