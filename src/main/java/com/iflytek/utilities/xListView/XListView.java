/*
 * Adds a pull-down header and a pull-up footer to ListView by tracking raw Y between touch events.
 * Each move divides the finger's travel by OFFSET_RADIO and grows the header's height or the
 * footer's bottom margin. On release it decides whether to start refreshing or loading, then
 * animates back with a Scroller that computeScroll reads each frame, scrollBack telling which part
 * it drives. The list's own scroll-listener slot is taken to track totalItemCount, and calls are
 * forwarded to any listener the caller set.
 */
package com.iflytek.utilities.xListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;
import android.widget.TextView;

import com.iflytek.eclass.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 下拉刷新、上拉加载更多的ListView。
 * Pulling the header down past its height and letting go calls onRefresh(); pulling the footer up
 * past PULL_LOAD_MORE_DELTA, or tapping it, calls onLoadMore(). The caller ends either state with
 * stopRefresh() / stopLoadMore().
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * NORMAL shows the pull hint, READY the release hint, REFRESHING the progress bar.
	 */
	private static final int STATE_NORMAL = 0;
	private static final int STATE_READY = 1;
	private static final int STATE_REFRESHING = 2;

	private static final int SCROLL_BACK_HEADER = 0;
	private static final int SCROLL_BACK_FOOTER = 1;
	private static final int SCROLL_DURATION = 400;
	/**
	 * Footer bottom margin, in px, beyond which a release loads more.
	 */
	private static final int PULL_LOAD_MORE_DELTA = 50;
	/**
	 * Finger travel is divided by this: 90 px of drag grows the header by 50 px.
	 */
	private static final float OFFSET_RADIO = 1.8f;

	/**
	 * -1 means no previous position; onTouchEvent then takes the current raw Y, so the first delta
	 * is 0.
	 */
	private float lastY = -1;
	private Scroller scroller;
	private int scrollBack;
	private OnScrollListener scrollListener;
	private IXListViewListener listViewListener;

	// 头部
	private LinearLayout headerView;
	private View headerContent;
	private View headerText;
	private ImageView headerArrow;
	private View headerProgress;
	private TextView headerHint;
	private TextView headerTime;
	/**
	 * Full height of the header content, taken once after the first layout; 0 before that, which
	 * blocks a refresh on release.
	 */
	private int headerHeight;
	private int headerState = STATE_NORMAL;
	private boolean enablePullRefresh = true;
	private boolean pullRefreshing = false;
	private RotateAnimation rotateUp;
	private RotateAnimation rotateDown;

	// 底部
	private View footerView;
	private View footerContent;
	private View footerProgress;
	private TextView footerHint;
	/**
	 * False until setPullLoadEnable(true); the footer stays hidden meanwhile.
	 */
	private boolean enablePullLoad;
	private boolean pullLoading;
	/**
	 * Keeps the footer from being added again on later setAdapter calls.
	 */
	private boolean footerAdded = false;

	/**
	 * Latest item count from onScroll, headers and footer included, used to tell when the last row
	 * is visible.
	 */
	private int totalItemCount;

	public XListView(Context context) {
		super(context);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWithContext(context);
	}

	private void initWithContext(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator());
		// The super slot is taken so totalItemCount stays current; the setOnScrollListener
		// override keeps the caller's listener apart.
		super.setOnScrollListener(this);

		LayoutInflater inflater = LayoutInflater.from(context);
		// The header starts with height 0 and grows while the list is pulled down.
		View header = inflater.inflate(R.layout.xlistview_header, null);
		headerView = new LinearLayout(context);
		headerView.addView(header, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0));
		headerContent = header.findViewById(R.id.xlistview_header_content);
		headerText = header.findViewById(R.id.xlistview_header_text);
		headerArrow = (ImageView) header.findViewById(R.id.xlistview_header_arrow);
		headerProgress = header.findViewById(R.id.xlistview_header_progressbar);
		headerHint = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
		headerTime = (TextView) header.findViewById(R.id.xlistview_header_time);
		addHeaderView(headerView);

		rotateUp = new RotateAnimation(0.0f, -180.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateUp.setDuration(180);
		rotateUp.setFillAfter(true);
		rotateDown = new RotateAnimation(-180.0f, 0.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateDown.setDuration(180);
		rotateDown.setFillAfter(true);

		footerView = inflater.inflate(R.layout.xlistview_footer, null);
		footerContent = footerView.findViewById(R.id.xlistview_footer_content);
		footerProgress = footerView.findViewById(R.id.xlistview_footer_progressbar);
		footerHint = (TextView) footerView.findViewById(R.id.xlistview_footer_hint_textview);
		setFooterVisible(false);

		// The header height is known only after the first layout.
		headerContent.getViewTreeObserver().addOnGlobalLayoutListener(
				new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						headerHeight = headerContent.getHeight();
						// Removed after the first call, so the height is taken only once.
						headerContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					}
				});
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer goes in once, so it stays the last item.
		if (!footerAdded) {
			footerAdded = true;
			// Added before super.setAdapter, since the list wraps the adapter with its header and
			// footer views at that point.
			addFooterView(footerView);
		}
		super.setAdapter(adapter);
	}

	/**
	 * 启用或禁用下拉刷新
	 */
	public void setPullRefreshEnable(boolean enable) {
		enablePullRefresh = enable;
		if (headerText != null) {
			headerText.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
		}
	}

	/**
	 * 启用或禁用上拉加载更多
	 */
	public void setPullLoadEnable(boolean enable) {
		enablePullLoad = enable;
		if (!enablePullLoad) {
			setFooterVisible(false);
			footerView.setOnClickListener(null);
		} else {
			// Clears any earlier loading flag and shows the normal hint.
			pullLoading = false;
			setFooterVisible(true);
			setFooterState(STATE_NORMAL);
			footerView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					startLoadMore();
				}
			});
		}
	}

	/**
	 * 停止刷新，收起头部
	 */
	public void stopRefresh() {
		if (pullRefreshing) {
			pullRefreshing = false;
			setHeaderState(STATE_NORMAL);
			if (headerTime != null) {
				// Shows the time the refresh ended as the last-updated label.
				headerTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
			}
			// With pullRefreshing now false, the header collapses fully.
			resetHeaderHeight();
		}
	}

	/**
	 * 停止加载更多
	 */
	public void stopLoadMore() {
		if (pullLoading) {
			pullLoading = false;
			setFooterState(STATE_NORMAL);
		}
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		// Stored, not passed to super; onScroll and onScrollStateChanged forward to it.
		scrollListener = l;
	}

	public void setXListViewListener(IXListViewListener l) {
		listViewListener = l;
	}

	private void setFooterVisible(boolean visible) {
		ViewGroup.LayoutParams lp = footerContent.getLayoutParams();
		if (lp != null) {
			// Height 0 plus GONE takes away the footer's space while footerView stays in the list.
			lp.height = visible ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
			footerContent.setLayoutParams(lp);
		}
		footerContent.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	private void setHeaderState(int state) {
		// A repeated state is ignored, so the arrow animation doesn't restart on every move event.
		if (state == headerState) {
			return;
		}
		if (state == STATE_REFRESHING) {
			headerArrow.clearAnimation();
			headerArrow.setVisibility(View.INVISIBLE);
			headerProgress.setVisibility(View.VISIBLE);
		} else {
			headerArrow.setVisibility(View.VISIBLE);
			headerProgress.setVisibility(View.INVISIBLE);
		}
		switch (state) {
		case STATE_NORMAL:
			// The arrow turns back down only when coming from READY, where it was left pointing
			// up.
			if (headerState == STATE_READY) {
				headerArrow.startAnimation(rotateDown);
			} else if (headerState == STATE_REFRESHING) {
				headerArrow.clearAnimation();
			}
			headerHint.setText(R.string.xlistview_header_hint_normal);
			break;
		case STATE_READY:
			headerArrow.clearAnimation();
			headerArrow.startAnimation(rotateUp);
			headerHint.setText(R.string.xlistview_header_hint_ready);
			break;
		case STATE_REFRESHING:
			headerHint.setText(R.string.xlistview_header_hint_loading);
			break;
		}
		headerState = state;
	}

	private void setFooterState(int state) {
		footerHint.setVisibility(View.INVISIBLE);
		footerProgress.setVisibility(View.INVISIBLE);
		if (state == STATE_READY) {
			footerHint.setVisibility(View.VISIBLE);
			footerHint.setText(R.string.xlistview_footer_hint_ready);
		} else if (state == STATE_REFRESHING) {
			footerProgress.setVisibility(View.VISIBLE);
		} else {
			footerHint.setVisibility(View.VISIBLE);
			footerHint.setText(R.string.xlistview_footer_hint_normal);
		}
	}

	private int getVisibleHeaderHeight() {
		// The visible height is the layout height of the inflated header inside headerView, which
		// starts at 0.
		return ((LinearLayout.LayoutParams) headerView.getChildAt(0).getLayoutParams()).height;
	}

	private void setVisibleHeaderHeight(int height) {
		// Negative heights clamp to 0, so pushing back up past the start just hides the header.
		if (height < 0) {
			height = 0;
		}
		View header = headerView.getChildAt(0);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) header.getLayoutParams();
		lp.height = height;
		header.setLayoutParams(lp);
	}

	private int getFooterBottomMargin() {
		ViewGroup.LayoutParams lp = footerContent.getLayoutParams();
		// The footer stretches by growing its content's bottom margin; without margin params this
		// reads 0 and setFooterBottomMargin changes nothing.
		return lp instanceof MarginLayoutParams ? ((MarginLayoutParams) lp).bottomMargin : 0;
	}

	private void setFooterBottomMargin(int height) {
		if (height < 0) {
			height = 0;
		}
		ViewGroup.LayoutParams lp = footerContent.getLayoutParams();
		if (lp instanceof MarginLayoutParams) {
			((MarginLayoutParams) lp).bottomMargin = height;
			footerContent.setLayoutParams(lp);
		}
	}

	private void updateHeaderHeight(float delta) {
		// E.g. header at 100, delta 10, headerHeight 80: 110 > 80, so READY.
		setVisibleHeaderHeight((int) delta + getVisibleHeaderHeight());
		if (enablePullRefresh && !pullRefreshing) {
			if (getVisibleHeaderHeight() > headerHeight) {
				setHeaderState(STATE_READY);
			} else {
				setHeaderState(STATE_NORMAL);
			}
		}
		// Keeps the list on its top row while the header grows.
		setSelection(0);
	}

	private void resetHeaderHeight() {
		int height = getVisibleHeaderHeight();
		if (height == 0) {
			return;
		}
		// While refreshing and only partly shown, the header stays as it is.
		if (pullRefreshing && height <= headerHeight) {
			return;
		}
		// Target is 0, or headerHeight when refreshing and pulled past it; e.g. 150 with
		// headerHeight 80 scrolls by -70 down to 80.
		int finalHeight = 0;
		if (pullRefreshing && height > headerHeight) {
			finalHeight = headerHeight;
		}
		scrollBack = SCROLL_BACK_HEADER;
		// The Scroller runs Y from the current height to the target; computeScroll applies each
		// step.
		scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
		invalidate();
	}

	private void updateFooterHeight(float delta) {
		// The margin grows by the upward travel; e.g. 40 + 15 = 55 > 50 gives READY.
		int height = getFooterBottomMargin() + (int) delta;
		if (enablePullLoad && !pullLoading) {
			if (height > PULL_LOAD_MORE_DELTA) {
				setFooterState(STATE_READY);
			} else {
				setFooterState(STATE_NORMAL);
			}
		}
		// The state is chosen from the unclamped sum, then setFooterBottomMargin clamps it.
		setFooterBottomMargin(height);
	}

	private void resetFooterHeight() {
		int bottomMargin = getFooterBottomMargin();
		if (bottomMargin > 0) {
			scrollBack = SCROLL_BACK_FOOTER;
			// Animates the margin back to 0; on release a load may already have started.
			scroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
			invalidate();
		}
	}

	private void startLoadMore() {
		// While a load is pending, taps and pulls are ignored, so onLoadMore fires once until
		// stopLoadMore.
		if (pullLoading) {
			return;
		}
		pullLoading = true;
		setFooterState(STATE_REFRESHING);
		if (listViewListener != null) {
			listViewListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Seeds lastY if no earlier event set it, so the first delta is 0.
		if (lastY == -1) {
			lastY = ev.getRawY();
		}

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Positive when the finger moves down.
			final float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			if (getFirstVisiblePosition() == 0
					&& (getVisibleHeaderHeight() > 0 || deltaY > 0)) {
				// 第一项可见且头部已显示或正在下拉
				updateHeaderHeight(deltaY / OFFSET_RADIO);
			} else if (footerAdded && getLastVisiblePosition() == totalItemCount - 1
					&& (getFooterBottomMargin() > 0 || deltaY < 0)) {
				// 最后一项，正在上拉
				updateFooterHeight(-deltaY / OFFSET_RADIO);
			}
			break;
		// UP, CANCEL and any other action end the drag.
		default:
			lastY = -1;
			if (getFirstVisiblePosition() == 0) {
				// headerHeight > 0 makes sure the height has been measured; otherwise any pull
				// would count as past it.
				if (enablePullRefresh && getVisibleHeaderHeight() > headerHeight && headerHeight > 0
						&& !pullRefreshing) {
					pullRefreshing = true;
					setHeaderState(STATE_REFRESHING);
					if (listViewListener != null) {
						listViewListener.onRefresh();
					}
				}
				// Runs whether or not a refresh started: while refreshing the header settles at
				// headerHeight, otherwise it collapses.
				resetHeaderHeight();
			}
			// With the footer last, totalItemCount - 1 is its position.
			if (footerAdded && getLastVisiblePosition() == totalItemCount - 1) {
				if (enablePullLoad && getFooterBottomMargin() > PULL_LOAD_MORE_DELTA) {
					startLoadMore();
				}
				resetFooterHeight();
			}
			break;
		}
		// super still gets the event, so normal list scrolling and clicks go on.
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		// True while the animation runs; each frame sets the height or margin and posts another
		// redraw until it ends.
		if (scroller.computeScrollOffset()) {
			if (scrollBack == SCROLL_BACK_HEADER) {
				setVisibleHeaderHeight(scroller.getCurrY());
			} else {
				setFooterBottomMargin(scroller.getCurrY());
			}
			postInvalidate();
		}
		super.computeScroll();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// Kept for the last-row checks in onTouchEvent before forwarding.
		this.totalItemCount = totalItemCount;
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	/**
	 * 刷新与加载更多的回调
	 */
	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}

	/**
	 * Same callbacks as IXListViewListener, under the name most screens use.
	 */
	public interface XListViewListener extends IXListViewListener {
	}
}
