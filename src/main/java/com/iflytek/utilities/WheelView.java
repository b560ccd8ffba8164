/*
 * A ScrollView that shows a column of TextViews with OFFSET blank rows at each end, and sizes
 * itself to DISPLAY_COUNT rows once the first row has been measured. While scrolling,
 * onScrollChanged colours the row nearest the middle. When the finger lifts, onTouchEvent starts
 * scrollerTask, which checks the offset every CHECK_DELAY ms until it stops changing, then snaps
 * to a row boundary, sets selectedIndex and calls the listener. setItems builds the rows, and
 * selectedIndex is only checked against the list it was given.
 */
package com.iflytek.utilities;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件。
 * Shows the items in a vertical column with OFFSET empty rows above and below, so the selected
 * item sits in the middle row. When scrolling stops the column snaps to the nearest item, and the
 * listener gets its index and text.
 */
public class WheelView extends ScrollView {

	private static final int OFFSET = 1;
	/**
	 * Rows visible at once: a padding row, the selected row and another padding row, so 3 when
	 * OFFSET is 1.
	 */
	private static final int DISPLAY_COUNT = OFFSET * 2 + 1;
	private static final int CHECK_DELAY = 50;

	/**
	 * Index of the selected item in the list given to setItems.
	 */
	public int selectedIndex = 0;
	/**
	 * Index asked for through setSeletion; setItems scrolls to it.
	 */
	public int selectionIndex = 0;

	private List<String> items = new ArrayList<String>();
	private LinearLayout views;
	/**
	 * Height of one row, taken from the first row created; it is zero until setItems builds a row,
	 * and the snapping, colouring and measuring steps do nothing while it is zero.
	 */
	private int itemHeight = 0;
	/**
	 * Scroll offset recorded at the last check; scrollerTask compares against it to tell whether
	 * scrolling has stopped.
	 */
	private int initialY;
	private Runnable scrollerTask;
	private OnWheelViewListener onWheelViewListener;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setVerticalScrollBarEnabled(false);
		views = new LinearLayout(context);
		views.setOrientation(LinearLayout.VERTICAL);
		addView(views);

