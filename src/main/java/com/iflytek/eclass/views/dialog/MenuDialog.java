/*
 * A two-button bottom menu. setFirstOption and setSecondOption store labels and listeners;
 * onCreate then inflates the layout, binds both buttons to onClick and applies any non-empty
 * labels. onClick reports index 0 for the first button and 1 for the second, and does nothing when
 * that listener is null.
 */
package com.iflytek.eclass.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.iflytek.eclass.R;

public class MenuDialog extends Dialog implements View.OnClickListener {

	private Button firstButton;
	private Button secondButton;
	private String firstText;
	private String secondText;
	private DialogInterface.OnClickListener firstListener;
	private DialogInterface.OnClickListener secondListener;
	/**
	 * Used to inflate the layout and, when it is an Activity, to read the display height.
	 */
	private Context context;
	
	public MenuDialog(Context context) {
		super(context, R.style.transparentFrameWindowStyle);
		this.context = context;
	}
	
	/**
	 * Called once from onCreate, so labels set later are not shown; empty labels keep the layout
	 * text.
	 */
	private void applyTexts() {
		if (!TextUtils.isEmpty(firstText)) {
			firstButton.setText(firstText);
		}
		if (!TextUtils.isEmpty(secondText)) {
			secondButton.setText(secondText);
		}
	}
	
	public void setFirstOption(String firstText, DialogInterface.OnClickListener firstListener) {
		this.firstText = firstText;
		this.firstListener = firstListener;
	}
	
	public void setSecondOption(String secondText, DialogInterface.OnClickListener secondListener) {
		this.secondText = secondText;
		this.secondListener = secondListener;
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button2:
			if (secondListener != null) {
				secondListener.onClick(this, 1);
			}
			break;
		case R.id.button1:
			if (firstListener != null) {
				firstListener.onClick(this, 0);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = LayoutInflater.from(context);
		View addDialogLl = inflater.inflate(R.layout.dialog_menu, null);
		setContentView(addDialogLl, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// These lookups follow setContentView because Dialog.findViewById searches the content
		// already set.
		firstButton = (Button) findViewById(R.id.button1);
		secondButton = (Button) findViewById(R.id.button2);
		firstButton.setOnClickListener(this);
		secondButton.setOnClickListener(this);
		applyTexts();
		Window window = getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		if (context instanceof Activity) {
			WindowManager.LayoutParams wl = window.getAttributes();
			wl.x = 0;
			// An offset of the full display height pushes the window down as far as the screen
			// allows; a non-Activity context keeps the default position.
			wl.y = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
			// 以下这两句是为了保证按钮可以水平满屏
			wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
			wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

			// 设置显示位置
			onWindowAttributesChanged(wl);
		}
		// 设置点击外围可以解散
		setCanceledOnTouchOutside(true);
		setCancelable(true);
	}
}
