/*
 * Lets a horizontal row scroll sideways to reveal the holder view, driven by touch events that the
 * owning list forwards. handleTouchEvent keeps the previous touch position in lastX and lastY, and
 * on moves drags the scroll offset within 0 and the holder width. On release it picks open or
 * closed, and smoothScrollTo starts the Scroller. computeScroll then steps the offset each frame
 * until the Scroller finishes.
 */
package com.iflytek.utilities;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.iflytek.eclass.R;

/**
 * 可左滑露出操作按钮的列表项。
 * Inflates slide_view_merge (content in view_content, buttons in holder). The list hands it the
 * touches of its row through handleTouchEvent; a slide past half the holder width opens it,
 * otherwise it closes.
 */
public class SlideView extends LinearLayout {

	/**
	 * A move counts as a sideways slide only if its x change is at least twice its y change.
	 */
	private static final int TAN = 2;
	private static final int DURATION = 300;

	private Scroller scroller;
	private View holder;
	private int lastX = 0;
	private int lastY = 0;

	public SlideView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		setOrientation(LinearLayout.HORIZONTAL);
		scroller = new Scroller(context);
		inflate(context, R.layout.slide_view_merge, this);
		holder = findViewById(R.id.holder);
	}

	/**
	 * Zero before layout or without a holder, which keeps the slide range at zero.
	 */
	private int getHolderWidth() {
		return holder == null ? 0 : holder.getWidth();
	}

	/**
	 * 收起，回到未滑动状态
	 */
	public void closeSlide() {
		if (getScrollX() != 0) {
			smoothScrollTo(0);
		}
	}

	/**
	 * 处理列表转来的触摸事件
	 */
	public void handleTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		int scrollX = getScrollX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Stops a running open or close animation so a new drag starts from where the row
			// currently is.
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			break;
		case MotionEvent.ACTION_MOVE: {
			int deltaX = x - lastX;
			int deltaY = y - lastY;
			// Mostly vertical moves belong to the list.
			if (Math.abs(deltaX) < Math.abs(deltaY) * TAN) {
				break;
			}
			// A finger moving left gives a negative deltaX and raises the scroll, showing more of
			// the holder; e.g. scroll 20 with delta -15 gives 35, then clamped to the holder
			// width.
			int newScrollX = scrollX - deltaX;
			if (newScrollX < 0) {
				newScrollX = 0;
			} else if (newScrollX > getHolderWidth()) {
				newScrollX = getHolderWidth();
			}
			scrollTo(newScrollX, 0);
			break;
		}
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL: {
			int newScrollX = 0;
			// Opens only past halfway: with a 100 px holder, scroll 51 opens to 100, while scroll
			// 50 closes to 0.
			if (scrollX - getHolderWidth() * 0.5 > 0) {
				newScrollX = getHolderWidth();
			}
			smoothScrollTo(newScrollX);
			break;
		}
		}
		// Saved on every action, including vertical moves that were skipped, so the next delta is
		// measured from this event.
		lastX = x;
		lastY = y;
	}

	private void smoothScrollTo(int destX) {
		int scrollX = getScrollX();
		int delta = destX - scrollX;
		scroller.startScroll(scrollX, 0, delta, 0, DURATION);
		invalidate();
	}

	@Override
	public void computeScroll() {
		// Called by the framework while drawing; each step requests another frame until the
		// Scroller reports it is done.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}
}
