/*
 * Displays a bundled homework report page in a WebView and passes it the server URL, class id and
 * homework id after the page loads. newInstance stores the values as arguments, and onCreate
 * copies them into fields. onCreateView then registers a bridge object named "Android", loads the
 * asset page, and calls the page's total_overview function from onPageFinished. Through the bridge
 * the page can log script errors or open the answer-statistic screen for a chosen question, and
 * that path reuses the class and homework ids from the fields.
 */
package com.iflytek.eclass.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.iflytek.eclass.R;
import com.iflytek.eclass.common.ServerUrls;
import com.iflytek.eclass.views.HomeworkAnswerStatisticActivity;
import com.iflytek.utilities.TopBar;

/**
 * Shows the homework card report page in a web view.
 */
@SuppressLint("NewApi") 
public class HomeworkCardReportFragment extends BaseFragment implements OnClickListener {
	
	public static final String TAG = "HomeworkCardReportFragment";
	private TopBar topBar;
	private WebView webView;
	private String homeworkTitle;
	String url;
	String classId;
	String homeworkId;
	
	
	/**
	 * The keys written here must match the ones onCreate reads; a missing or null value reaches
	 * the page as an empty argument slot, because callJavascript quotes only Strings.
	 */
	public static HomeworkCardReportFragment newInstance(String class_id, String homework_id, String title) {
		Bundle bundle = new Bundle();
		
		bundle.putString("class_id", class_id);
		bundle.putString("homework_id", homework_id);
		bundle.putString("homework_title", title);
		HomeworkCardReportFragment fragment = new HomeworkCardReportFragment();
		fragment.setArguments(bundle);
		return fragment;
	}
	
	/**
	 * Calls a page function; only String parameters are passed as quoted values.
	 */
	private void callJavascript(String methodName,Object... params) {
		StringBuilder ret = new StringBuilder();
		// Example: callJavascript("total_overview","u","c","h") loads
		// javascript:try{total_overview('u','c','h')}catch(error){Android.onError(error.message);}.
		ret.append("javascript:try{");
		ret.append(methodName);
		ret.append("(");
		for (int i = 0; i < params.length; i++) {
			Object p = params[i];
			if ((p instanceof String)) {
				// Backslashes are escaped first; in the other order the backslash inserted before
				// a quote would be doubled, turning it's into it\\'s and ending the literal early.
				ret.append("'").append(((String) p).replace("\\", "\\\\").replace("'", "\\'")).append("'");
			}
			if (i < params.length - 1) {
				ret.append(",");
			}
		}
		// An exception in the page function is caught in the page and passed to
		// WebAppInterface.onError through the "Android" bridge.
		ret.append(")}catch(error){Android.onError(error.message);}");
		webView.loadUrl(ret.toString());
	}
	
	private void initTopBar(View view) {
		topBar = (TopBar) view.findViewById(R.id.top_bar);
		topBar.setLeftText(R.string.label_return);
		topBar.setupLeft(true, homeworkTitle, this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_common_webview, container, false);
		initTopBar(view);
		webView = (WebView) view.findViewById(R.id.web_view);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		WebAppInterface appInterface = new WebAppInterface(getActivity());
		// The name "Android" must match both the page script and the catch block built in
		// callJavascript.
		webView.addJavascriptInterface(appInterface, "Android");
		webView.loadUrl("file:///android_asset/workpaper/total.html");
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String pageUrl) {
				// Runs after every finished page load and reads the fields at that moment. They
				// are filled in onCreate(Bundle).
				callJavascript("total_overview", url,classId,homeworkId);
			}
		});
		return view;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		url = ServerUrls.BASE_URL + "&access_token=ACCESS_TOKEN";
		// getArguments() is null unless newInstance set it, in which case these reads throw
		// NullPointerException.
		classId = this.getArguments().getString("class_id");
		homeworkId = this.getArguments().getString("homework_id");
		homeworkTitle = this.getArguments().getString("homework_title");
	}
	
	public class WebAppInterface {
		Context mContext;

		WebAppInterface(Context c) {
			mContext = c;
		}

		@JavascriptInterface
		public void onError(String message) {
			Log.e(TAG, "Script error: " + message);
		}
		
		@JavascriptInterface
		public void startErrorInfoActivity(String questionId) {						
			// The question id is whatever string the page passes; the class and homework ids are
			// the fragment's fields.
			Intent intent = new Intent(mContext, HomeworkAnswerStatisticActivity.class);
			intent.putExtra("class_id", classId);
			intent.putExtra("homework_id", homeworkId);
			intent.putExtra("question_id", questionId);
			startActivity(intent);
		}
	}

	@Override
	public void onClick(View view) {
		// Only the top bar's left area is handled; it finishes the host activity.
		switch (view.getId()) {
		case R.id.left_area:
			getActivity().finish();
			break;
		}
	}

}
