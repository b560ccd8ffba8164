/*
 * Shows the experience page in a WebView built at runtime, under a top bar with return and share
 * actions. onCreateView sets up the bar and builds the WebView only when the network is up;
 * otherwise it shows a no-network toast and hides the loading view. Script on the page calls
 * WebAppInterface, bound as "Android". That interface forwards share and close requests as handler
 * messages 0 and 1 to handleMessage, while top-bar clicks reach the same actions directly.
 * onDestroyView dismisses the share dialog and tears down the WebView.
 */
package com.iflytek.eclass.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.iflytek.eclass.R;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.NetAlertEnum;
import com.iflytek.eclass.views.dialog.ShareDialog;
import com.iflytek.utilities.NetworkUtil;
import com.iflytek.utilities.TopBar;

/**
 * 【体验云学堂】
 */
public class ExperienceEClassFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = "ExperienceEClassFragment";

    /**
     * Stays null when there was no network at creation, and is set back to null by destroyWebView;
     * onBackPressed checks for null for that reason.
     */
    private WebView webView;
    private ShareDialog shareDialog;
    private FrameLayout webContainer;
    private TopBar topBar; // 【体验云学堂】页面导航栏

    private void initWebView() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Created from the application context, not the activity, and added to webContainer by
        // hand, so webContainer must be assigned first, as onCreateView does.
        webView = new WebView(EClassApplication.getApplication());
        webView.setLayoutParams(layoutParams);
        webContainer.addView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // Exposes the interface to page script as the global object "Android"; script can call
        // only the methods marked @JavascriptInterface.
        webView.addJavascriptInterface(new WebAppInterface(getActivity()), "Android");
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after each finished page load, including later navigations, so the loading
                // view may be hidden more than once.
                hideLoadingView();
            }

        });
        webView.loadUrl("http://school.example/ejx/htmls/experience/index.html");
    }

    /**
     * Goes through getView(), so it works only while the fragment's view exists.
     */
    final void hideLoadingView() {
        getView().findViewById(R.id.loading_view).setVisibility(View.GONE);
    }

    /**
     * 初始化topBar
     *
     * @param rootView
     * @return void
     */
    private void initTopBar(View rootView) {
        topBar = (TopBar) rootView.findViewById(R.id.top_bar);
        topBar.setupLeft(true, R.string.experience_eclass, this);
        topBar.setLeftText(R.string.label_return);
        topBar.setRightIcon(R.drawable.ico_share);
        topBar.setRightListener(this);
    }

    private void destroyWebView() {
        // The WebView is detached from its container before it is destroyed. The null check covers
        // the no-network path, where it was never built.
        webContainer.removeAllViews();
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    // //////共享处理/////////////
    private void openShareDialog() {
        // Created lazily and reused on later opens.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(getActivity());
        }
        shareDialog.show();
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed and dropped only when it is showing; a hidden one is kept.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
            shareDialog = null;
        }

        // Runs before super so the WebView is gone before the base class handles view teardown.
        destroyWebView();

        super.onDestroyView();
    }

    @Override
    public int onBackPressed() {
        // 网页可后退时先后退，否则关闭页面
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            getActivity().finish();
        }
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_experience_eclass, container, false);

        initTopBar(rootView);

        webContainer = (FrameLayout) rootView.findViewById(R.id.web_container);

        if (NetworkUtil.isNetworkAvailable()) {
            initWebView();
        } else {
            NetAlertEnum.NO_NET.showToast();
            rootView.findViewById(R.id.loading_view).setVisibility(View.GONE);
        }
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void handleMessage(Message message) {
        // Codes 0 and 1 are the ones WebAppInterface sends; any other code is ignored.
        switch (message.what) {
        case 0:
            openShareDialog();
            break;
        case 1:
            getActivity().finish();
            break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.left_area:
            getActivity().finish();
            break;
        case R.id.right_area:
            openShareDialog();
            break;
        }
    }

    /** app交互javascript接口 */
    public class WebAppInterface {
        /**
         * The activity passed in at initWebView, used only for toasts.
         */
        Context mContext;

        /** Instantiate the interface and set the context */
        WebAppInterface(Context c) {
            mContext = c;
        }

        /** Show a toast from the web page */
        @JavascriptInterface
        public void showToast(String toast) {
            Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
        }

        /** 体验云学堂关闭 */
        @JavascriptInterface
        public void finish() {
            // Methods called from script run on the WebView's JavaBridge thread, not the UI
            // thread, so the finish request is handed off as message 1 to be handled in
            // handleMessage.
            getHandler().sendEmptyMessage(1);
        }

        @JavascriptInterface
        public void showShareDialog() {
            // Sends message 0, which handleMessage turns into openShareDialog.
            getHandler().sendEmptyMessage(0);
        }
    }
}
