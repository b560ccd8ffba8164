/*
 * Shows adapter items in a row that scrolls sideways. Only children overlapping the view stay
 * attached; detached ones wait in a queue and go back to getView for reuse. The scroll position is
 * held as currentX (what is laid out now) and nextX (the target). Gestures and the Scroller change
 * nextX and call requestLayout. onLayout then removes off-screen children, fills gaps on both
 * sides, positions every child and sets currentX to nextX. leftViewAdapterIndex and
 * rightViewAdapterIndex give the adapter positions of the first and last attached child, and
 * displayOffset is the first child's left edge; while a fling runs, onLayout posts another layout
 * after each pass.
 */
package com.iflytek.utilities;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import com.iflytek.eclass.AppResourceIds;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 横向滚动的列表。
 * Lays the adapter's views out left to right, keeps only the visible ones attached and reuses the
 * ones that scroll off. Drags and flings go through gestureDetector; a tap on an item calls the
 * OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	protected ListAdapter adapter;
	/**
	 * Views removed during layout are queued here and offered to adapter.getView as convertView.
	 * setAdapter clears the queue, so a view from an old adapter never reaches a new one.
	 */
	private final Queue<View> removedViewCache = new LinkedList<View>();
	protected Scroller flingTracker;
	GestureDetector gestureDetector;
	private final HorizontalListDataObserver dataObserver = new HorizontalListDataObserver(this);

	/**
	 * Set when the adapter reports new data; the next layout rebuilds the children.
	 */
	boolean dataChanged = false;
	/**
	 * Cleared whenever the data changes or is invalidated.
	 */
	boolean lowDataNotified = false;

	/**
	 * Both are -1 when nothing has been laid out.
	 */
	private int leftViewAdapterIndex;
	private int rightViewAdapterIndex;
	protected int currentX;
	protected int nextX;
	/**
	 * Stays unbounded until the last adapter item has been attached and its right edge is known.
	 */
	private int maxX = Integer.MAX_VALUE;
	/**
	 * Becomes negative when the first child is partly scrolled off the left side.
	 */
	private int displayOffset = 0;

	private Drawable divider = null;
	private int dividerWidth = 0;
	private final Rect rect = new Rect();
	private View pressedChild = null;

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		flingTracker = new Scroller(context);
		gestureDetector = new GestureDetector(context, new GestureListener());
		setOnTouchListener(new HorizontalListTouchListener(this));
		setWillNotDraw(false);

		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, AppResourceIds.Styleable.HorizontalListView);
			Drawable d = a.getDrawable(AppResourceIds.Styleable.HorizontalListView_android_divider);
			if (d != null) {
				setDivider(d);
			}
			// Runs after setDivider, so a nonzero dividerWidth attribute overrides the drawable's
			// intrinsic width.
			int width = a.getDimensionPixelSize(AppResourceIds.Styleable.HorizontalListView_dividerWidth, 0);
			if (width != 0) {
				dividerWidth = width;
			}
			if (a.getBoolean(AppResourceIds.Styleable.HorizontalListView_android_requiresFadingEdge, false)) {
				setHorizontalFadingEdgeEnabled(true);
				setFadingEdgeLength(a.getDimensionPixelSize(
						AppResourceIds.Styleable.HorizontalListView_android_fadingEdgeLength, 0));
			}
			a.recycle();
		}
		initView();
	}

	/**
	 * Each caller also removes all children, so the -1 indexes never point at views that are still
	 * attached.
	 */
	private synchronized void initView() {
		leftViewAdapterIndex = -1;
		rightViewAdapterIndex = -1;
		displayOffset = 0;
		currentX = 0;
		nextX = 0;
		maxX = Integer.MAX_VALUE;
	}

	private void setDivider(Drawable divider) {
		this.divider = divider;
		dividerWidth = divider != null ? divider.getIntrinsicWidth() : 0;
		requestLayout();
	}

	/**
	 * 数据失效时回到起点重新布局
	 */
	synchronized void reset() {
		initView();
		removeAllViewsInLayout();
		requestLayout();
	}

	void clearPressedChild() {
		if (pressedChild != null) {
			pressedChild.setPressed(false);
		}
		refreshDrawableState();
		pressedChild = null;
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataObserver);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		removedViewCache.clear();
		reset();
	}

	/**
	 * 平滑滚动到横向位置x
	 */
	public synchronized void scrollTo(int x) {
		// Starts from nextX, so a scroll requested before a pending layout begins at the newest
		// target. For example, nextX 100 and x 300 scroll by 200; each later layout reads the
		// Scroller's current position.
		flingTracker.startScroll(nextX, 0, x - nextX, 0);
		requestLayout();
	}

	private void addAndMeasureChild(final View child, int viewPos) {
		ViewGroup.LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
		}
		addViewInLayout(child, viewPos, params, true);
		// A positive fixed height is used exactly; otherwise the child may be as tall as the list.
		// The width is unbounded unless fixed, so wrap_content children report their natural
		// width.
		int heightSpec = params.height > 0 ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST);
		int widthSpec = params.width > 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		child.measure(widthSpec, heightSpec);
	}

	@Override
	protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (adapter == null) {
			return;
		}
		// New data: children and indexes are dropped but nextX keeps the old position. Because
		// currentX is now 0, dx equals minus the old position, so items are refilled from adapter
		// position 0 and shifted left by that amount.
		if (dataChanged) {
			int oldCurrentX = currentX;
			initView();
			removeAllViewsInLayout();
			nextX = oldCurrentX;
			dataChanged = false;
		}
		// While a scroll or fling is running, the Scroller supplies the target position.
		if (flingTracker.computeScrollOffset()) {
			nextX = flingTracker.getCurrX();
		}
		// Clamping at either end also stops the fling, so it does not keep pushing past the
		// content.
		if (nextX <= 0) {
			nextX = 0;
			flingTracker.forceFinished(true);
		}
		if (nextX >= maxX) {
			nextX = maxX;
			flingTracker.forceFinished(true);
		}

		// dx is how far the children move. If nextX grows by 30, dx is -30 and every child shifts
		// 30 px left. Removal tests old positions plus dx, filling starts from the remaining edge
		// children, and positioning adds dx to displayOffset, so the three steps must run in this
		// order.
		int dx = currentX - nextX;
		removeNonVisibleItems(dx);
		fillList(dx);
		positionItems(dx);
		currentX = nextX;

		// Posting another layout advances the fling on the next pass; without it the fling would
		// stop after one step.
		if (!flingTracker.isFinished()) {
			post(new Runnable() {
				@Override
				public void run() {
					requestLayout();
				}
			});
		}
	}

	private void fillList(final int dx) {
		int edge = 0;
		// With no children, both edges start at 0, so filling begins at the view's left side.
		View child = getChildAt(getChildCount() - 1);
		if (child != null) {
			edge = child.getRight();
		}
		fillListRight(edge, dx);

		edge = 0;
		child = getChildAt(0);
		if (child != null) {
			edge = child.getLeft();
		}
		fillListLeft(edge, dx);
	}

	private void fillListRight(int rightEdge, final int dx) {
		// Adds items while the shifted right edge is still inside the view. Only adapter position
		// 0 has no divider before it.
		while (rightEdge + dx < getWidth() && rightViewAdapterIndex + 1 < adapter.getCount()) {
			rightViewAdapterIndex++;
			// The first child attached to an empty list is both the leftmost and the rightmost
			// child.
			if (leftViewAdapterIndex < 0) {
				leftViewAdapterIndex = rightViewAdapterIndex;
			}
			View child = adapter.getView(rightViewAdapterIndex, removedViewCache.poll(), this);
			addAndMeasureChild(child, -1);
			rightEdge += child.getMeasuredWidth() + (rightViewAdapterIndex == 0 ? 0 : dividerWidth);
			if (rightViewAdapterIndex == adapter.getCount() - 1) {
				// maxX is how far the content reaches past the view. With currentX 0, rightEdge
				// 1200 and width 800 it is 400; content narrower than the view gives 0.
				maxX = Math.max(currentX + rightEdge - getWidth(), 0);
			}
		}
	}

	private void fillListLeft(int leftEdge, final int dx) {
		// Each item added on the left moves displayOffset left by its width plus a divider, so
		// positioning still starts at the new first child.
		while (leftEdge + dx > 0 && leftViewAdapterIndex >= 1) {
			leftViewAdapterIndex--;
			View child = adapter.getView(leftViewAdapterIndex, removedViewCache.poll(), this);
			addAndMeasureChild(child, 0);
			leftEdge -= child.getMeasuredWidth() + dividerWidth;
			displayOffset -= child.getMeasuredWidth() + dividerWidth;
		}
	}

	/**
	 * A child whose shifted right edge is at or left of 0 is fully hidden. displayOffset then
	 * grows by that child's width plus a divider, so it names the next child's left edge.
	 */
	private void removeNonVisibleItems(final int dx) {
		View child = getChildAt(0);
		while (child != null && child.getRight() + dx <= 0) {
			displayOffset += child.getMeasuredWidth() + dividerWidth;
			removedViewCache.offer(child);
			removeViewInLayout(child);
			leftViewAdapterIndex++;
			child = getChildAt(0);
		}
		child = getChildAt(getChildCount() - 1);
		// On the right, a child is dropped once its shifted left edge reaches the view width.
		while (child != null && child.getLeft() + dx >= getWidth()) {
			removedViewCache.offer(child);
			removeViewInLayout(child);
			rightViewAdapterIndex--;
			child = getChildAt(getChildCount() - 1);
		}
	}

	private void positionItems(final int dx) {
		if (getChildCount() > 0) {
			// Children are placed left to right from displayOffset with a gap of dividerWidth
			// between neighbours, each aligned to the top padding.
			displayOffset += dx;
			int left = displayOffset;
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				int childWidth = child.getMeasuredWidth();
				child.layout(left, getPaddingTop(), left + childWidth,
						getPaddingTop() + child.getMeasuredHeight());
				left += childWidth + dividerWidth;
			}
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (divider != null && dividerWidth > 0) {
			// The divider is drawn only in the gaps between neighbouring children, never after the
			// last one.
			for (int i = 0; i < getChildCount() - 1; i++) {
				View child = getChildAt(i);
				rect.left = child.getRight();
				rect.top = getPaddingTop();
				rect.right = child.getRight() + dividerWidth;
				rect.bottom = getHeight() - getPaddingBottom();
				divider.setBounds(rect);
				divider.draw(canvas);
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Touches reach gestureDetector through HorizontalListTouchListener.
		boolean handled = super.dispatchTouchEvent(ev);
		// Ends the press highlight when the gesture finishes or is cancelled, including when no
		// tap is confirmed.
		if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
			clearPressedChild();
		}
		return handled;
	}

	protected boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		synchronized (HorizontalListView.this) {
			// The velocity is negated because a finger flung left (negative velocityX) must
			// increase nextX; the fling stays within 0 to maxX.
			flingTracker.fling(nextX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
		}
		requestLayout();
		return true;
	}

	protected boolean onDown(MotionEvent e) {
		// A new touch stops any fling, so the list holds still under the finger.
		flingTracker.forceFinished(true);
		return true;
	}

	/**
	 * Hit-tests children in this view's coordinates, reusing rect; returns -1 when the point falls
	 * on no child.
	 */
	private int getChildIndex(int x, int y) {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).getHitRect(rect);
			if (rect.contains(x, y)) {
				return i;
			}
		}
		return -1;
	}

	private class GestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDown(MotionEvent e) {
			boolean handled = HorizontalListView.this.onDown(e);
			int index = getChildIndex((int) e.getX(), (int) e.getY());
			if (index >= 0) {
				pressedChild = getChildAt(index);
				pressedChild.setPressed(true);
				refreshDrawableState();
			}
			return handled;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			return HorizontalListView.this.onFling(e1, e2, velocityX, velocityY);
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			clearPressedChild();
			synchronized (HorizontalListView.this) {
				// distanceX is positive when the finger moves left, which moves the content toward
				// higher X.
				nextX += (int) distanceX;
			}
			requestLayout();
			return true;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			clearPressedChild();
			int index = getChildIndex((int) e.getX(), (int) e.getY());
			if (index >= 0) {
				View child = getChildAt(index);
				// Children are attached in adapter order starting at leftViewAdapterIndex, so
				// child index 2 with a left index of 5 is adapter position 7.
				int adapterIndex = leftViewAdapterIndex + index;
				OnItemClickListener listener = getOnItemClickListener();
				if (listener != null) {
					listener.onItemClick(HorizontalListView.this, child, adapterIndex,
							adapter.getItemId(adapterIndex));
				}
			}
			return true;
		}
	}
}
