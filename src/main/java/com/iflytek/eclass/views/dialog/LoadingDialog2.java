/*
 * A loading dialog that neither back nor outside taps can cancel. It shows a message in its title
 * view, applied from onCreate when stored earlier, or directly when set while showing.
 */
package com.iflytek.eclass.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.iflytek.eclass.R;

public class LoadingDialog2 extends Dialog {

	private TextView titleText;
	private String message;

	public LoadingDialog2(Context context) {
		super(context, R.style.DialogUtil);
	}
	
	public void setMessage(String message) {
		this.message = message;
		if (isShowing()) {
			titleText.setText(this.message);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_loading);
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		titleText = (TextView) findViewById(R.id.title);
		// A null or empty message keeps the layout's default title text.
		if (!TextUtils.isEmpty(message)) {
			setMessage(message);
			titleText.setText(message);
		}
	}

}
