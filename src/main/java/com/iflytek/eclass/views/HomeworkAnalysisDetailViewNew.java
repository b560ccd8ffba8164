/*
 * Shows a homework score report for one class inside a WebView that loads a bundled HTML page.
 * Each time the page finishes loading, the activity calls the page's score_overview function with
 * three values: the API base URL with the token, the selected class id and the homework id. The
 * class list, homework id and starting class index come in as intent extras. When there is more
 * than one class, a drop-down popup lets the user pick another class; the choice is kept in
 * currentClassIndex and the page is reloaded so the finish callback runs again with the new id.
 * Script errors come back to Java through an interface the page sees as "Android".
 */
package com.iflytek.eclass.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.eclass.R;
import com.iflytek.eclass.adapters.ClazzSelectAdapter2;
import com.iflytek.eclass.adapters.CompletionListAdapter;
import com.iflytek.eclass.common.ApiUrls;
import com.iflytek.eclass.models.AnalysisHomeworkModel;
import com.iflytek.eclass.models.ClazzListModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.sunflower.FlowerCollector;
import com.iflytek.utilities.NetworkUtil;

import java.util.HashMap;

public class HomeworkAnalysisDetailViewNew extends InsideActivity {
    
	public static final String EXTRA_CLASS_INFO = "EXTRA_CLASS_INFO";
	public static final String EXTRA_HOMEWORK_ID = "EXTRA_HOMEWORK_ID";
	public static final String EXTRA_CLASS_INDEX = "EXTRA_CLASS_INDEX";
	private EClassApplication app;
	private String appToken;
	
	int homeworkId;
	ClazzListModel classListModel;
	WebView mWebView;
	
	PopupWindow classSelectionWindow;
	
	private AnalysisHomeworkModel.Statistic statstic;
	private HashMap<String, AnalysisHomeworkModel.Statistic> statisticDataCache;

	TextView class_name;
	ImageView class_img;

	boolean classesIsShowing=false;
	private ListView classpopListView;
	private LinearLayout class_button;
	private TextView classOutside;

	int currentClassIndex=0;
	ClazzSelectAdapter2 classpopAdapter;
	
