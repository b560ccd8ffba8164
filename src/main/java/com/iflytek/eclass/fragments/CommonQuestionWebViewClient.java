/*
 * WebView client for the common-questions page. Every link the page opens loads in the same
 * WebView instead of leaving the app, and a load error shows a toast on the fragment's activity.
 */
package com.iflytek.eclass.fragments;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.iflytek.eclass.utilities.ToastUtil;

/*package*/ class CommonQuestionWebViewClient extends WebViewClient {

    final CommonQuestionFragment fragment;

    /*package*/ CommonQuestionWebViewClient(CommonQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Uses fragment.getActivity() for the toast, so the fragment must still be attached when
        // the error arrives.
        ToastUtil.showErrorToast(fragment.getActivity(), "加载常见问题失败");
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // 证书校验失败时取消加载
        super.onReceivedSslError(view, handler, error);
    }

}
