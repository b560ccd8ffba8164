/*
 * A modal wait dialog showing an optional message; it cannot be cancelled by the user, so the
 * caller must dismiss it.
 */
package com.iflytek.eclass.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.iflytek.eclass.R;

/**
 * LoadingDialog 加载等待框
 */
public class LoadingDialog extends Dialog {

	private TextView titleView;
	private String message;

	public LoadingDialog(Context context) {

		super(context, R.style.DialogUtil);
	}

	public void setMessage(String message) {
		this.message = message;
		// While the dialog is showing, the view is updated at once; otherwise the message is
		// stored and onCreate applies it, which happens only on the first show.
		if (isShowing()) {
			titleView.setText(message);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_evaluate_loading);
		titleView = (TextView) findViewById(R.id.title);
		if (!TextUtils.isEmpty(message)) {
			titleView.setText(message);
		}
		setCanceledOnTouchOutside(false);
		setCancelable(false);
	}

}
