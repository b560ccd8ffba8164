/*
 * Shows the analysis of one homework for a single class in a WebView loaded from a local HTML
 * asset. onCreate reads the homework id, title, class id and deadline from the Intent, then
 * returns early with an error toast if there is no token. Otherwise it sets the title text and
 * loads the page. When the page finishes loading, callJavaScript runs total_overview with the
 * token-bearing API URL, class id, homework id and deadline. Back is the only button handled;
 * there is no class switching.
 */
package com.iflytek.eclass.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.common.ApiUrls;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.sunflower.FlowerCollector;

public class HomeworkAnalysisDetailView2 extends InsideActivity {
	
	/**
	 * Intent extra keys: an int homework id, plus strings for the title, class id and deadline.
	 */
	public static final String EXTRA_HOMEWORK_ID = "EXTRA_HOMEWORK_ID";
	public static final String EXTRA_HOMEWORK_TITLE = "EXTRA_HOMEWORK_TITLE";
	public static final String EXTRA_CLASS_ID = "EXTRA_CLASS_ID";
	public static final String EXTRA_DEAD_TIME = "EXTRA_DEAD_TIME";

	private String appToken;
	EClassApplication app;
	
	/**
	 * Defaults to -1 when the extra is missing; onPageFinished turns it into a string before
	 * passing it to the page.
	 */
	int homeworkId;
	private String homeworkTitle;
	
	private WebView mWebView;
	
	String classId = "";
	
	String deadTime = "";
			
	public void buttonClick(View v) {
		switch (v.getId()) {
		
		// 返回按钮
		case R.id.back: {
		    finish();
			break;
		}
		}
	}

	/**
	 * Uses the same scheme as the class-switching report screen: only String arguments are
	 * written, single-quoted, with backslashes escaped before quotes, and script errors go to
	 * Android.onError. For example ("total_overview","u","3","12","d") loads
	 * javascript:try{total_overview('u','3','12','d')}catch(error){Android.onError(error.message);}.
	 */
	@JavascriptInterface
	public void callJavaScript(String methodName, Object... parems) {
		StringBuilder buffer = new StringBuilder();
		buffer.append("javascript:try{");
		buffer.append(methodName).append("(");

		for (int i = 0; i < parems.length; i++) {
			Object item = parems[i];
			if (item instanceof String) {
				// escape so the value stays inside the quoted JS string
				buffer.append("'").append(((String) item).replace("\\", "\\\\").replace("'", "\\'")).append("'");
			}
			// TODO:增加其他不同类型的参数支持.

			if (i < parems.length - 1) {
				buffer.append(",");
			}
		}

		buffer.append(")}catch(error){Android.onError(error.message);}");
		mWebView.loadUrl(buffer.toString());
	}

	/**
	 * Registered with the page as "Android"; onError adds the prefix "script error: " before
	 * logging.
	 */
	public class WebAppInterface {
		
		Context mContext;

		/** Instantiate the interface and set the context */
		WebAppInterface(Context c) {
			mContext = c;
		}

		

		/** Log a message from the web page */
		@JavascriptInterface
		public void log(String msg) {
			LogUtil.info("AnswerStatisticsJS", msg);
		}

		@JavascriptInterface
		public void onError(String message) {
			LogUtil.info("AnswerStatisticsJS", "script error: " + message);
		}

	}
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homework_analysis_midea_report);
		
		Intent intent = getIntent();
		homeworkId = intent.getIntExtra(EXTRA_HOMEWORK_ID, -1);
		homeworkTitle = intent.getStringExtra(EXTRA_HOMEWORK_TITLE);
		classId = intent.getStringExtra(EXTRA_CLASS_ID);
		deadTime = intent.getStringExtra(EXTRA_DEAD_TIME);
		
		app = (EClassApplication) getApplicationContext();
		// 统计活跃用户
		if (app.getCurrentUser() != null && !TextUtils.isEmpty(app.getCurrentUser().getUserId())) {
			FlowerCollector.setUserID(this, app.getCurrentUser().getUserId());
		}
		
		appToken = app.getToken();
		// Returning here skips the title and WebView setup, so the page is never loaded.
		if (null == appToken || appToken.isEmpty()) {
			ToastUtil.showErrorToast(HomeworkAnalysisDetailView2.this, getResources().getString(R.string.info_token_fail));
			return;
		}
		
		((TextView)findViewById(R.id.title)).setText(homeworkTitle);

		
		mWebView = (WebView) findViewById(R.id.web_view);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setSavePassword(false);
		mWebView.addJavascriptInterface(new WebAppInterface(this), "Android");
        mWebView.loadUrl("file:///android_asset/analysis/detail_work.html");
        
        mWebView.setWebViewClient(new WebViewClient() {
        	@Override
        	public void onPageFinished(WebView view, String url) {
        		// The token is read again from app when the page finishes, not taken from the
        		// appToken checked in onCreate.
        		String overviewUrl = ApiUrls.SECONDARY_BASE_URL + "&access_token=" + app.getToken();
        		// This local name shadows the int field, so the field is reached through the
        		// outer-class reference.
        		String homeworkId = String.valueOf(HomeworkAnalysisDetailView2.this.homeworkId);
        		
        		callJavaScript("total_overview", overviewUrl, classId, homeworkId, deadTime);
        	}
		});
        
  
	}
}
