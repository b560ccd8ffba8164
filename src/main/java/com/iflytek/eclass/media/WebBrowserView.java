/*
 * Activity that shows the URL from the "browserurl" extra in a WebView with JavaScript and DOM
 * storage enabled. BrowserChromeClient updates the progress bar and title view. BrowserViewClient
 * keeps link navigation inside the same WebView and toasts load errors. The back key walks the
 * WebView history before leaving, and onPause and onResume pause and resume the WebView.
 */
package com.iflytek.eclass.media;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.PluginState;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.eclass.R;
import com.iflytek.eclass.views.InsideActivity;

import java.lang.reflect.InvocationTargetException;

public class WebBrowserView extends InsideActivity implements OnClickListener {

	static final String TAG = WebBrowserView.class.getSimpleName();

	private String url = "";

	/**
	 * Schemes that normalizeUrl accepts unchanged, matched as case-sensitive prefixes.
	 */
	private static final String HTTP_PREFIX = "http://";
	private static final String HTTPS_PREFIX = "https://";
	private static final String FILE_PREFIX = "file://";
	private static final String CONTENT_PREFIX = "content://";

	private Toast toast;

	private WebView webView;
	ProgressBar progressBar;
	TextView titleView;

	private WebChromeClient chromeClient = new BrowserChromeClient(this);

	@SuppressLint("ShowToast")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_browse_view);
		// A missing extra gives null, which the emptiness check below handles like an empty value.
		url = getIntent().getStringExtra("browserurl");

		toast = Toast.makeText(this, "", Toast.LENGTH_LONG);

		// An empty URL finishes before initViews, so webView and the other views are never set up.
		if (TextUtils.isEmpty(url)) {
			Log.e(TAG, "url is false");
			toast.setText(getResources().getString(R.string.web_url_invalid));
			toast.show();
			finish();
			return;
		}

		initViews();

	}

	private String normalizeUrl(String url) {
		return (isHttpUrl(url) || isContentUrl(url) || isFileUrl(url) || isHttpsUrl(url)) ? url
				: (HTTP_PREFIX + url);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initViews() {
		webView = (WebView) findViewById(R.id.webview);
		progressBar = (ProgressBar) findViewById(R.id.web_progressBar);
		titleView = (TextView) findViewById(R.id.title_txt);
		((ImageView) findViewById(R.id.back)).setOnClickListener(this);

		// WEB SETTING
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setUserAgentString(settings.getUserAgentString());
		settings.setBuiltInZoomControls(true);
		settings.setSavePassword(false);
		settings.setPluginState(PluginState.ON);
		settings.setLoadWithOverviewMode(true);

		webView.setWebChromeClient(chromeClient);
		// Loads the normalized URL; the url field keeps the raw extra.
		webView.loadUrl(normalizeUrl(url));
		webView.setWebViewClient(new BrowserViewClient(this));
	}

	/**
	 * 获取当前加载页URL
	 */
	private String currentUrl() {
		return webView != null ? webView.getUrl() : "";
	}

	private boolean isHttpUrl(String url) {
		return url.startsWith(HTTP_PREFIX);
	}

	/**
	 * 刷新
	 */
	private void reloadPage() {
		if (webView != null) {
			webView.reload();
		}
	}

	private boolean isHttpsUrl(String url) {
		return url.startsWith(HTTPS_PREFIX);
	}

	private boolean isFileUrl(String url) {
		return url.startsWith(FILE_PREFIX);
	}

	private boolean isContentUrl(String url) {
		return url.startsWith(CONTENT_PREFIX);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean consumed = false;

		// With history, back goes to the previous page and the event is consumed; otherwise the
		// default handling runs.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			consumed = true;
		} else {
			consumed = super.onKeyDown(keyCode, event);
		}

		return consumed;
	}

	@Override
	protected void onPause() {
		super.onPause();

		try {
			// WebView.onPause is looked up and called by reflection; a lookup or invocation
			// failure is only printed.
			webView.getClass().getMethod("onPause").invoke(webView,
					(Object[]) null);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

		webView.onResume();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The title-bar back icon closes the activity, unlike the back key, which first steps
		// through page history.
		case R.id.back:
			finish();
			break;

		default:
			break;
		}
	}

}