	private CompletionListAdapter completionAdapter;
	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homework_midea_report);
		Intent intent=getIntent();
		classListModel=(ClazzListModel) intent.getSerializableExtra(EXTRA_CLASS_INFO);
		// A missing extra gives -1, which still reaches the page as the text "-1".
		homeworkId=intent.getIntExtra(EXTRA_HOMEWORK_ID, -1);
		currentClassIndex=intent.getIntExtra(EXTRA_CLASS_INDEX, 0);
		// A caller passing -1 gets the first class; any other index is used as given to index the
		// class list.
		currentClassIndex=(currentClassIndex==-1)?0:currentClassIndex;
		app=(EClassApplication)getApplicationContext();
		if(app.getCurrentUser()!=null && !TextUtils.isEmpty(app.getCurrentUser().getUserId()))
			FlowerCollector.setUserID(this, app.getCurrentUser().getUserId());
		appToken=app.getToken();
		// With no token, the activity shows the toast and returns before the class selector and
		// WebView are set up. No page is loaded, but the activity stays open.
		if(appToken==null || appToken.isEmpty()){
			ToastUtil.showErrorToast(this, getResources().getString(R.string.info_token_fail));
			return;
		}
		// This depends on classListModel and currentClassIndex, which are both set above.
		initClassSelectionView();
		mWebView = (WebView) findViewById(R.id.web_view); 

		mWebView.getSettings().setJavaScriptEnabled(true); // 支持javaScript必须加这个设置
		mWebView.getSettings().setSavePassword(false); //不保存密码到缓存

		//将Java对象绑定到javascript的全局对象中.
		mWebView.addJavascriptInterface(new WebAppInterface(this), "Android");
		

		mWebView.loadUrl("file:///android_asset/workpaper/score.html");

		mWebView.setWebViewClient(new WebViewClient() {
		    @Override
		    public void onPageFinished(WebView view, String url) {
		    	// The token travels as a query parameter appended to the base URL.
		    	String baseUrl = ApiUrls.SECONDARY_BASE_URL + "&access_token=" + appToken;
		    	// The index is read on every page finish, so after a class switch reloads the page
		    	// the new class id is sent.
		    	String classId = classListModel.getClassList().get(currentClassIndex).getClassId();
		    	String homeworkId = String.valueOf( HomeworkAnalysisDetailViewNew.this.homeworkId );
				callJavaScript("score_overview", baseUrl,classId,homeworkId);        
		    }
		});
		
		
		
	}
	
	/**
	 * Fills in the class header and, only when the list has more than one class, builds the
	 * focusable full-screen popup with its item handler. With a single class the header is shown
	 * but the button is made unclickable, so the popup is never created.
	 */
	private void initClassSelectionView() {
		class_name=(TextView)findViewById(R.id.class_name);
		class_img=(ImageView)findViewById(R.id.class_img_tab);
		class_button=(LinearLayout)findViewById(R.id.class_button);
		classesIsShowing=false;
		if(classListModel.getClassList().size() > 1){
			class_img.setVisibility(View.VISIBLE);
			class_button.setClickable(true);
			View popupView=getLayoutInflater().inflate(R.layout.class_select_list, null);
			classpopListView=(ListView)popupView.findViewById(R.id.class_list);
			classOutside=(TextView)popupView.findViewById(R.id.class_select_outside);
			classSelectionWindow=new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
			classSelectionWindow.setTouchable(true);
			classSelectionWindow.setTouchInterceptor(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// 点击弹窗上方左侧区域时关闭页面
					if(event.getX()<NetworkUtil.getScreenSize()[0]/6&&event.getY()<0){
						HomeworkAnalysisDetailViewNew.this.finish();
						return true;
					}
					// Any other touch resets the arrow icon and flag, then returns false so the
					// popup itself still handles the touch.
					classesIsShowing=false;
					class_img.setBackgroundResource(R.drawable.group_ico_more_white);
					return false;
				}
			});
			classSelectionWindow.setBackgroundDrawable(HomeworkAnalysisDetailViewNew.this.getResources().getDrawable(R.drawable.item_background1));
			class_name.setText(classListModel.getClassList().get(currentClassIndex).getClassName());
			classpopAdapter=new ClazzSelectAdapter2(HomeworkAnalysisDetailViewNew.this,classListModel.getClassList(),currentClassIndex);
			classpopListView.setAdapter(classpopAdapter);			
			classpopListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
				@Override
				public void onItemClick(AdapterView<?> parent, View itemView, int index,long itemId) {
					class_img.setBackgroundResource(R.drawable.group_ico_more_white);
					classesIsShowing=false;
					// Picking the class that is already selected only closes the popup and skips
					// the reload.
					if(currentClassIndex==index){
						classSelectionWindow.dismiss();
						return;
					}
					currentClassIndex=index;
					class_name.setText(classListModel.getClassList().get(currentClassIndex).getClassName());
					classSelectionWindow.dismiss();
					classpopAdapter.setSelectedIndex(index);
					// Reloading the asset page makes onPageFinished fire again, and that resends
					// score_overview with the new class id.
					mWebView.loadUrl("file:///android_asset/workpaper/score.html");
				}
			});
		}
		else{
			class_name.setText(classListModel.getClassList().get(currentClassIndex).getClassName());
			class_img.setVisibility(View.GONE);
			class_button.setClickable(false);
		}
	}
	
	/**
	 * This is the object registered as "Android". The page can call its log and onError methods,
	 * which forward the text to LogUtil under one tag.
	 */
	public class WebAppInterface {
	    Context mContext;

	    /** 初始化接口，传入Context */
	    WebAppInterface(Context c) {
	        mContext = c;
	    }
	  
	    //log（）不是系统的，而是自己定义的名称，供 js调用
	    @JavascriptInterface 
	    public void log(String text) {
	    	LogUtil.info("AnswerStatisticsJS", text);
	    }
	    
	    @JavascriptInterface 
	    public void onError(String text) {
	    	LogUtil.error("AnswerStatisticsJS", "Script error: " + text);
	    }
	}	
	@JavascriptInterface 
    public void showToast(String text) {
		// Shows the given text as a notice toast on this activity.
		ToastUtil.showNoticeToast(HomeworkAnalysisDetailViewNew.this, text);
	}
	
	@JavascriptInterface 
	public void JavacallHtml()
    {
		//在UI线程中运行
        this.runOnUiThread(new Runnable() {

            @Override
            public void run(){
                //调用JS中的score_overview函数
                mWebView.loadUrl("javascript:score_overview()");

                Toast.makeText(HomeworkAnalysisDetailViewNew.this, "clickBtn", Toast.LENGTH_SHORT).show();
            }
        });
    }

	//拼接JS调用语句，只有字符串参数会被传入
	@JavascriptInterface
	public void callJavaScript(String methodName, Object... params) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("javascript:try{");
        stringBuilder.append(methodName);
        stringBuilder.append("(");
        
        for (int i = 0; i < params.length; i++) {
        	Object  param = params[i];
        	if (param instanceof String) {
                stringBuilder.append("'");
                // Backslashes are doubled before quotes are escaped, so the backslash added for a
                // quote is not doubled again. For example, it's becomes 'it\'s'. With the reverse
                // order it would become it\\'s, which ends the literal early.
                stringBuilder.append(((String) param).replace("\\", "\\\\").replace("'", "\\'"));
                stringBuilder.append("'");
            }
           
        	// A comma goes between positions. Three strings give, for example,
        	// score_overview('u','c','7').
        	if (i < params.length - 1)
        		stringBuilder.append(",");
        }
        
        stringBuilder.append(")}catch(error){Android.onError(error.message);}");
        mWebView.loadUrl(stringBuilder.toString());
        
	}
	
	/**
	 * Handles clicks for the back view, the class header button and the strip outside the popup.
	 */
	public void buttonClick(View v){
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
			// The header only accepts clicks when there is more than one class, which is exactly
			// when classSelectionWindow and classOutside exist.
			case R.id.class_button:
				// Only the arrow icon and flag toggle here; in both branches the code then shows
				// the popup below the back view.
				if(!classesIsShowing){
					class_img.setBackgroundResource(R.drawable.group_ico_packup_white);
					classesIsShowing=true;
				}
				else{
					class_img.setBackgroundResource(R.drawable.group_ico_more_white);
					classSelectionWindow.dismiss();
					classesIsShowing=false;
				}
				classOutside.setVisibility(View.VISIBLE);
				View anchor = findViewById(R.id.back);
				classSelectionWindow.showAsDropDown(anchor, 0, 0);
				break;
			// This view lives in the popup layout. Tapping it hides the view, resets the arrow and
			// closes the popup.
			case R.id.class_select_outside:
				classOutside.setVisibility(View.GONE);
				class_img.setBackgroundResource(R.drawable.group_ico_more_white);
				classesIsShowing=false;
				classSelectionWindow.dismiss();
				break;
			
			default:
				break;
			}
	}

}
