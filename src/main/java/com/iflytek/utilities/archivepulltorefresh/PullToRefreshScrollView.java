/*
 * Supplies PullToRefreshBase with a fresh ArchiveScrollView as the view that scrolls, and tells it
 * when that view is at its top or bottom edge, so a pull can begin.
 */
package com.iflytek.utilities.archivepulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.iflytek.utilities.ArchiveScrollView;

/**
 * 档案页的下拉刷新ScrollView：刷新的内容是一个ArchiveScrollView。
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ArchiveScrollView> {

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ArchiveScrollView createRefreshableView(Context context, AttributeSet attrs) {
		ArchiveScrollView scrollView = new ArchiveScrollView(context);
		return scrollView;
	}

	@Override
	protected boolean isReadyForPullStart() {
		return refreshableView.getScrollY() == 0;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		View scrollViewChild = refreshableView.getChildAt(0);
		if (null != scrollViewChild) {
			// At the bottom once the scroll offset reaches the child's height minus this view's
			// height; e.g. child 1500, view 600: ready from scrollY 900.
			return refreshableView.getScrollY() >= (scrollViewChild.getHeight() - getHeight());
		}
		return false;
	}
}
