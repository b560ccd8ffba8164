/*
 * Lets the user enter a new custom label, checks it locally against the label names the caller
 * passed in, and creates it on the server. On success it returns the name and the new id with
 * result code 200 and closes. The soft keyboard is hidden on cancel, on success and on any touch
 * of the layout.
 */
package com.iflytek.eclass.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.iflytek.eclass.R;
import com.iflytek.eclass.common.ApiUrls;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.sunflower.FlowerCollector;
import com.iflytek.utilities.NetworkUtil;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;

public class FeedCustomLabel extends InsideActivity {

	private final String TAG = FeedCustomLabel.class.getSimpleName();
	
	EClassApplication app;
	
	private LinearLayout labelCustomLayout;
	
	InputMethodManager imm;
	
	EditText label_name;
	
	/**
	 * Gson target for the add-label response; only labelId is read.
	 */
	class Result {
        public int labelId; //realted labelId 
	}
	
	/**
	 * Replaced in onCreate by the "labels" intent extra.
	 */
	String[] labelNames = {};
    
    private int MAX_LABEL_LENGTH = 4;
    
    /**
     * add label asynchronously 
     */
    final void addLabelAsyncTask(final String labelname,String labeluid) {
    	
    	RequestParams params = new RequestParams();
		params.put("labelName", labelname);
		params.put("ownerId",labeluid);
		
		// With no token the method returns silently: no request and no toast.
		if (app.getToken() == null) {
			return;
		} 
		
		String url = ApiUrls.LABEL_ADD_URL + "&access_token=" + app.getToken();
		app.getClient().get(this, url, params, new TextHttpResponseHandler() {
			public void onSuccess(int statusCode, Header[] headers, String response) {
				try {
					// labelname comes from the enclosing call, so the returned name is the trimmed
					// text that was sent.
					Result result = new Gson().fromJson(response, Result.class);
					
					Intent intent = new Intent();  
				    intent.putExtra("tagName", labelname);  
				    intent.putExtra("tagId", result.labelId);
				    // The caller receives code 200 with extras tagName and tagId.
				    setResult(200, intent);  
				    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(label_name.getWindowToken(), 0);
				    
					finish();

				} catch (Exception e) {
					// On a parse failure the activity stays open, so the user can try again.
					e.printStackTrace();
					ToastUtil.showErrorToast(FeedCustomLabel.this, 
							FeedCustomLabel.this.getResources().getString(R.string.label_add_failed));
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseBody, Throwable error) {
				ToastUtil.showErrorToast(FeedCustomLabel.this, 
						FeedCustomLabel.this.getResources().getString(R.string.label_add_failed));
			}
		});
    	
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feed_label_custom);
		
		imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		
		app = (EClassApplication)getApplicationContext();
		FlowerCollector.setUserID(this, app.getCurrentUser().getUserId());
		
		TextView cancel_btn = (TextView) findViewById(R.id.cancel_btn);
		TextView save_btn = (TextView) findViewById(R.id.save_btn);
		label_name = (EditText) findViewById(R.id.custom_label);
		
		labelCustomLayout = (LinearLayout)findViewById(R.id.custom_label_layout);
		// Touching the layout hides the keyboard; returning false leaves the touch unconsumed.
		labelCustomLayout.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(label_name.getWindowToken(), 0);
				return false;
			}
		});
		
		// The "labels" extra is cast to String[] and drives the duplicate check on save.
		labelNames = (String[]) getIntent().getCharSequenceArrayExtra("labels");
		cancel_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(label_name.getWindowToken(), 0);
				finish();
			}
		});
		save_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The trimmed text is used for the empty and duplicate checks and is the value
				// sent to the server.
				String label = label_name.getText().toString().trim();
				if (label.equals("")) {
					ToastUtil.showNoticeToast(FeedCustomLabel.this,
							FeedCustomLabel.this.getResources().getString(R.string.label_length_too_short));
				} else {
					// The match is exact and case-sensitive against the names received in
					// onCreate.
					if (Arrays.asList(labelNames).contains(label)) {
						ToastUtil.showNoticeToast(FeedCustomLabel.this,
								FeedCustomLabel.this.getResources().getString(R.string.label_exists));
					} else {
						try {
							// The emoji check runs on the UTF-8 URL-encoded form of the raw field
							// text, not the trimmed label.
							if (NetworkUtil.containsEmoji(URLEncoder.encode(label_name.getText().toString(), "utf-8"))) {
								ToastUtil.showNoticeToast(FeedCustomLabel.this, 
										getResources().getString(R.string.evaluate_item_has_emoji));
							} else {
							    addLabelAsyncTask(label, app.getCurrentUser().getUserId());
							}
						} catch (UnsupportedEncodingException e) {
							// If the encoding is unsupported the error is only logged and no label
							// is added.
							e.printStackTrace();
						}
					}
				}
			}
		});
	}
}
