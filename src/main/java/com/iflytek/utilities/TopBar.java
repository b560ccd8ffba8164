/*
 * A title bar that inflates its layout into itself and has a clickable left area, a centred title
 * and a clickable right area. The bar is the click listener for those areas and forwards each
 * click, by view id, to the OnClickListener stored for that slot, so a listener can be replaced at
 * any time without registering it again. Icons and texts become visible when they are set. The
 * title only takes clicks once setTitleListener has received a non-null listener.
 */
package com.iflytek.utilities;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.eclass.R;

public class TopBar extends LinearLayout implements View.OnClickListener {

	private ImageView leftIcon;
	private TextView leftText;
	private TextView rightText;
	private TextView titleText;
	private ImageView rightIcon;

	private OnClickListener leftListener;
	private OnClickListener titleListener;
	private OnClickListener rightListener;

	/**
	 * Ids of the two click areas; these are the views passed to the left and right listeners.
	 */
	public final static int leftAreaId = R.id.left_area;
	public final static int rightAreaId = R.id.right_area;

	public TopBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initViews(context);
	}

	public TopBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		initViews(context);
	}

	public TopBar(Context context) {
		super(context);

		initViews(context);
	}

	private void initViews(Context context) {
		// Inflation has to come first, because every findViewById below looks up children it
		// creates.
		inflate(context, R.layout.layout_top_bar, this);

		View leftView = findViewById(R.id.left_area);
		View rightView = findViewById(R.id.right_area);

		leftView.setOnClickListener(this);
		rightView.setOnClickListener(this);

		leftText = (TextView) leftView.findViewById(R.id.left_text);
		leftIcon = (ImageView) leftView.findViewById(R.id.left_img);
		rightText = (TextView) rightView.findViewById(R.id.right_text);
		rightIcon = (ImageView) rightView.findViewById(R.id.right_img);
		titleText = (TextView) findViewById(R.id.center_text);
	}

	/**
	 * Sets the title text from resId, not the left text, along with the left icon's visibility and
	 * the left click handler.
	 */
	public void setupLeft(boolean showIcon, int resId,
			OnClickListener onClickListener) {
		setLeftIconVisible(showIcon);
		setTitle(resId);
		setLeftListener(onClickListener);
	}

	public void setupLeft(boolean showIcon, String res,
			OnClickListener onClickListener) {
		setLeftIconVisible(showIcon);
		setTitle(res);
		setLeftListener(onClickListener);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_area:
			// When a slot has no listener the click is ignored without error.
			if (leftListener != null) {
				leftListener.onClick(v);
			}

			break;
		case R.id.center_text:
			if (titleListener != null) {
				titleListener.onClick(v);
			}

			break;
		case R.id.right_area:
			if (rightListener != null) {
				rightListener.onClick(v);
			}

			break;
		default:
			break;
		}
	}

	public void setLeftIcon(int resId) {
		leftIcon.setImageResource(resId);
		// Setting an icon also shows it; setLeftIconVisible(false) can hide it again.
		leftIcon.setVisibility(View.VISIBLE);
	}

	public void setLeftIconVisible(boolean visible) {
		if (visible) {
			leftIcon.setVisibility(View.VISIBLE);
		} else {
			leftIcon.setVisibility(View.GONE);
		}
	}

	public void setLeftListener(OnClickListener listener) {
		leftListener = listener;
	}

	public void setLeftText(int resId) {
		leftText.setText(resId);
		leftText.setVisibility(View.VISIBLE);
	}

	public void setLeftText(String res) {
		leftText.setText(res);
		leftText.setVisibility(View.VISIBLE);
	}

	public void setRightIcon(int resId) {
		rightIcon.setImageResource(resId);
		rightIcon.setVisibility(View.VISIBLE);
	}

	public void setRightListener(OnClickListener listener) {
		rightListener = listener;
	}

	public void setRightText(int resId) {
		rightText.setText(resId);
		rightText.setVisibility(View.VISIBLE);
	}

	public void setRightText(String res) {
		rightText.setText(res);
		rightText.setVisibility(View.VISIBLE);
	}
	
	public void setRightTextVisible(boolean visible){
		if(visible){
			rightText.setVisibility(View.VISIBLE);
		}else{
			rightText.setVisibility(View.GONE);
		}
	}

	public void setTitle(int resId) {
		titleText.setText(resId);
	}

	public void setTitle(String res) {
		titleText.setText(res);
	}
	
	public void setTitleListener(OnClickListener listener){
		titleListener = listener;
		// A null listener is stored but leaves any earlier click wiring on the title; onClick then
		// skips the empty slot.
		if(titleListener != null){
			titleText.setEnabled(true);
			titleText.setOnClickListener(this);
		}
	}
	
	public void setTitleRightIcon(int resId){
		titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
		// Places the drawable to the right of the title text with a gap of 5 dp, converted to
		// pixels by NetworkUtil.dip2px.
		titleText.setCompoundDrawablePadding(NetworkUtil.dip2px(getContext(), 5.0F));
	}
}
