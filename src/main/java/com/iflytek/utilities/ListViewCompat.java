/*
 * Extends the pull list so that a row's slide view can be swiped open and closed. At each press,
 * onTouchEvent remembers the SlideView of the MessageModel under the finger and forwards every
 * following event to it. While the static FeedMessageView.is_Left flag is set, the list neither
 * intercepts touches nor receives drag moves.
 */
package com.iflytek.utilities;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.iflytek.eclass.models.MessageModel;
import com.iflytek.eclass.views.FeedMessageView;
import com.iflytek.utilities.xListView.XListView;

public class ListViewCompat extends XListView {
	private static final String TAG = "ListViewCompat";

	private SlideView selectedSlideView;

	public ListViewCompat(Context context) {
		super(context);
	}

	public ListViewCompat(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListViewCompat(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	/**
	 * The argument is an index among the currently attached child views, not an adapter position;
	 * a missing child is ignored, and a child that is not a SlideView only prints a stack trace.
	 */
	public void closeSlideAt(int pisiton) {
		View view = getChildAt(pisiton);
		if (view == null) {
			return;
		}

		try {
			SlideView slideView = (SlideView) view;
			slideView.closeSlide();
		} catch (ClassCastException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked() & MotionEvent.ACTION_MASK;
		// 点lsit的时候，只要滑着动就拦截传给list
		if (action == MotionEvent.ACTION_MOVE) {
			// While the flag is set, move events are reported as handled here and reach neither
			// the list nor its rows.
			if (FeedMessageView.is_Left) {
				return true;
			}
			return super.dispatchTouchEvent(ev);
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// FeedMessageView.is_Left 为真时，列表不拦截触摸事件
		return !FeedMessageView.is_Left ? super.onInterceptTouchEvent(event)
				: false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			int x = (int) event.getX();
			int y = (int) event.getY();
			int postion = pointToPosition(x, y);

			if (postion != AdapterView.INVALID_POSITION) {
				// A press on empty space keeps the previously selected slide view; a null item
				// makes getSlideView throw, which clears the selection.
				MessageModel data = (MessageModel) getItemAtPosition(postion);
				try {
					selectedSlideView = data.getSlideView();
				} catch (Exception e) {
					selectedSlideView = null;
				}
			}
			break;
		}

		if (selectedSlideView != null) {
			// Forwarded before the list's own handling, so the row gets every event of the gesture
			// and not just the press.
			selectedSlideView.handleTouchEvent(event);
		}
		return super.onTouchEvent(event);
	}
}
