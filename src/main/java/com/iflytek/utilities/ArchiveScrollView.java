/*
 * A ScrollView whose interception of touch events from its children can be switched off at
 * runtime, so a child can keep drags that would otherwise become vertical scrolling; interception
 * is on by default.
 */
package com.iflytek.utilities;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 可动态设置是否拦截触摸事件的ScrollView
 */
public class ArchiveScrollView extends ScrollView {

	private boolean interceptTouch;

	public ArchiveScrollView(final Context context) {
		super(context);
		interceptTouch = true;
	}

	public ArchiveScrollView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		interceptTouch = true;
	}

	public ArchiveScrollView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		interceptTouch = true;
	}

	@Override
	public boolean onInterceptTouchEvent(final MotionEvent ev) {
		// When disabled, returning false leaves every event with the touched child; when enabled,
		// ScrollView's normal decision applies.
		return interceptTouch ? super.onInterceptTouchEvent(ev) : false;
	}

	public void setTouchIntercept(final boolean interceptTouch) {
		this.interceptTouch = interceptTouch;
	}
}
