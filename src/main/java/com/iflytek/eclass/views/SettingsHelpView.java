/*
 * Shows two help pages in an embedded WebView, with two tab labels that switch between them.
 * onCreate sets up the layout and enables JavaScript and zoom. It loads the first page only when
 * NetworkUtil reports a connection and otherwise shows a toast, then installs the Chrome and view
 * clients. buttonClick takes the clicked view and handles back and tab taps. Each tab's enabled
 * flag stands for "not currently selected": tapping a tab disables it and enables the other, and
 * the error callback re-enables both.
 */
package com.iflytek.eclass.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.net.http.SslError;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.sunflower.FlowerCollector;
import com.iflytek.utilities.NetworkUtil;

public class SettingsHelpView extends BaseActivity {
    private static String TAG = SettingsHelpView.class.getSimpleName();

    private EClassApplication app;
    Context context;
    private TextView tab1,tab2;

    private WebView webview;
    
    public void buttonClick(View v) {
		switch (v.getId()) {
			case R.id.back:case R.id.help_image_back:
				finish();
				break;
			case R.id.tab1:
				// Only an enabled tab reacts, so tapping the tab already showing does nothing;
				// disabling it marks it as selected and frees the other tab.
				if(tab1.isEnabled()) {
					tab1.setEnabled(false);
					tab2.setEnabled(true);
					webview.loadUrl("http://help-site.example/ejx/htmls/help.html");
				}
				break;
			case R.id.tab2:
				if(tab2.isEnabled()) {
					tab2.setEnabled(false);
					tab1.setEnabled(true);
					webview.loadUrl("http://help-site.example/ejx/htmls/question.html");
				}
				break;
		}
	}

    /**
     * 初始化界面
     */
	@SuppressLint("SetJavaScriptEnabled")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application object is cast to EClassApplication so its current user's id can tag the
        // statistics SDK right away.
        app = (EClassApplication) this.getApplicationContext();  
        context = this;    
        
		// 初始统计SDK
		FlowerCollector.setUserID(this, app.getCurrentUser().getUserId());
		
        setContentView(R.layout.settings_common_problem);

        tab1 = (TextView)findViewById(R.id.tab1);
        tab2 = (TextView)findViewById(R.id.tab2);

        webview = (WebView) findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setSavePassword(false);

        
        // 获取常见问题
        if (NetworkUtil.isNetworkAvailable()) {
        	webview.loadUrl("http://help-site.example/ejx/htmls/help.html");
        } else {
        	ToastUtil.showNoticeToast(this, R.string.info_nonet);
        }
        
        // Both overrides only forward to the base class or do nothing, so page progress and titles
        // have no visible effect on this screen.
        webview.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int progress) {
			}
			
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
			}
		});
        
        webview.setWebViewClient(new WebViewClient(){
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}
			
			// A toast is shown and both tabs are re-enabled, so clicking the same tab again
			// reloads its page.
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				tab1.setEnabled(true);
				tab2.setEnabled(true);
				ToastUtil.showErrorToast(context, "加载帮助失败");
			}
			
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler,
					SslError error) {
				// 默认实现会取消加载
				super.onReceivedSslError(view, handler, error);
			}
			
			// Loading the url in the same view and returning true keeps followed links inside this
			// WebView instead of handing them to another app.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
	}
}
