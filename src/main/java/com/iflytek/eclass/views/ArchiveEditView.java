/*
 * Edits one text value of a profile record named by the "uid", "key" and "childId" extras and
 * saves it on the server. The "content" extra prefills the field. save sends the new value with
 * the access token and, on success, returns uid, key and the saved text with RESULT_OK, while back
 * returns RESULT_CANCELED. A helper thread brings up the keyboard shortly after start.
 */
package com.iflytek.eclass.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.common.ApiUrls;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.NetAlertEnum;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.sunflower.FlowerCollector;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

public class ArchiveEditView extends InsideActivity {

	private final String TAG = "ArchiveEditView";
	EditText edit;
	TextView save;
	Button clear;
	InputMethodManager imm;
	private EClassApplication app;
	String key = "";
	String content = "";
	String uid = "";
	private String childId = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		setContentView(R.layout.archive_edit_view);
		edit = (EditText) findViewById(R.id.edit);
		save = (TextView) findViewById(R.id.save);
		clear = (Button) findViewById(R.id.clear);
		app = (EClassApplication) this.getApplicationContext();
		FlowerCollector.setUserID(this, app.getCurrentUser().getUserId());
		Intent i = this.getIntent();
		try {
			uid = i.getStringExtra("uid");
			key = i.getStringExtra("key");
			content = i.getStringExtra("content");
			childId = i.getStringExtra("childId");
		} catch (Exception e) {
		}

		// Clear starts enabled only when there is prefilled text; the cursor goes to its end.
		if (content.length() > 0) {
			edit.setText(content);
			try {
				edit.setSelection(content.length());
			} catch (Exception e) {
			}
			clear.setEnabled(true);
		}

		edit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			// Any edit enables save, and clear follows whether the field is non-empty.
			@Override
			public void afterTextChanged(Editable s) {
				if (edit.getText().length() > 0) {
					clear.setEnabled(true);
				} else {
					clear.setEnabled(false);
				}
				save.setEnabled(true);
			}
		});
		UIThread u = new UIThread();
		u.start();
	}

	public void onDestroy() {
		super.onDestroy();
	}

	public void buttonClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
			// The caller gets RESULT_CANCELED and no edit.
			setResult(Activity.RESULT_CANCELED, new Intent());
			finish();
			break;
		case R.id.save:
			save();
			break;
		case R.id.clear:
			edit.setText("");
			break;
		}
	}

	/**
	 * Waits 500 ms off the main thread, then focuses the field and shows the keyboard through
	 * runOnUiThread, since views may only be touched on the UI thread.
	 */
	private class UIThread extends Thread {
		@Override
		public void run() {
			try {
				Thread.sleep(500);
				runOnUiThread(new Runnable() {
					public void run() {
						edit.requestFocus();
						imm.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
					}
				});
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		};
	};

	/**
	 * Hardware back acts like the back button: RESULT_CANCELED, keyboard hidden, screen closed.
	 * Other keys return false.
	 */
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == event.KEYCODE_BACK) {
			setResult(Activity.RESULT_CANCELED, new Intent());
			imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
			finish();
			return true;
		}
		return false;
	}

	private void save() {
		// The field keeps the sent text, which the success handler returns to the caller.
		content = edit.getText().toString();
		// Disabled while the request is pending; the failure handler enables it again.
		save.setEnabled(false);
		RequestParams params = new RequestParams();
		params.add("userId", uid);
		params.add("key", key);
		try {
			params.add("value", content);
		} catch (Exception e) {
			params.add("value", "");
			e.printStackTrace();
		}
		params.add("childId", childId);
		// Without a token no request is sent and an error toast is shown.
		if (app.getToken() == null) {
			ToastUtil.showErrorToast(this,getResources().getString(R.string.info_token_fail));
		} else {
			String url = ApiUrls.PARENT_ALTER_URL+"&access_token="+app.getToken();
			app.getClient().get(this, url, params, new TextHttpResponseHandler() {
				@Override
				public void onFailure(int statusCode, Header[] headers,
						String content, Throwable error) {
					save.setEnabled(true);
					NetAlertEnum.showHttpFailureToast(statusCode);
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, String content) {
					try {
						JSONObject json = new JSONObject(content);
						String userId = json.getString("userId");
						// The server's userId replaces uid only when it is non-empty.
						if(userId.length()>0)
						uid = userId;
						ToastUtil.showHookToast(ArchiveEditView.this,ArchiveEditView.this.getResources().getString(R.string.info_edit_success));
						Intent i = new Intent();
						i.putExtra("uid", uid);
						i.putExtra("key", key);
						i.putExtra("content", ArchiveEditView.this.content);
						setResult(Activity.RESULT_OK, i);
						imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
						finish();
					} catch (Exception e) {
						ToastUtil.showErrorToast(ArchiveEditView.this,ArchiveEditView.this.getResources().getString(R.string.info_edit_fail));
					}

				}

			});
		}
	}
}
