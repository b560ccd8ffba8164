/*
 * Lets the user write a short message and returns it to the calling activity. Saving checks that
 * the text is not empty and has no emoji. The text is then put in the result intent under
 * "send_word_content" with RESULT_OK, and the screen closes. Cancel hides the soft keyboard and
 * closes without setting a result.
 */
package com.iflytek.eclass.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.sunflower.FlowerCollector;
import com.iflytek.utilities.NetworkUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ArchiveSendWordView extends InsideActivity implements View.OnClickListener{
	private final String TAG = "ArchiveSendWordView";
	private EClassApplication app;
	
	private EditText define_content;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.archive_write_sendword);
		
		app = (EClassApplication) getApplicationContext();
		FlowerCollector.setUserID(this, app.getCurrentUser().getUserId());
		
		TextView cancel = (TextView) findViewById(R.id.cancel);
		TextView save = (TextView) findViewById(R.id.save);
		
		define_content = (EditText) findViewById(R.id.define_content);


		cancel.setOnClickListener(this);
		save.setOnClickListener(this);
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel:
			// The keyboard is hidden before finish so it does not stay open over the previous
			// screen.
			InputMethodManager inputMethodManager1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);  
			inputMethodManager1.hideSoftInputFromWindow(define_content.getWindowToken(), 0);
			finish();
			break;
		case R.id.save:
			// Only a completely empty field is rejected. Text made of spaces passes this check.
			if(define_content.getText().toString().equals(""))
			{
				ToastUtil.showNoticeToast(this, "寄语内容不能为空！");
				return;
			}
			
			try {
				// The emoji check runs on the URL-encoded UTF-8 form of the text, not on the raw
				// characters.
				if(NetworkUtil.containsEmoji(URLEncoder.encode(define_content.getText().toString(), "utf-8"))){
					ToastUtil.showNoticeToast(this,getResources().getString(R.string.evaluate_item_has_emoji));
					return;
				}
				
				Intent ddIntent = new Intent();
				ddIntent.putExtra("send_word_content",define_content.getText().toString());
				// The result is set before finish, so the caller receives RESULT_OK together with
				// the text.
				setResult(RESULT_OK,ddIntent);
				InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);  
				inputMethodManager.hideSoftInputFromWindow(define_content.getWindowToken(), 0);
				finish();
				
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
			break;

		default:
			break;
		}
	}

}
