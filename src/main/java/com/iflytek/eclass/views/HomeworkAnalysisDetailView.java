/*
 * Shows a per-class score report for one homework in a WebView, with a popup list for switching
 * between the classes passed in the launching Intent. onCreate reads the extras, then stops early
 * with an error toast when there is no token. Otherwise it builds the class selector and loads a
 * local HTML page. Once that page finishes loading, callJavaScript runs score_overview with the
 * token-bearing URL, the current class id and the homework id. Picking another class in the popup
 * updates currentClassIndex and runs score_overview again on the same page.
 */
package com.iflytek.eclass.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.adapters.ClazzSelectAdapter2;
import com.iflytek.eclass.common.ApiUrls;
import com.iflytek.eclass.models.ClazzListModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.sunflower.FlowerCollector;
import com.iflytek.utilities.NetworkUtil;

public class HomeworkAnalysisDetailView extends InsideActivity {
	
	/**
	 * Intent extra keys: a launcher puts a serialized ClazzListModel, an int homework id and an
	 * int starting class index under these.
	 */
	public static final String EXTRA_CLASS_INFO = "EXTRA_CLASS_INFO";
	public static final String EXTRA_HOMEWORK_ID = "EXTRA_HOMEWORK_ID";
	public static final String EXTRA_CLASS_INDEX = "EXTRA_CLASS_INDEX";
	
	ClazzListModel classListModel;
	String homeworkId;
	/**
	 * Index into classListModel's class list of the class now shown; the label, the adapter
	 * selection and every score_overview call read it.
	 */
	int currentClassIndex = 0;	
	
	private EClassApplication app;
	private String appToken;
	/**
	 * Starts as the base API URL; onCreate appends the access token to it once, and later
	 * score_overview calls reuse the result.
	 */
	String scoreUrl = ApiUrls.SECONDARY_BASE_URL;

	WebView mWebView;

	PopupWindow classSelectionWindow;
	ClazzSelectAdapter2 classpopAdapter;
	private ListView classpopListView;
	TextView class_name;
	ImageView class_img;
	private LinearLayout class_button;
	/**
	 * True while the class popup is treated as open; it decides which arrow icon class_img shows.
	 */
	boolean classesIsShowing;
	private TextView classOutside;

