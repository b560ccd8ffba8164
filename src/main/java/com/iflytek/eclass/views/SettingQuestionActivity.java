/*
 * Shows help content from two web pages in a WebView, with two tab labels switching between them.
 * onCreate sets up the view, loads the first page and installs the clients, while buttonClick
 * handles the back buttons and the tab taps. A tab's enabled flag marks it as selectable: tapping
 * an enabled tab disables it, enables the other one and loads its page.
 */
package com.iflytek.eclass.views;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.sunflower.FlowerCollector;

/**
 * 常见问题打开WEB页面
 */

public class SettingQuestionActivity extends BaseActivity {
    private WebView webview;
    private TextView tab1, tab2;
    private static String TAG = SettingQuestionActivity.class.getSimpleName();
    private EClassApplication app;

    /**
     * Both back ids close the screen in the same way.
     */
    public void buttonClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.help_image_back:
                finish();
                break;
            case R.id.tab1:
                // A disabled tab is the one being shown; this check skips a reload when the
                // current tab is handled again.
                if (tab1.isEnabled()) {
                    tab1.setEnabled(false);
                    tab2.setEnabled(true);
                    webview.loadUrl("http://help-center.example/ejx/htmls/help.html");
                }
                break;
            case R.id.tab2:
                if (tab2.isEnabled()) {
                    tab2.setEnabled(false);
                    tab1.setEnabled(true);
                    webview.loadUrl("http://help-center.example/ejx/htmls/question.html");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        app = (EClassApplication) getApplicationContext();
        // The chained call needs a current user, or it throws a NullPointerException before the
        // layout is set.
        FlowerCollector.setUserID(SettingQuestionActivity.this, app.getCurrentUser().getUserId());
        setContentView(R.layout.settings_common_problem);
        tab1 = (TextView) findViewById(R.id.tab1);
        tab2 = (TextView) findViewById(R.id.tab2);
        webview = (WebView) findViewById(R.id.webview);

        // JavaScript is turned on so the help pages can run their scripts, and the built-in zoom
        // controls let the user scale the content.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.loadUrl("http://help-center.example/ejx/htmls/help.html");
        // The title callback only calls the default, and progress updates are ignored.
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }
        };
        webview.setWebChromeClient(wvcc);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);

            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                // Shows an error toast for each error reported through this callback; nothing
                // retries the load.
                ToastUtil.showErrorToast(SettingQuestionActivity.this, "加载帮助失败");
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {

                // the default handling cancels the load on certificate errors
                super.onReceivedSslError(view, handler, error);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // 必须load,加载页面
                view.loadUrl(url);

                // Returning true tells the WebView the app handled the URL itself, so the loadUrl
                // call above is what actually opens the link inside this view.
                return true;
            }
        });
    }

}
