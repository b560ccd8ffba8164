/*
 * Shows the page named by the EXTRA_STROKE_URL extra in a WebView and closes on any tap, on the
 * root view or on the page. Network images stay blocked while the page loads and are unblocked by
 * the chrome client once progress reaches 100.
 */
package com.iflytek.eclass.views;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.sunflower.FlowerCollector;

public class ChineseCharacterStrokeView extends InsideActivity {

	public static final String EXTRA_STROKE_URL = "EXTRA_STROKE_URL";
	private final String TAG = "ChineseCharacterStrokeView";
	private EClassApplication app;

	private WebView strokeWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.chinese_character_stroke);
		
		 app = (EClassApplication) getApplicationContext();
		 FlowerCollector.setUserID(this,app.getCurrentUser().getUserId());
		 
		 findViewById(R.id.chinese_character_stroke_root).setOnClickListener(new View.OnClickListener() {
			 
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		 
		strokeWebView = (WebView) findViewById(R.id.wv_chinese_character_stroke);
		
		// Every touch on the WebView finishes the activity and is consumed, so the page itself
		// never receives touches or scrolling.
		strokeWebView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				finish();
				return true;
			}
		});

		WebSettings settings = strokeWebView.getSettings();
		settings.setBuiltInZoomControls(false);	
		settings.setSupportZoom(false);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setSaveFormData(true);
		settings.setJavaScriptEnabled(true);
		// This later call overrides the setUseWideViewPort(true) above, so the wide viewport ends
		// up off.
		settings.setUseWideViewPort(false);
		settings.setSavePassword(false);
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染的优先级
		// Network images stay blocked until onProgressChanged below reports the page loaded.
		settings.setBlockNetworkImage(true);   //把图片加载放在最后来加载渲染
		settings.setDomStorageEnabled(true);
		// Sets the cache to 1024×1024×8 = 8,388,608 bytes, stored under the activity's cache
		// directory.
		settings.setAppCacheMaxSize(1024*1024*8);//设置缓冲大小
		String appCacheDir = this.getCacheDir().getAbsolutePath();
		settings.setAppCachePath(appCacheDir);
		settings.setAllowFileAccess(true);
		settings.setAppCacheEnabled(true);
		settings.setGeolocationEnabled(true);
		String dir = "/data/data/org.iflytek.ChineseStroke/databases/";
		settings.setGeolocationDatabasePath(dir);
		
		String url = this.getIntent().getStringExtra(EXTRA_STROKE_URL);
		
		// A missing extra is logged and an empty string is loaded instead.
		if(url == null){
			url = "";
			LogUtil.error(TAG, "can't find link");
		}
		
		strokeWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				if (newProgress == 100) {
					view.getSettings().setBlockNetworkImage(false);
				}
			}
		});
		
		strokeWebView.loadUrl(url);
	}
}
