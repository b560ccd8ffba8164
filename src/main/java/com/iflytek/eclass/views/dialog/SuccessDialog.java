/*
 * A success notice with close and share actions. The view references are taken in onCreate. Each
 * action only calls the matching listener set by the caller, which receives which value 0 for
 * close and 1 for share. The dialog is not dismissed by either button on its own.
 */
package com.iflytek.eclass.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.iflytek.eclass.R;

public class SuccessDialog extends Dialog implements View.OnClickListener {

	private TextView shareButton;
	private TextView closeButton;

	private DialogInterface.OnClickListener shareListener;
	private DialogInterface.OnClickListener closeListener;

	private Context context;

	public SuccessDialog(Context context) {

		super(context, R.style.transparentFrameWindowStyle);
		this.context = context;
	}

	private void init() {
	}

	public void setShareListener(DialogInterface.OnClickListener onClickListener) {
		this.shareListener = onClickListener;
	}

	public void setCloseListener(DialogInterface.OnClickListener onClickListener) {
		this.closeListener = onClickListener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Nothing happens when no close listener is set, so the dialog then stays open.
		case R.id.close_btn:
			if (closeListener != null) {
				closeListener.onClick(this, 0);
			}
			break;
		case R.id.share_btn:
			if (shareListener != null) {
				shareListener.onClick(this, 1);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_dialog_success);
		// Back still cancels the dialog, but a touch outside it does not.
		setCanceledOnTouchOutside(false);
		setCancelable(true);

		closeButton = (TextView) findViewById(R.id.close_btn);
		shareButton = (TextView) findViewById(R.id.share_btn);
		closeButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);

		init();
	}

	@Override
	public void show() {
		super.show();
	}

}
