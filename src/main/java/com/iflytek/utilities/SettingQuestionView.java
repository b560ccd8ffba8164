/*
 * List view that, unless scrollbars are enabled, measures to the height of all its rows. It
 * swallows drag moves, so it cannot be scrolled by dragging.
 */
package com.iflytek.utilities;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class SettingQuestionView extends ListView {

	private boolean haveScrollbar = false;

	public SettingQuestionView(Context context) {
		super(context);
	}

	public SettingQuestionView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SettingQuestionView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (!haveScrollbar) {
			// The largest size that fits a MeasureSpec, used with AT_MOST, lets the list size
			// itself to all its items.
			super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
					Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		switch (e.getAction()) {
		// Move events are consumed without reaching ListView, so dragging never scrolls the list;
		// presses and releases still go through.
		case MotionEvent.ACTION_MOVE:
			// 拦住滑动事件
			return true;
		default:
			break;
		}
		return super.onTouchEvent(e);
	}

	public void setHaveScrollbar(boolean haveScrollbar) {
		this.haveScrollbar = haveScrollbar;
	}
}
