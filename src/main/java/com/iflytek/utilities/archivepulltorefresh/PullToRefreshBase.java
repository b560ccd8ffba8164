/*
 * Wraps a subclass-created scrollable view in a vertical LinearLayout with optional header and
 * footer loading views, turning vertical drags at either end of the content into a pull-to-refresh
 * gesture. onInterceptTouchEvent decides when a drag belongs to this layout, and onTouchEvent
 * feeds moves to pullEvent. pullEvent scrolls the layout by half the finger travel and switches
 * between PULL_TO_REFRESH and RELEASE_TO_REFRESH. On release the layout either enters REFRESHING
 * and calls the listener or resets. The caller ends a refresh with onRefreshComplete, and at most
 * one SmoothScrollRunnable animates the scroll at a time.
 */
package com.iflytek.utilities.archivepulltorefresh;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.eclass.AppResourceIds;
import com.iflytek.eclass.R;

/**
 * 下拉刷新/上拉加载的容器。
 * Holds the refreshable view between a header (pull from start) and a footer (pull from end). The
 * loading views sit outside the visible area through negative padding and come in by scrolling
 * this layout. Children declared inside it in a layout go into the refreshable view.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/**
	 * Finger travel is divided by this, so a 200 px pull scrolls the layout 100 px.
	 */
	static final float FRICTION = 2.0f;
	/**
	 * Length in ms of each animated scroll between the rest, pulled and refreshing positions.
	 */
	static final int SMOOTH_SCROLL_DURATION_MS = 200;

	public static enum Mode {
		/**
		 * Values match the ptrMode attribute; BOTH is the bitwise union of the start and end
		 * values.
		 */
		DISABLED(0x0), PULL_FROM_START(0x1), PULL_FROM_END(0x2), BOTH(0x3), MANUAL_REFRESH_ONLY(0x4);

		private final int intValue;

		Mode(int modeInt) {
			intValue = modeInt;
		}

		static Mode mapIntToValue(final int modeInt) {
			for (Mode value : Mode.values()) {
				if (modeInt == value.intValue) {
					return value;
				}
			}
			// Unknown attribute values fall back to pulling from the start.
			return PULL_FROM_START;
		}

		boolean showHeaderLoadingLayout() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean showFooterLoadingLayout() {
			// MANUAL_REFRESH_ONLY still attaches the footer even though it permits no pull.
			return this == PULL_FROM_END || this == BOTH || this == MANUAL_REFRESH_ONLY;
		}

		boolean permitsPullToRefresh() {
			return !(this == DISABLED || this == MANUAL_REFRESH_ONLY);
		}
	}

	enum State {
		RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
	}

	/**
	 * Minimum finger movement, scaled for the display, before a move counts as a drag.
	 */
	private int touchSlop;
	private float lastMotionX, lastMotionY;
	private float initialMotionY;
	private boolean isBeingDragged = false;
	private State state = State.RESET;
	private Mode mode;
	/**
	 * The direction of the pull in progress; it differs from mode only when mode is BOTH.
	 */
	private Mode currentMode;
	/**
	 * When false, touches are consumed during a refresh, so the content cannot be scrolled.
	 */
	private boolean scrollingWhileRefreshingEnabled = false;

	T refreshableView;
	private FrameLayout refreshableViewWrapper;
	private LoadingLayout headerLayout;
	private LoadingLayout footerLayout;

	private OnRefreshListener<T> onRefreshListener;
	private OnRefreshListener2<T> onRefreshListener2;
	private SmoothScrollRunnable currentSmoothScrollRunnable;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	/**
	 * Creates the view that scrolls inside this layout.
	 */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/**
	 * True when the refreshable view shows its start, so a pull down starts a refresh.
	 */
	protected abstract boolean isReadyForPullStart();

	/**
	 * True when the refreshable view shows its end, so a pull up starts loading.
	 */
	protected abstract boolean isReadyForPullEnd();

	private void init(Context context, AttributeSet attrs) {
		setOrientation(LinearLayout.VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		TypedArray a = context.obtainStyledAttributes(attrs, AppResourceIds.Styleable.PullToRefresh);
		// Defaults to pulling from the start when the attribute is absent.
		mode = Mode.mapIntToValue(a.getInteger(AppResourceIds.Styleable.PullToRefresh_ptrMode, 0x1));

		refreshableView = createRefreshableView(context, attrs);
		refreshableViewWrapper = new FrameLayout(context);
		refreshableViewWrapper.addView(refreshableView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// super.addView bypasses the override below, which would put the wrapper inside the
		// refreshable view; zero height with weight 1 lets the wrapper fill the space left by the
		// header and footer.
		super.addView(refreshableViewWrapper, -1, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 0, 1.0f));

		// Both loading views are created whatever the mode; updateUIForMode decides which ones are
		// attached.
		headerLayout = new LoadingLayout(context, Mode.PULL_FROM_START, a);
		footerLayout = new LoadingLayout(context, Mode.PULL_FROM_END, a);

		if (a.hasValue(AppResourceIds.Styleable.PullToRefresh_ptrRefreshableViewBackground)) {
			Drawable background = a.getDrawable(AppResourceIds.Styleable.PullToRefresh_ptrRefreshableViewBackground);
			if (background != null) {
				refreshableView.setBackgroundDrawable(background);
			}
		}
		scrollingWhileRefreshingEnabled = a.getBoolean(
				AppResourceIds.Styleable.PullToRefresh_ptrScrollingWhileRefreshingEnabled, false);
		// Recycled only after the loading layouts have read their styling from it.
		a.recycle();

		// Must run after the loading layouts exist, since it attaches and measures them.
		updateUIForMode();
	}

	/**
	 * Every child added through this method goes to the refreshable view, and an exception is
	 * thrown if that view cannot hold children.
	 */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// Children from the layout file go into the refreshable view.
		if (refreshableView instanceof ViewGroup) {
			((ViewGroup) refreshableView).addView(child, index, params);
		} else {
			throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
		}
	}

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final boolean isRefreshing() {
		return state == State.REFRESHING;
	}

	/**
	 * Setting one listener type clears the other, so only one of them receives callbacks.
	 */
	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		onRefreshListener = listener;
		onRefreshListener2 = null;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		onRefreshListener2 = listener;
		onRefreshListener = null;
	}

	/**
	 * 刷新结束，收起头部或底部
	 */
	public final void onRefreshComplete() {
		// Has no effect unless a refresh is in progress, so an extra call does nothing.
		if (isRefreshing()) {
			setState(State.RESET);
		}
	}

	private void updateUIForMode() {
		// Removing before re-adding means repeated calls never attach a loading view twice; the
		// header goes to index 0 and the footer to the end.
		if (headerLayout.getParent() == this) {
			removeViewInLayout(headerLayout);
		}
		if (mode.showHeaderLoadingLayout()) {
			super.addView(headerLayout, 0, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT));
		}
		if (footerLayout.getParent() == this) {
			removeViewInLayout(footerLayout);
		}
		if (mode.showFooterLoadingLayout()) {
			super.addView(footerLayout, -1, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT));
		}
		refreshLoadingViewsSize();
		// Under BOTH the direction is chosen per drag, and the start is assumed until a drag picks
		// one.
		currentMode = (mode != Mode.BOTH) ? mode : Mode.PULL_FROM_START;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		refreshLoadingViewsSize();
		// The padding changed during this size change, so another layout pass is requested on a
		// later turn of the message loop.
		post(new Runnable() {
			@Override
			public void run() {
				requestLayout();
			}
		});
	}

	/**
	 * Hides the loading views behind negative padding of their own height.
	 */
	private void refreshLoadingViewsSize() {
		int pLeft = getPaddingLeft();
		int pRight = getPaddingRight();
		int pTop = 0;
		int pBottom = 0;
		if (mode.showHeaderLoadingLayout()) {
			headerLayout.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			// E.g. a 60 px header gives top padding -60, which moves it just out of view above the
			// content; a scroll of -60 then shows it fully.
			pTop = -headerLayout.getMeasuredHeight();
		}
		if (mode.showFooterLoadingLayout()) {
			footerLayout.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			pBottom = -footerLayout.getMeasuredHeight();
		}
		// Replaces any vertical padding set by the caller; horizontal padding is kept.
		setPadding(pLeft, pTop, pRight, pBottom);
	}

	private boolean isReadyForPull() {
		switch (mode) {
		case PULL_FROM_START:
			return isReadyForPullStart();
		case PULL_FROM_END:
			return isReadyForPullEnd();
		case BOTH:
			// Under BOTH either end will do; onInterceptTouchEvent then uses the drag direction to
			// choose between them.
			return isReadyForPullEnd() || isReadyForPullStart();
		default:
			return false;
		}
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		if (!mode.permitsPullToRefresh()) {
			return false;
		}
		final int action = event.getAction();
		// The end of a gesture clears the drag flag and passes the event on to the children.
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			isBeingDragged = false;
			return false;
		}
		// Once a drag has started, each later event of the gesture is taken from the children.
		if (action != MotionEvent.ACTION_DOWN && isBeingDragged) {
			return true;
		}
		switch (action) {
		case MotionEvent.ACTION_MOVE: {
			// During a refresh with scrolling disabled, moves are intercepted so the content stays
			// still.
			if (!scrollingWhileRefreshingEnabled && isRefreshing()) {
				return true;
			}
			if (isReadyForPull()) {
				final float y = event.getY(), x = event.getX();
				final float diff = y - lastMotionY;
				final float oppositeDiff = x - lastMotionX;
				final float absDiff = Math.abs(diff);
				// The move must exceed the slop and be more vertical than horizontal; e.g. with
				// slop 8, dy 12 and dx 5 qualify.
				if (absDiff > touchSlop && absDiff > Math.abs(oppositeDiff)) {
					if (mode.showHeaderLoadingLayout() && diff >= 1f && isReadyForPullStart()) {
						// Only lastMotion is updated; initialMotionY keeps the down position, so
						// pullEvent measures the pull from where the touch began.
						lastMotionY = y;
						lastMotionX = x;
						isBeingDragged = true;
						if (mode == Mode.BOTH) {
							currentMode = Mode.PULL_FROM_START;
						}
					} else if (mode.showFooterLoadingLayout() && diff <= -1f && isReadyForPullEnd()) {
						lastMotionY = y;
						lastMotionX = x;
						isBeingDragged = true;
						if (mode == Mode.BOTH) {
							currentMode = Mode.PULL_FROM_END;
						}
					}
				}
			}
			break;
		}
		case MotionEvent.ACTION_DOWN: {
			if (isReadyForPull()) {
				// The touch start is recorded only when a pull is possible; otherwise the old
				// values stay.
				lastMotionY = initialMotionY = event.getY();
				lastMotionX = event.getX();
				isBeingDragged = false;
			}
			break;
		}
		}
		return isBeingDragged;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if (!mode.permitsPullToRefresh()) {
			return false;
		}
		if (!scrollingWhileRefreshingEnabled && isRefreshing()) {
			return true;
		}
		// Touches that start on a screen edge are not handled.
		if (event.getAction() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE: {
			if (isBeingDragged) {
				lastMotionY = event.getY();
				lastMotionX = event.getX();
				pullEvent();
				return true;
			}
			break;
		}
		case MotionEvent.ACTION_DOWN: {
			if (isReadyForPull()) {
				lastMotionY = initialMotionY = event.getY();
				// Returning true keeps the rest of this gesture coming to this view.
				return true;
			}
			break;
		}
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP: {
			if (isBeingDragged) {
				isBeingDragged = false;
				// A release past the loading view's height starts a refresh, but only when a
				// listener is set; otherwise the layout resets.
				if (state == State.RELEASE_TO_REFRESH
						&& (null != onRefreshListener || null != onRefreshListener2)) {
					setState(State.REFRESHING);
					return true;
				}
				// A drag made during a refresh scrolls back to 0 without leaving the REFRESHING
				// state.
				if (isRefreshing()) {
					smoothScrollTo(0);
					return true;
				}
				setState(State.RESET);
				return true;
			}
			break;
		}
		}
		return false;
	}

	private void pullEvent() {
		final int newScrollValue;
		final int itemDimension;
		if (currentMode == Mode.PULL_FROM_END) {
			// Footer pulls count only upward travel, as positive scroll, and header pulls only
			// downward travel, as negative scroll; e.g. a start at 300 and a finger at 420 give
			// min(-120, 0) / 2 = -60.
			newScrollValue = Math.round(Math.max(initialMotionY - lastMotionY, 0) / FRICTION);
			itemDimension = footerLayout.getMeasuredHeight();
		} else {
			newScrollValue = Math.round(Math.min(initialMotionY - lastMotionY, 0) / FRICTION);
			itemDimension = headerLayout.getMeasuredHeight();
		}
		scrollTo(0, newScrollValue);
		// The state flips when the scroll crosses the loading view's height: with an 80 px header,
		// -60 gives PULL_TO_REFRESH, -90 gives RELEASE_TO_REFRESH, and coming back within 80
		// switches back.
		if (newScrollValue != 0 && !isRefreshing()) {
			if (state != State.PULL_TO_REFRESH && itemDimension >= Math.abs(newScrollValue)) {
				setState(State.PULL_TO_REFRESH);
			} else if (state == State.PULL_TO_REFRESH && itemDimension < Math.abs(newScrollValue)) {
				setState(State.RELEASE_TO_REFRESH);
			}
		}
	}

	private void setState(State state) {
		this.state = state;
		// Picks the loading view for the current pull direction.
		LoadingLayout current = currentMode == Mode.PULL_FROM_END ? footerLayout : headerLayout;
		switch (state) {
		// RESET restores both loading views and scrolls back to rest.
		case RESET:
			isBeingDragged = false;
			headerLayout.reset();
			footerLayout.reset();
			smoothScrollTo(0);
			break;
		case PULL_TO_REFRESH:
			current.pullToRefresh();
			break;
		case RELEASE_TO_REFRESH:
			current.releaseToRefresh();
			break;
		case REFRESHING:
			current.refreshing();
			// Scrolls so the loading view is fully shown, e.g. -80 for an 80 px header, and stays
			// there until onRefreshComplete.
			smoothScrollTo(currentMode == Mode.PULL_FROM_END ? footerLayout.getMeasuredHeight()
					: -headerLayout.getMeasuredHeight());
			callRefreshListener();
			break;
		}
	}

	private void callRefreshListener() {
		if (null != onRefreshListener) {
			onRefreshListener.onRefresh(this);
		} else if (null != onRefreshListener2) {
			// With the two-method listener the call follows the pull direction; any other
			// currentMode calls nothing.
			if (currentMode == Mode.PULL_FROM_START) {
				onRefreshListener2.onPullDownToRefresh(this);
			} else if (currentMode == Mode.PULL_FROM_END) {
				onRefreshListener2.onPullUpToRefresh(this);
			}
		}
	}

	private void smoothScrollTo(int newScrollValue) {
		// Any running animation is stopped first, so two runnables never compete for the scroll
		// offset.
		if (null != currentSmoothScrollRunnable) {
			currentSmoothScrollRunnable.stop();
		}
		final int oldScrollValue = getScrollY();
		// No animation is posted when the scroll is already at the target.
		if (oldScrollValue != newScrollValue) {
			currentSmoothScrollRunnable = new SmoothScrollRunnable(oldScrollValue, newScrollValue);
			post(currentSmoothScrollRunnable);
		}
	}

	final class SmoothScrollRunnable implements Runnable {
		private final int scrollToY;
		private final int scrollFromY;
		private boolean continueRunning = true;
		/**
		 * A startTime of -1 marks the first run, which only records the time before scrolling
		 * begins.
		 */
		private long startTime = -1;
		private int currentY = -1;

		SmoothScrollRunnable(int fromY, int toY) {
			scrollFromY = fromY;
			scrollToY = toY;
		}

		@Override
		public void run() {
			if (startTime == -1) {
				startTime = System.currentTimeMillis();
			} else {
				// Progress is on a 0–1000 scale: e.g. 100 ms into 200 ms gives 500, so a scroll
				// from 0 to -80 is at -40.
				long normalizedTime = (1000 * (System.currentTimeMillis() - startTime)) / SMOOTH_SCROLL_DURATION_MS;
				normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);
				final int deltaY = Math.round((scrollFromY - scrollToY) * normalizedTime / 1000f);
				currentY = scrollFromY - deltaY;
				scrollTo(0, currentY);
			}
			if (continueRunning && scrollToY != currentY) {
				// Reposts about once per frame (16 ms) until the target is reached or stop is
				// called.
				postDelayed(this, 16);
			}
		}

		void stop() {
			continueRunning = false;
			// Also removes any pending post, so a stopped runnable does not run one more time.
			removeCallbacks(this);
		}
	}

	/**
	 * 头部/底部的提示视图：箭头、进度、提示文字
	 */
	final class LoadingLayout extends FrameLayout {
		private final ImageView headerImage;
		private final View headerProgress;
		private final TextView headerText;
		private final TextView subHeaderText;
		private final Animation rotateAnimation;
		private final int pullLabel;
		private final int releaseLabel;
		private final int refreshingLabel;

		LoadingLayout(Context context, Mode mode, TypedArray attrs) {
			super(context);
			LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header_vertical, this);
			headerImage = (ImageView) findViewById(R.id.pull_to_refresh_image);
			headerProgress = findViewById(R.id.pull_to_refresh_progress);
			headerText = (TextView) findViewById(R.id.pull_to_refresh_text);
			subHeaderText = (TextView) findViewById(R.id.pull_to_refresh_sub_text);

			// Footer and header differ only in their label strings and default drawable.
			if (mode == Mode.PULL_FROM_END) {
				pullLabel = R.string.pull_to_refresh_from_bottom_pull_label;
				releaseLabel = R.string.pull_to_refresh_from_bottom_release_label;
				refreshingLabel = R.string.pull_to_refresh_from_bottom_refreshing_label;
			} else {
				pullLabel = R.string.xlistview_header_hint_normal;
				releaseLabel = R.string.xlistview_header_hint_ready;
				refreshingLabel = R.string.xlistview_header_hint_loading;
			}

			if (attrs.hasValue(AppResourceIds.Styleable.PullToRefresh_ptrHeaderBackground)) {
				Drawable background = attrs.getDrawable(AppResourceIds.Styleable.PullToRefresh_ptrHeaderBackground);
				if (background != null) {
					setBackgroundDrawable(background);
				}
			}
			if (attrs.hasValue(AppResourceIds.Styleable.PullToRefresh_ptrHeaderTextColor)) {
				ColorStateList colors = attrs.getColorStateList(AppResourceIds.Styleable.PullToRefresh_ptrHeaderTextColor);
				if (colors != null && headerText != null) {
					headerText.setTextColor(colors);
				}
			}
			if (attrs.hasValue(AppResourceIds.Styleable.PullToRefresh_ptrHeaderSubTextColor)) {
				ColorStateList colors = attrs.getColorStateList(AppResourceIds.Styleable.PullToRefresh_ptrHeaderSubTextColor);
				if (colors != null && subHeaderText != null) {
					subHeaderText.setTextColor(colors);
				}
			}
			Drawable imageDrawable = null;
			if (attrs.hasValue(AppResourceIds.Styleable.PullToRefresh_ptrDrawable)) {
				imageDrawable = attrs.getDrawable(AppResourceIds.Styleable.PullToRefresh_ptrDrawable);
			}
			// Falls back to a default drawable for each direction when the attribute supplies
			// none.
			if (imageDrawable == null) {
				imageDrawable = context.getResources().getDrawable(
						mode == Mode.PULL_FROM_END ? R.drawable.ico_refresh_up : R.drawable.ico_refresh_down);
			}
			headerImage.setImageDrawable(imageDrawable);

			// Half turn about the icon's centre; fillAfter keeps it turned until clearAnimation.
			rotateAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			rotateAnimation.setInterpolator(new LinearInterpolator());
			rotateAnimation.setDuration(150);
			rotateAnimation.setFillAfter(true);
			// Starts with the pull label, the icon showing and the progress hidden.
			reset();
		}

		void reset() {
			headerText.setText(pullLabel);
			headerImage.clearAnimation();
			headerImage.setVisibility(View.VISIBLE);
			headerProgress.setVisibility(View.GONE);
			if (subHeaderText != null) {
				// The sub text is shown only when it contains text.
				subHeaderText.setVisibility(TextUtils.isEmpty(subHeaderText.getText()) ? View.GONE : View.VISIBLE);
			}
		}

		void pullToRefresh() {
			headerText.setText(pullLabel);
			headerImage.clearAnimation();
		}

		void releaseToRefresh() {
			headerText.setText(releaseLabel);
			headerImage.startAnimation(rotateAnimation);
		}

		void refreshing() {
			headerText.setText(refreshingLabel);
			headerImage.clearAnimation();
			// INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift
			// while refreshing.
			headerImage.setVisibility(View.INVISIBLE);
			headerProgress.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 刷新回调
	 */
	public static interface OnRefreshListener<V extends View> {
		/**
		 * Called each time the layout enters REFRESHING, whichever end was pulled.
		 */
		public void onRefresh(final PullToRefreshBase<V> refreshView);
	}

	/**
	 * 分别回调下拉和上拉
	 */
	public static interface OnRefreshListener2<V extends View> {
		/**
		 * Called for a refresh started by pulling down at the start of the content.
		 */
		public void onPullDownToRefresh(final PullToRefreshBase<V> refreshView);

		/**
		 * Called for a refresh started by pulling up at the end of the content.
		 */
		public void onPullUpToRefresh(final PullToRefreshBase<V> refreshView);
	}
}