		// 滚动停止后对齐到最近的一项
		scrollerTask = new Runnable() {
			public void run() {
				int newY = getScrollY();
				// An offset unchanged since the last check means the scroll has ended, so snapping
				// can begin.
				if (initialY - newY == 0) {
					if (itemHeight == 0) {
						return;
					}
					// The row index comes from the offset: with itemHeight 60, offset 130 gives
					// divided 2 and remainder 10, so it snaps back to 120 and selects index 2;
					// offset 170 gives remainder 50, which is more than 30, so it snaps to 180 and
					// selects index 3.
					final int remainder = initialY % itemHeight;
					final int divided = initialY / itemHeight;
					if (remainder == 0) {
						selectedIndex = divided;
						onSeletedCallBack();
					} else if (remainder > itemHeight / 2) {
						post(new Runnable() {
							public void run() {
								smoothScrollTo(0, initialY - remainder + itemHeight);
								selectedIndex = divided + 1;
								onSeletedCallBack();
							}
						});
					} else {
						post(new Runnable() {
							public void run() {
								smoothScrollTo(0, initialY - remainder);
								selectedIndex = divided;
								onSeletedCallBack();
							}
						});
					}
				} else {
					// Still moving: records the new offset and checks again after CHECK_DELAY.
					initialY = getScrollY();
					postDelayed(scrollerTask, CHECK_DELAY);
				}
			}
		};
	}

	public void setItems(List<String> list) {
		// Copies the list, so later changes to the caller's list do not affect the wheel.
		items = new ArrayList<String>(list);
		views.removeAllViews();
		for (int i = 0; i < OFFSET; i++) {
			views.addView(createItemView(""));
		}
		for (String item : items) {
			views.addView(createItemView(item));
		}
		for (int i = 0; i < OFFSET; i++) {
			views.addView(createItemView(""));
		}
		// A selection asked for earlier through setSeletion takes effect if it fits the new list;
		// any index still out of range falls back to 0.
		if (selectionIndex >= 0 && selectionIndex < items.size()) {
			selectedIndex = selectionIndex;
		}
		if (selectedIndex < 0 || selectedIndex >= items.size()) {
			selectedIndex = 0;
		}
		refreshItemView(selectedIndex);
		// Also posts the scroll that brings the selected item into the middle row after pending
		// layout has run.
		setSeletion(selectedIndex);
	}

	private TextView createItemView(String item) {
		TextView tv = new TextView(getContext());
		tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		tv.setSingleLine(true);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		tv.setText(item);
		tv.setGravity(Gravity.CENTER);
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
				getResources().getDisplayMetrics());
		tv.setPadding(padding, padding, padding, padding);
		// Only the first row created is measured, with no size limit, so all rows are taken to
		// share its height; requestLayout lets onMeasure apply the DISPLAY_COUNT-row height.
		if (itemHeight == 0) {
			tv.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			itemHeight = tv.getMeasuredHeight();
			requestLayout();
		}
		return tv;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Three rows high once the row height is known.
		if (itemHeight > 0) {
			// Forces the view to exactly DISPLAY_COUNT rows, e.g. 3 × 60 = 180 px, whatever height
			// the parent offers.
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight * DISPLAY_COUNT, MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (itemHeight == 0) {
			return;
		}
		// Rounds the top offset to the nearest row: with itemHeight 60, t 100 gives 1 with
		// remainder 40, which is more than 30, so position 2.
		int position = t / itemHeight;
		if (t % itemHeight > itemHeight / 2) {
			position++;
		}
		refreshItemView(position);
	}

	/**
	 * 选中行深色显示，其余行浅色
	 */
	private void refreshItemView(int position) {
		int childSize = views.getChildCount();
		for (int i = 0; i < childSize; i++) {
			View child = views.getChildAt(i);
			if (child instanceof TextView) {
				((TextView) child).setTextColor(i == position + OFFSET ? Color.parseColor("#0288ce")
						: Color.parseColor("#bbbbbb"));
			}
		}
	}

	private void onSeletedCallBack() {
		// No callback when no listener is set or the index lies outside the items, e.g. on an
		// empty list.
		if (onWheelViewListener != null && selectedIndex >= 0 && selectedIndex < items.size()) {
			onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
		}
	}

	/**
	 * Sets both indices at once; the scroll is posted so it runs after pending layout, and with
	 * itemHeight still 0 it goes to the top.
	 */
	public void setSeletion(int position) {
		selectionIndex = position;
		selectedIndex = position;
		final int p = position;
		post(new Runnable() {
			@Override
			public void run() {
				scrollTo(0, p * itemHeight);
			}
		});
	}

	public String getSeletedItem() {
		// Returns an empty string instead of throwing when the index lies outside the items.
		if (selectedIndex < 0 || selectedIndex >= items.size()) {
			return "";
		}
		return items.get(selectedIndex);
	}

	public int getSeletedIndex() {
		return selectedIndex;
	}

	@Override
	public void fling(int velocityY) {
		// Slower flings keep the column from running far past the wanted item.
		super.fling(velocityY / 3);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			// Only a finger lift starts the stop check; a fling that goes on after the lift is
			// caught by the repeated checks.
			initialY = getScrollY();
			postDelayed(scrollerTask, CHECK_DELAY);
		}
		return super.onTouchEvent(ev);
	}

	public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
		this.onWheelViewListener = onWheelViewListener;
	}

	/**
	 * 选中回调。An inner class, so callers create it as wheel.new OnWheelViewListener().
	 */
	public class OnWheelViewListener {
		/**
		 * Does nothing by default; callers override it to receive the snapped index and its text.
		 */
		public void onSelected(int selectedIndex, String item) {
		}
	}
}
