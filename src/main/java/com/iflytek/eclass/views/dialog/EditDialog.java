/*
 * A single-line text input dialog with a title and two buttons. The setters only store values, and
 * applyValues copies the non-empty ones into the views once, in onCreate, which runs on the first
 * show. So the setters must be called before the dialog is first shown. The buttons call the
 * caller's listeners with which values 0 and 1 and do not dismiss the dialog themselves.
 */
package com.iflytek.eclass.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.iflytek.eclass.R;

public class EditDialog extends Dialog implements View.OnClickListener {

	private Context context;

	private Button leftButton;
	private Button rightButton;
	private EditText contentEdit;

	private TextView titleView;

	private DialogInterface.OnClickListener leftListener;
	private DialogInterface.OnClickListener rightListener;

	private String titleText;
	private String leftText;
	private String rightText;
	private String hint;
	private int maxLength;

	public EditDialog(Context context) {
		super(context, R.style.transparentFrameWindowStyle);
		this.context = context;
		maxLength = 0;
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

		// A maxLength of 0, the default, or less adds no length filter; 20 limits input to 20
		// characters.
		if (maxLength > 0) {
			InputFilter[] filters = { new InputFilter.LengthFilter(maxLength) };
			contentEdit.setFilters(filters);
		}

		if (!TextUtils.isEmpty(hint)) {
			contentEdit.setHint(hint);
		}

	}

	/**
	 * Null before onCreate, when the edit field has not been looked up yet.
	 */
	public String getText() {
		if (contentEdit != null) {
			return contentEdit.getEditableText().toString();
		} else {
			return null;
		}
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	public void setTitleText(String titleText) {
		this.titleText = titleText;
	}

	public void setLeftButton(String text,
			DialogInterface.OnClickListener onClickListener) {
		this.leftText = text;
		this.leftListener = onClickListener;
	}

	/**
	 * Null until onCreate has run.
	 */
	public Button getRightButton() {
		return rightButton;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public void setRightButton(String text,
			DialogInterface.OnClickListener onClickListener) {
		this.rightText = text;
		this.rightListener = onClickListener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left:
			if (leftListener != null) {
				leftListener.onClick(this, 0);
			}
			break;
		case R.id.right:
			if (rightListener != null) {
				rightListener.onClick(this, 1);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_edit);
		// Back can cancel, but a touch outside the dialog does not, so typed text is not lost by a
		// stray tap.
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

		// Runs after super.show(), because the first show triggers onCreate and only then does
		// contentEdit exist.
		InputMethodManager imme = (InputMethodManager) getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imme.showSoftInput(contentEdit, 0);
	};

}
