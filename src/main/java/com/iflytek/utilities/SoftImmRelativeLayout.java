/*
 * Detects a soft keyboard opening or closing from changes in this layout's height and reports each
 * one to a single listener. onMeasure saves the latest measure specs so that onSizeChanged can
 * measure again after a report.
 */
package com.iflytek.utilities;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SoftImmRelativeLayout extends RelativeLayout {
	protected OnSizeChangedListener sizeListener;
	private int measureHeightSpec;
	private int measureWidthSpec;
	private int savedHeight;
	private int heightThreshold;

	private boolean keyboardShown = false;

	public SoftImmRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SoftImmRelativeLayout(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		this.measureWidthSpec = widthMeasureSpec;
		this.measureHeightSpec = heightMeasureSpec;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// heightThreshold only grows, so it holds the tallest height this layout has had.
		heightThreshold = Math.max(heightThreshold, Math.max(h, oldh));
		// 先判断由软键盘引起的大小变化
		if (sizeListener != null && w == oldw && oldw != 0 && oldh != 0) {
			// Only a same-width change larger than a quarter of that height counts: with 1600
			// seen, shrinking to 1000 (600 > 400) means shown, while shrinking to 1400 is ignored.
			if (h < oldh && Math.abs(h - oldh) > heightThreshold * 1 / 4 ) {// 软键盘被激活
				keyboardShown = true;
			} else if (h > oldh && Math.abs(h - oldh) > heightThreshold * 1 / 4) {// 软键盘被收起
				keyboardShown = false;
			} else {
				return;
			}
			sizeListener.onSoftKeyboardChanged(oldh, h);
			// Measures again with the saved specs, shifted by the difference between the current
			// size and the new size.
			measure(measureWidthSpec - w + getWidth(), measureHeightSpec - h + getHeight());
		}
		return;
	}

	public void setOnSizeChangedListenner(OnSizeChangedListener l) {
		sizeListener = l;
	}

	public interface OnSizeChangedListener {
		void onSoftKeyboardChanged(int oldh, int h);
	}

}
