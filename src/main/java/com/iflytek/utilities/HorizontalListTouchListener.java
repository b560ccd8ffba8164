package com.iflytek.utilities;

import android.view.MotionEvent;
import android.view.View;

/**
 * HorizontalListTouchListener listener.<br/>
 * <br/>
 * This listener lets the list's gesture detector handle touch events.
 */
class HorizontalListTouchListener implements View.OnTouchListener {
	final HorizontalListView listView;

	HorizontalListTouchListener(HorizontalListView listView) {
		this.listView = listView;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// When the detector returns false, the event is not consumed and the view's own
		// onTouchEvent handles it.
		return listView.gestureDetector.onTouchEvent(event);
	}
}
