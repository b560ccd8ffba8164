/*
 * Web view client for WebBrowserView. It keeps every link navigation inside the same WebView,
 * toasts the description of load errors, and leaves page-finished and SSL errors to the default
 * handling.
 */
package com.iflytek.eclass.media;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class BrowserViewClient extends WebViewClient {
	final WebBrowserView owner;

	BrowserViewClient(WebBrowserView webBrowserView) {
		owner = webBrowserView;
	}

	@Override
	public void onPageFinished(WebView view, String url) {

		super.onPageFinished(view, url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		// The owning activity serves as the toast's context.
		Toast.makeText(owner, "Oh no! " + description, Toast.LENGTH_SHORT)
				.show();
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {

		// The default handling cancels the load on an SSL error.
		super.onReceivedSslError(view, handler, error);
	}

	/**
	 * Loading the URL into the same view and returning true keeps navigation inside this WebView.
	 */
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		view.loadUrl(url);

		return true;

	}
}
