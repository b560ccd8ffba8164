/*
 * Shows a help page in a WebView under a top bar whose return area closes the activity. The page
 * loads once when the view is created, with JavaScript and built-in zoom enabled and password
 * saving turned off.
 */
package com.iflytek.eclass.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.iflytek.eclass.R;
import com.iflytek.utilities.TopBar;

public class CommonQuestionFragment extends BaseFragment implements View.OnClickListener{
	
	private TopBar topBar;
	private WebView webView;
	
	public CommonQuestionFragment(){
		
	}
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_common_question, container, false);

        topBar = (TopBar)v.findViewById(R.id.top_bar);;
		webView = (WebView)v.findViewById(R.id.webview_question);
        topBar.setupLeft(true, R.string.setting_common_problem, this);
        topBar.setLeftText(R.string.label_return);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setSavePassword(false);
		webView.loadUrl("http://portal.example/ejx/htmls/question.html");
        // Returning false lets this WebView load tapped links itself instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });

        return v;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the return area is handled; it finishes the hosting activity.
            case R.id.left_area:
                getActivity().finish();
                break;
            default:
                break;
        }
    }
}