	/**
	 * Must run after onCreate has set classListModel and currentClassIndex, since both are read
	 * here.
	 */
	private void initClassSelectionView() {
	    
	    class_name = (TextView) findViewById(R.id.class_name);
	    class_img = (ImageView) findViewById(R.id.class_img_tab);
	    class_button = (LinearLayout) findViewById(R.id.class_button);
	    
		classesIsShowing = false;
		
		// With more than one class the button is clickable and a popup list is built; with exactly
		// one, only the label is set and the button is disabled, so classSelectionWindow,
		// classpopListView and classOutside stay null.
		if(classListModel.getClassList().size() > 1) 
		{
			class_img.setVisibility(View.VISIBLE);
			class_button.setClickable(true);
			
			
			View popView = getLayoutInflater().inflate(R.layout.class_select_list,
					null);
			classpopListView = (ListView) popView.findViewById(R.id.class_list);
			classOutside = (TextView) popView.findViewById(R.id.class_select_outside);
			
			
			// The popup is MATCH_PARENT in both width and height, and true makes it focusable.
			classSelectionWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
			classSelectionWindow.setTouchable(true);
			// A touch above the popup (negative y) within the leftmost sixth of the first value
			// from NetworkUtil.getScreenSize() closes the whole activity. Any other touch resets
			// the open flag and icon and is passed on to the popup.
			classSelectionWindow.setTouchInterceptor(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if ((event.getX() < NetworkUtil.getScreenSize()[0] / 6)
							&& event.getY() < 0) {
						finish();
						return true;
					}
					classesIsShowing = false;
					class_img.setBackgroundResource(R.drawable.group_ico_more_white);
					return false;
				}
			});
			
			
			classSelectionWindow.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.item_background1));

			class_name.setText(classListModel.getClassList()
					.get(currentClassIndex).getClassName());
			
			// The adapter gets the starting index so the current class is marked when the list
			// first opens.
			classpopAdapter = new ClazzSelectAdapter2(this, classListModel.getClassList(), currentClassIndex);
			classpopListView.setAdapter(classpopAdapter);
			
			classpopListView
			.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
				    
					class_img
							.setBackgroundResource(R.drawable.group_ico_more_white);

					classesIsShowing = false;
					// Tapping the class already shown only closes the popup, with no reload.
					if (currentClassIndex == position) {
						classSelectionWindow.dismiss();
					} else {
					    
						currentClassIndex = position;
						class_name
								.setText(classListModel.getClassList()
										.get(currentClassIndex)
										.getClassName());
						classSelectionWindow.dismiss();
						classpopAdapter.setSelectedIndex(position);
					    
					    String classId = classListModel.getClassList().get(currentClassIndex).getClassId();
					    // The WebView is cleared before the new class loads; clearCache(false)
					    // drops only the in-memory cache and keeps disk files.
					    mWebView.clearHistory();
					    mWebView.clearFormData();
					    mWebView.clearCache(false);
					    
						// Runs score_overview again in the already loaded page with the new class
						// id, instead of reloading the HTML.
						callJavaScript("score_overview", scoreUrl, classId, homeworkId);
						
					}
					
				}
			});
			
		}
		else
		{
			class_name.setText(classListModel.getClassList().get(currentClassIndex).getClassName());
			class_img.setVisibility(View.GONE);
			class_button.setClickable(false);
		}
	}

	
	/**
	 * 按钮点击事件处理函数
	 * 
	 * @param v
	 *            View 按钮控件
	 */
	public void buttonClick(View v) {
		// Handles clicks routed here, chosen by view id.
		switch (v.getId()) {
		case R.id.back: {
		    finish();
			break;
		}

		case R.id.class_button: {
			// Flips the open flag and the arrow icon; in both branches the popup is then shown
			// below the back view, with the outside strip made visible.
			if (!classesIsShowing) {
				class_img
						.setBackgroundResource(R.drawable.group_ico_packup_white);
				classesIsShowing = true;
			} else {
				class_img.setBackgroundResource(R.drawable.group_ico_more_white);
				classSelectionWindow.dismiss();
				classesIsShowing = false;
			}
			classOutside.setVisibility(View.VISIBLE);
			View parent = findViewById(R.id.back);
			classSelectionWindow.showAsDropDown(parent, 0, 0);
			break;
		}
		
		// The strip inside the popup layout closes the popup and restores the closed icon.
		case R.id.class_select_outside: {
			classOutside.setVisibility(View.GONE);
			class_img.setBackgroundResource(R.drawable.group_ico_more_white);
			classesIsShowing = false;
			classSelectionWindow.dismiss();
			break;
		}
		}
	}
	

	/**
	 * Runs a page function by loading a javascript: URL that wraps the call in try/catch and sends
	 * any thrown message to Android.onError. For example ("score_overview", "u", "c1", "7") loads
	 * javascript:try{score_overview('u','c1','7')}catch(error){Android.onError(error.message);}.
	 */
	@JavascriptInterface
	public void  callJavaScript(String methodName, Object...parems) 
	{
		StringBuilder buffer = new StringBuilder();
		buffer.append("javascript:try{");
		buffer.append(methodName).append("(");
		
		for(int i = 0; i < parems.length; i++) 
		{
			Object item = parems[i];
			// Only String arguments are written, each single-quoted. Backslashes are doubled
			// before quotes are escaped, so the backslash added for a quote is not doubled again:
			// O'Neil becomes 'O\'Neil'.
			if(item instanceof String) 
			{
				// escape so the value stays inside the quoted JS string
				buffer.append("'").append(((String)item).replace("\\", "\\\\").replace("'", "\\'")).append("'");
			}
			//TODO:增加其他不同类型的参数支持.
			
			if( i < parems.length - 1) 
			{
				// Commas go only between arguments, never after the last.
				buffer.append(",");
			}
		}
		
		buffer.append(")}catch(error){Android.onError(error.message);}");
		
		// Needs mWebView, which is only set when onCreate got past the token check.
		mWebView.loadUrl(buffer.toString());
	}
	
	 
    /**
     * Exposed to the page as the JavaScript object "Android"; its methods only log page messages,
     * including errors caught by callJavaScript's wrapper.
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
        	LogUtil.info("AnswerStatisticsJS", message);
        }
       
    }
    
    @JavascriptInterface
    public void showToast(String toast) {
        ToastUtil.showNoticeToast(HomeworkAnalysisDetailView.this, toast);
    }
    
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homework_midea_report);

		Intent intent = getIntent();

		classListModel = (ClazzListModel) intent.getSerializableExtra(EXTRA_CLASS_INFO);
		// A missing homework id extra becomes the string "-1".
		homeworkId = String.valueOf(intent.getIntExtra(EXTRA_HOMEWORK_ID, -1));
		currentClassIndex = intent.getIntExtra(EXTRA_CLASS_INDEX, 0);
		// An index of -1 is treated as the first class.
		currentClassIndex = currentClassIndex==-1 ? 0 : currentClassIndex;

		app = (EClassApplication) getApplicationContext();
		// 统计活跃用户
		if (app.getCurrentUser() != null && !TextUtils.isEmpty(app.getCurrentUser().getUserId())) {
			FlowerCollector.setUserID(this, app.getCurrentUser().getUserId());
		}
		
		appToken = app.getToken();
		// Without a token the method returns before the selector and WebView are set up, so
		// mWebView stays null and no page loads.
		if (null == appToken || appToken.isEmpty()) {
			ToastUtil.showErrorToast(HomeworkAnalysisDetailView.this, getResources().getString(R.string.info_token_fail));
			return;
		}
		
		// The token is appended as a query parameter, so score_overview receives a URL that
		// already carries it.
		scoreUrl = scoreUrl + "&access_token=" + app.getToken();

		initClassSelectionView();

		mWebView = (WebView) findViewById(R.id.web_view);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setSavePassword(false);
		// Registered under "Android", the name that the catch block built by callJavaScript calls.
		mWebView.addJavascriptInterface(new WebAppInterface(this), "Android");
        mWebView.loadUrl("file:///android_asset/workpaper/score.html");
        
        // onPageFinished requests the score for whichever class is current when the asset page
        // finishes loading.
        mWebView.setWebViewClient(new WebViewClient() {
        	@Override
        	public void onPageFinished(WebView view, String url) {
        		
        	    String classId = classListModel.getClassList().get(currentClassIndex).getClassId();
        	    
        		callJavaScript("score_overview", scoreUrl, classId, homeworkId);
        	}
		});
	}
}
