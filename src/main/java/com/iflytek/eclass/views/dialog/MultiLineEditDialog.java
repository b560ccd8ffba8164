/*
 * A multi-line text input dialog with a title and two buttons. Titles, labels and hint are stored
 * by the setters and copied into the views by applyValues, once, in onCreate. The buttons call the
 * caller's listeners with which values 0 and 1 and do not dismiss the dialog. Showing it requests
 * the soft keyboard for the edit field.
 */
package com.iflytek.eclass.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.utilities.NetworkUtil;

public class MultiLineEditDialog extends Dialog implements View.OnClickListener {

	private Button leftButton;
	private Button rightButton;
	public EditText contentEdit;

	private TextView titleView;

	private DialogInterface.OnClickListener leftListener;
	private DialogInterface.OnClickListener rightListener;

	private String titleText;
	private String leftText;
	private String rightText;
	private String hint;

	private String text;

	public MultiLineEditDialog(Context context) {
		super(context, R.style.transparentFrameWindowStyle);
	}

	private void applyValues() {
		if (!TextUtils.isEmpty(titleText)) {
			titleView.setText(titleText);
		}

		if (!TextUtils.isEmpty(leftText)) {
			leftButton.setText(leftText);
		}

		if (!TextUtils.isEmpty(rightText)) {
			rightButton.setText(rightText);
		}

		if (!TextUtils.isEmpty(hint)) {
			contentEdit.setHint(hint);
		}

	}

	public String getText() {
		// Returns null whenever the dialog is not showing, even if text was typed earlier.
		return isShowing() ? contentEdit.getEditableText().toString() : null;
	}

	public void setTitleText(String titleText) {
		this.titleText = titleText;
	}

	public void setLeftButton(String text,
			DialogInterface.OnClickListener onClickListener) {
		this.leftText = text;
		this.leftListener = onClickListener;
	}

	public void setText(String text) {
		this.text = text;
		// Writes into the edit field only while the dialog is showing; otherwise the value is only
		// stored in the field.
		if (isShowing())
			contentEdit.setText(this.text);
	}

	public void setRightButton(String text,
			DialogInterface.OnClickListener onClickListener) {
		this.rightText = text;
		this.rightListener = onClickListener;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left:
			// Only the left button hides the soft keyboard before calling its listener.
			NetworkUtil.hideSoftInput(v);
			if (leftListener != null)
				leftListener.onClick(this, 0);
			break;
		case R.id.right:
			if (rightListener != null)
				rightListener.onClick(this, 1);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_edit_multi_line);
		setCanceledOnTouchOutside(false);
		setCancelable(true);

		contentEdit = (EditText) findViewById(R.id.define_content);
		titleView = (TextView) findViewById(R.id.title);
		leftButton = (Button) findViewById(R.id.left);
		rightButton = (Button) findViewById(R.id.right);

		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);

		applyValues();
	}

	@Override
	public void show() {
		super.show();

		InputMethodManager imme = (InputMethodManager) getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imme.showSoftInput(contentEdit, 0);
	};

}
