/*
 * ViewPager whose swiping can be switched off. After setScanScroll(false) it neither intercepts
 * nor handles touches, so drags reach the page content and gestures never change the page.
 */
package com.iflytek.utilities;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyViewPager extends ViewPager {
	private boolean scanScrollEnabled = true;

	public MyViewPager(Context context) {
		super(context);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (scanScrollEnabled) {
			return super.onInterceptTouchEvent(event);
		} else {
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (scanScrollEnabled) {
			return super.onTouchEvent(event);
		} else {
			return false;
		}
	}

	/**
	 * Takes effect from the next touch event.
	 */
	public void setScanScroll(boolean isEnabled) {
		scanScrollEnabled = isEnabled;
	}
}
