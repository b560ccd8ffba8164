/*
 * A single-choice sheet with four option rows and two buttons. setOptionLabels stores the labels,
 * and onCreate applies them and resets the choice to 0. Tapping a row marks it chosen by disabling
 * its text and showing its image, while re-enabling and hiding the other three, and records its
 * 1-based number in selectedIndex. The left button reports -1 to the shared listener and the right
 * button reports selectedIndex, so the listener sees -1, 0 when no row has been tapped, or 1 to 4.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.eclass.R;

public class SelectMenuDialog extends Dialog implements View.OnClickListener {

	private RelativeLayout option1Layout;
	private RelativeLayout option2Layout;
	private RelativeLayout option3Layout;
	private RelativeLayout option4Layout;
	private TextView option1Text;
	private TextView option2Text;
	private TextView option3Text;
	private TextView option4Text;
	private String option1Label;
	private String option2Label;
	private String option3Label;
	private String option4Label;
	private ImageView option1Image;
	private ImageView option2Image;
	private ImageView option3Image;
	private ImageView option4Image;
	private Button leftButton;
	private Button rightButton;
	/**
	 * One listener serves both buttons; the which argument, not the view, tells them apart.
	 */
	private DialogInterface.OnClickListener listener;
	/**
	 * 0 means no row has been tapped since onCreate; the row cases set 1 through 4.
	 */
	private int selectedIndex = 0;
	private Context context;
	
	public SelectMenuDialog(Context context) {
		super(context, R.style.transparentFrameWindowStyle);
		this.context = context;
	}
	
	private void applyTexts() {
		// After this reset the right button reports 0 until a row is tapped.
		selectedIndex = 0;
		if (!TextUtils.isEmpty(option1Label)) {
			option1Text.setText(option1Label);
		}
		if (!TextUtils.isEmpty(option2Label)) {
			option2Text.setText(option2Label);
		}
		if (!TextUtils.isEmpty(option3Label)) {
			option3Text.setText(option3Label);
		}
		if (!TextUtils.isEmpty(option4Label)) {
			option4Text.setText(option4Label);
		}
	}

	public void setListener(DialogInterface.OnClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Only stores the labels. They reach the text views in applyTexts during onCreate, and a null
	 * or empty label keeps the layout's text.
	 */
	public void setOptionLabels(String option1Label,
			String option2Label, String option3Label, String option4Label) {
		this.option1Label = option1Label;
		this.option2Label = option2Label;
		this.option3Label = option3Label;
		this.option4Label = option4Label;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout1:
			// A disabled text plus a visible image marks the chosen row; each case sets all four
			// rows so exactly one is marked.
			option1Text.setEnabled(false);
			option1Image.setVisibility(View.VISIBLE);
			option2Text.setEnabled(true);
			option2Image.setVisibility(View.GONE);
			option3Text.setEnabled(true);
			option3Image.setVisibility(View.GONE);
			option4Text.setEnabled(true);
			option4Image.setVisibility(View.GONE);
			selectedIndex = 1;
			break;
		case R.id.layout2:
			option1Text.setEnabled(true);
			option1Image.setVisibility(View.GONE);
			option2Text.setEnabled(false);
			option2Image.setVisibility(View.VISIBLE);
			option3Text.setEnabled(true);
			option3Image.setVisibility(View.GONE);
			option4Text.setEnabled(true);
			option4Image.setVisibility(View.GONE);
			selectedIndex = 2;
			break;
		case R.id.layout3:
			option1Text.setEnabled(true);
			option1Image.setVisibility(View.GONE);
			option2Text.setEnabled(true);
			option2Image.setVisibility(View.GONE);
			option3Text.setEnabled(false);
			option3Image.setVisibility(View.VISIBLE);
			option4Text.setEnabled(true);
			option4Image.setVisibility(View.GONE);
			// For example, tapping the third row stores 3, and a later right-button tap calls
			// listener.onClick(this, 3).
			selectedIndex = 3;
			break;
		case R.id.layout4:
			option1Text.setEnabled(true);
			option1Image.setVisibility(View.GONE);
			option2Text.setEnabled(true);
			option2Image.setVisibility(View.GONE);
			option3Text.setEnabled(true);
			option3Image.setVisibility(View.GONE);
			option4Text.setEnabled(false);
			option4Image.setVisibility(View.VISIBLE);
			selectedIndex = 4;
			break;
		case R.id.buttonL:
			if (listener != null) {
				// -1 is reported whatever row is chosen, and the dialog is not dismissed here;
				// that is left to the listener.
				listener.onClick(this, -1);
			}
			break;
		case R.id.buttonR:
			if (listener != null) {
				// Passes the number of the last tapped row, or 0 when none was tapped.
				listener.onClick(this, selectedIndex);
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
		View addDialogLl = inflater.inflate(R.layout.dialog_select_menu, null);
		option1Layout = (RelativeLayout) addDialogLl.findViewById(R.id.layout1);
		option2Layout = (RelativeLayout) addDialogLl.findViewById(R.id.layout2);
		option3Layout = (RelativeLayout) addDialogLl.findViewById(R.id.layout3);
		option4Layout = (RelativeLayout) addDialogLl.findViewById(R.id.layout4);
		leftButton = (Button) addDialogLl.findViewById(R.id.buttonL);
		rightButton = (Button) addDialogLl.findViewById(R.id.buttonR);
		option1Text = (TextView) addDialogLl.findViewById(R.id.text1);
		option2Text = (TextView) addDialogLl.findViewById(R.id.text2);
		option3Text = (TextView) addDialogLl.findViewById(R.id.text3);
		option4Text = (TextView) addDialogLl.findViewById(R.id.text4);
		option1Image = (ImageView) addDialogLl.findViewById(R.id.img1);
		option2Image = (ImageView) addDialogLl.findViewById(R.id.img2);
		option3Image = (ImageView) addDialogLl.findViewById(R.id.img3);
		option4Image = (ImageView) addDialogLl.findViewById(R.id.img4);
		option1Layout.setOnClickListener(this);
		option2Layout.setOnClickListener(this);
		option3Layout.setOnClickListener(this);
		option4Layout.setOnClickListener(this);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		setContentView(addDialogLl, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// Runs after the text views are found, which applyTexts needs, and clears any earlier
		// choice.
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
		// Back and outside taps cancel without calling the click listener, so the caller receives
		// neither -1 nor an index.
		setCancelable(true);
	}
}
