/*
 * Shows a bundled error-statistics page for one question in a WebView. After each page load, it
 * calls the page's error_overview function with the server URL, class id, homework id and question
 * id from the fragment arguments. Unlike the report fragments, it reads those values in
 * onCreateView into final locals that the WebViewClient captures, so no fields are shared. The
 * title bar shows the question number, and the bridge registered as "Android" receives errors
 * thrown by the page call.
 */
package com.iflytek.eclass.fragments;

import android.content.Context;
import android.os.Bundle;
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
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.utilities.TopBar;

/**
 * Shows the answer statistics of one question in a web view.
 */
public class HomeworkCardAnswerStatisticFragment extends BaseFragment implements OnClickListener {
	
	public static final String TAG = "HomeworkCardAnswerStatisticFragment";
	private TopBar topBar;
	private WebView webView;
	
	
	/**
	 * question_id must be a decimal integer string, because initTopBar parses it and
	 * Integer.parseInt throws NumberFormatException otherwise.
	 */
	public static HomeworkCardAnswerStatisticFragment newInstance(String class_id, String homework_id, String question_id) {
		Bundle bundle = new Bundle();
		bundle.putString("class_id", class_id);
		bundle.putString("homework_id", homework_id);
		bundle.putString("question_id", question_id);
		HomeworkCardAnswerStatisticFragment fragment = new HomeworkCardAnswerStatisticFragment();
		fragment.setArguments(bundle);
		return fragment;
	}
	
	/**
	 * Calls a page function; only String parameters are passed as quoted values.
	 */
	private void callJavascript(String methodName,Object... params) {
		StringBuilder ret = new StringBuilder();
		// Produces a URL such as
		// javascript:try{error_overview('a','b')}catch(error){Android.onError(error.message);}; a
		// non-String argument leaves an empty slot between its commas.
		ret.append("javascript:try{");
		ret.append(methodName);
		ret.append("(");
		for (int i = 0; i < params.length; i++) {
			Object p = params[i];
			if ((p instanceof String)) {
				// Backslashes must be escaped before quotes, or the backslash inserted before each
				// quote would itself be doubled and end the string literal.
				ret.append("'").append(((String) p).replace("\\", "\\\\").replace("'", "\\'")).append("'");
			}
			if (i < params.length - 1) {
				ret.append(",");
			}
		}
		ret.append(")}catch(error){Android.onError(error.message);}");
		webView.loadUrl(ret.toString());
	}
	
	
	private void initTopBar(View view) {
		topBar = (TopBar) view.findViewById(R.id.top_bar);
		topBar.setLeftText(R.string.label_return);
		// The title shows the id plus one: a question_id of "0" is formatted with 1, and "4" with
		// 5.
		int questionId = Integer.parseInt(this.getArguments().getString("question_id"));
		String titleFormater = getString(R.string.title_formater);
		String title = String.format(titleFormater, questionId + 1);
		topBar.setupLeft(true, R.string.title_formater, this);
		topBar.setTitle(title);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_common_webview, container, false);
		// initTopBar runs before the WebView is set up and reads question_id from the arguments,
		// so a bad id fails here before any page loads.
		initTopBar(view);
		webView = (WebView) view.findViewById(R.id.web_view);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		WebAppInterface appInterface = new WebAppInterface(getActivity());
		webView.addJavascriptInterface(appInterface, "Android");
		
		webView.loadUrl("file:///android_asset/workpaper/error.html");
		// The values are read once per view creation and captured by the anonymous client, so
		// every onPageFinished passes the same four strings.
		final String url = ServerUrls.BASE_URL + "&access_token=ACCESS_TOKEN";
		final String classId = this.getArguments().getString("class_id");
		final String homeworkId = this.getArguments().getString("homework_id");
		final String questionId = this.getArguments().getString("question_id");
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String pageUrl) {
				super.onPageFinished(view, pageUrl);
				callJavascript("error_overview",url,classId,homeworkId,questionId);
			}
		});
		return view;
	}
	
	public class WebAppInterface {
		Context mContext;

		WebAppInterface(Context c) {
			mContext = c;
		}

		/**
		 * Logs the given message.
		 */
		public void log(String anything) {
			LogUtil.info("AnswerStatisticsJS", anything);
		}

		@JavascriptInterface
		public void onError(String message) {
			// Receives the message sent by the catch block that callJavascript wraps around each
			// page call.
			LogUtil.error(TAG, "Script error: " + message);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Only the top bar's left area is handled; any other clicked view is ignored.
		case R.id.left_area:
			getActivity().finish();
			break;
		}
	}

}
