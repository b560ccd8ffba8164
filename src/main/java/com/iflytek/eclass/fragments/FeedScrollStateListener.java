/*
 * Scroll listener for the feed list that sends the group fragment's handler message 13 while the
 * list flings or is dragged. Any other state, including idle, sends message 14. Both are sent
 * after 100 ms.
 */
package com.iflytek.eclass.fragments;

import android.widget.AbsListView;

class FeedScrollStateListener implements AbsListView.OnScrollListener {

    final GroupFragment fragment;

    /*package*/ FeedScrollStateListener(GroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // Fling and touch scroll count as scrolling; every other scroll state takes the else
        // branch.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            fragment.getHandler().sendEmptyMessageDelayed(13, 100);// 滚动中

        } else {
            fragment.getHandler().sendEmptyMessageDelayed(14, 100);
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

}
