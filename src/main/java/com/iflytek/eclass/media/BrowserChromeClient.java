/*
 * Feeds page-load progress and page titles from the WebView into WebBrowserView's progress bar and
 * title view, which are package fields of the owner.
 */
package com.iflytek.eclass.media;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class BrowserChromeClient extends WebChromeClient {
	final WebBrowserView owner;

	BrowserChromeClient(WebBrowserView webBrowserView) {
		owner = webBrowserView;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// At 100 the bar hides. It is re-shown with a loading title whenever it is not visible.
		if (newProgress == 100) {
			owner.progressBar.setVisibility(View.GONE);
		} else {
			// Only the first update of a load sets the loading title, so a page title received
			// mid-load is not overwritten by later progress.
			if (View.VISIBLE != owner.progressBar.getVisibility()) {
				owner.titleView.setText("加载中...");
				owner.progressBar.setVisibility(View.VISIBLE);
				owner.progressBar.setProgress(newProgress);
			} else {
				owner.progressBar.setProgress(newProgress);
			}
		}

	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);

		// Replaces the loading title once the page supplies its own.
		owner.titleView.setText(title);
	}
}
