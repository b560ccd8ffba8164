/*
 * A true-or-false answer control built from two toggle buttons, right and wrong, inflated in every
 * constructor. Clicks keep the two from being checked together, though both may end up unchecked.
 * The answer is read back as 0 or 1 or as "Y" or "N", and can be set the same two ways. Callers
 * can also enable or disable both toggles, give them one background, or hide whichever is
 * unchecked.
 */
package com.iflytek.eclass.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.iflytek.eclass.R;

/**
 * <判断对错题控件>
 */
public class JudgeItemView extends LinearLayout implements View.OnClickListener {
	private ToggleButton rightToggle;
	private ToggleButton wrongToggle;

	public JudgeItemView(Context context) {
		super(context);
		initViews(context);
	}

	public JudgeItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public JudgeItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	private void initViews(Context context) {
		inflate(context, R.layout.layout_judge_item_view, this);
		rightToggle = (ToggleButton) findViewById(R.id.right_toggle);
		wrongToggle = (ToggleButton) findViewById(R.id.wrong_toggle);
		rightToggle.setOnClickListener(this);
		wrongToggle.setOnClickListener(this);
	}

	/**
	 * 隐藏没有被选中的按钮
	 */
	public void hideUncheckedToggles() {
		// If neither toggle is checked, both are hidden. Nothing in this class makes a hidden
		// toggle visible again.
		if (!rightToggle.isChecked()) {
			rightToggle.setVisibility(View.GONE);
		}
		if (!wrongToggle.isChecked()) {
			wrongToggle.setVisibility(View.GONE);
		}
	}

	/**
	 * 获取被选中状态的toggle位置
	 * 
	 * @return 0：正确；1：错误
	 */
	public int getCheckedPosition() {
		// Returns -1 when neither toggle is checked. Right is tested first, so it wins if both
		// were checked.
		int position = -1;
		if (rightToggle.isChecked()) {
			position = 0;
		} else if (wrongToggle.isChecked()) {
			position = 1;
		}
		return position;
	}

	/**
	 * 获取被选中状态的toggle位置
	 * 
	 * @return String "Y"：正确；"N"：错误
	 */
	public String getCheckedStatus() {
		// Returns null when nothing is checked, so callers must handle null before comparing.
		String status = null;
		if (rightToggle.isChecked()) {
			status = "Y";
		} else if (wrongToggle.isChecked()) {
			status = "N";
		}
		return status;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.right_toggle:
			// A ToggleButton has already flipped its state when onClick runs, so isChecked is the
			// new state. Tapping the checked toggle unchecks it and leaves both unchecked.
			if (((ToggleButton) v).isChecked()) {
				wrongToggle.setChecked(false);
			}
			break;
		case R.id.wrong_toggle:
			if (((ToggleButton) v).isChecked()) {
				rightToggle.setChecked(false);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 是否可以点击
	 * @param flag
	 */
	public void setAllItemEnabled(boolean flag) {
		this.rightToggle.setEnabled(flag);
		this.wrongToggle.setEnabled(flag);
	}

	public void setItemBackgroundResource(int id) {
		this.rightToggle.setBackgroundResource(id);
		this.wrongToggle.setBackgroundResource(id);
	}

    public void setItemCheckedStatus(int status) {
		if (status == 0) {
			this.rightToggle.setChecked(true);
			this.wrongToggle.setChecked(false);
		} else if (status == 1) {
			this.rightToggle.setChecked(false);
			this.wrongToggle.setChecked(true);
		} else {
			throw new IllegalArgumentException("parameter must be 0 or 1!");
		}
	}

	public void setItemCheckedStatus(String status) {
		// A null status throws NullPointerException from equals. Any value other than "Y" or "N"
		// throws IllegalArgumentException.
		if (status.equals("Y")) {
			this.rightToggle.setChecked(true);
			this.wrongToggle.setChecked(false);
		} else if (status.equals("N")) {
			this.rightToggle.setChecked(false);
			this.wrongToggle.setChecked(true);
		} else {
			throw new IllegalArgumentException("parameter must be Y or N!");
		}
	}
}
