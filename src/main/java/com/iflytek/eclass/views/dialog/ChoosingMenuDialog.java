/*
 * A bottom menu of five buttons, each with its own caller-supplied DialogInterface listener.
 * Callers store labels and listeners through the setters before the dialog is first shown.
 * onCreate then inflates the layout, binds the buttons, sends every button's clicks to onClick and
 * copies the stored labels onto the first four buttons. onClick maps each button id to its
 * listener and passes a fixed index from 0 to 4, so one listener shared by several buttons can
 * tell them apart.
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

public class ChoosingMenuDialog extends Dialog implements View.OnClickListener {

	private Button firstButton;
	private Button secondButton;
	private Button thirdButton;
	private Button fourthButton;
	private Button fifthButton;
	private String firstText;
	private String secondText;
	private String thirdText;
	private String fourthText;
	private DialogInterface.OnClickListener firstListener;
	private DialogInterface.OnClickListener secondListener;
	private DialogInterface.OnClickListener thirdListener;
	private DialogInterface.OnClickListener fourthListener;
	private DialogInterface.OnClickListener fifthListener;
	/**
	 * Used to inflate the layout and, when it is an Activity, to read the display height for
	 * positioning.
	 */
	private Context context;
	
	public ChoosingMenuDialog(Context context) {
		super(context, R.style.transparentFrameWindowStyle);
		this.context = context;
	}
	
	/**
	 * Runs only from onCreate, after the buttons exist; a null or empty label leaves the layout's
	 * own text. The fifth button has no label field, so its text always comes from the layout.
	 */
	private void applyTexts() {
		if (!TextUtils.isEmpty(firstText)) {
			firstButton.setText(firstText);
		}
		if (!TextUtils.isEmpty(secondText)) {
			secondButton.setText(secondText);
		}
		if (!TextUtils.isEmpty(thirdText)) {
			thirdButton.setText(thirdText);
		}
		if (!TextUtils.isEmpty(fourthText)) {
			fourthButton.setText(fourthText);
		}
	}
	
	public void setFifthListener(DialogInterface.OnClickListener fifthListener) {
		this.fifthListener = fifthListener;
	}
	
	/**
	 * A label set after onCreate is not shown because applyTexts has already run, while a listener
	 * takes effect at any time since onClick reads the field on each click.
	 */
	public void setFirstOption(String firstText, DialogInterface.OnClickListener firstListener) {
		this.firstText = firstText;
		this.firstListener = firstListener;
	}
	
	public void setSecondOption(String secondText, DialogInterface.OnClickListener secondListener) {
		this.secondText = secondText;
		this.secondListener = secondListener;
	}	
	
	public void setThirdOption(String thirdText, DialogInterface.OnClickListener thirdListener) {
		this.thirdText = thirdText;
		this.thirdListener = thirdListener;
	}	

	public void setFourthOption(String fourthText,
			DialogInterface.OnClickListener fourthListener) {
		this.fourthText = fourthText;
		this.fourthListener = fourthListener;
	}

	@Override
	public void onClick(View v) {
		// A button whose listener is null does nothing and the dialog stays open; nothing here
		// dismisses it.
		switch (v.getId()) {
		case R.id.buttonY:
			if (firstListener != null) {
				firstListener.onClick(this, 0);
			}
			break;
		case R.id.buttonL:
			if (secondListener != null) {
				secondListener.onClick(this, 1);
			}
			break;
		case R.id.buttonZ:
			if (thirdListener != null) {
				thirdListener.onClick(this, 2);
			}
			break;
		case R.id.buttonC:
			if (fourthListener != null) {
				fourthListener.onClick(this, 3);
			}
			break;
		case R.id.button2:
			if (fifthListener != null) {
				fifthListener.onClick(this, 4);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The null parent means the root gets its size from the full-width, wrap-height params
		// passed to setContentView below.
		LayoutInflater inflater = LayoutInflater.from(context);
		View addDialogLl = inflater.inflate(R.layout.dialog_choosing_menu, null);
		firstButton = (Button) addDialogLl.findViewById(R.id.buttonY);
		secondButton = (Button) addDialogLl.findViewById(R.id.buttonL);
		thirdButton = (Button) addDialogLl.findViewById(R.id.buttonZ);
		fourthButton = (Button) addDialogLl.findViewById(R.id.buttonC);
		fifthButton = (Button) addDialogLl.findViewById(R.id.button2);
		thirdButton.setOnClickListener(this);
		fourthButton.setOnClickListener(this);
		secondButton.setOnClickListener(this);
		firstButton.setOnClickListener(this);
		fifthButton.setOnClickListener(this);
		setContentView(addDialogLl, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// Must follow the findViewById calls, because applyTexts writes into the button fields.
		applyTexts();
		Window window = getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		if (context instanceof Activity) {
			WindowManager.LayoutParams wl = window.getAttributes();
			wl.x = 0;
			// An offset of the full display height pushes the window down as far as the screen
			// allows; a non-Activity context skips this block and keeps the default placement.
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
