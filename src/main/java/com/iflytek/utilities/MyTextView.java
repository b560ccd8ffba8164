/*
 * Text view that replaces its measured height with an estimate: the number of wrapped lines times
 * the line height. Lines are counted against the screen width minus the parent's left and right
 * padding.
 */
package com.iflytek.utilities;

import android.content.Context;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MyTextView extends TextView {

	private Context context;

	public MyTextView(Context context) {
		super(context);
		this.context = context;
	}
	
	public MyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	
	public MyTextView(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	private float computeTextHeight(String input) {

		float screenWidth = ScreenUtil
				.getScreenWidth(context);
		// Assumes the parent is a LinearLayout; any other parent makes these casts throw.
		float paddingLeft = ((LinearLayout) getParent()).getPaddingLeft();
		float paddingRight = ((LinearLayout) getParent()).getPaddingRight();

		// Example: text 500 pixels wide with 200 available gives ceil(2.5) = 3 lines, and empty
		// text gives 0 lines, leaving only the compound padding.
		int lineCount = (int) Math.ceil(getPaint().measureText(input)
				/ (screenWidth - paddingLeft - paddingRight));
		float dencity = getPaint().getFontMetrics().descent
				- getPaint().getFontMetrics().ascent;
		return lineCount * dencity;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Until a layout exists, the default measurement stands.
		if (getLayout() != null) {
			int height = (int) FloatMath
					.ceil(computeTextHeight(getText().toString()))
					+ getCompoundPaddingTop() + getCompoundPaddingBottom();
			setMeasuredDimension(getMeasuredWidth(), height);
		}
	}

}
