/*
 * Pull-to-refresh and load-more listener for the group feed list. Each path sets its own flag on
 * the fragment and calls the same loadMore request. FeedsResultCallback reads isLoadingMore to
 * decide how the result is applied.
 */
package com.iflytek.eclass.fragments;

import com.iflytek.utilities.NetworkUtil;
import com.iflytek.utilities.xListView.XListView;

class XListViewRefreshListener implements XListView.XListViewListener {

    final GroupFragment fragment;

    /*package*/ XListViewRefreshListener(GroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // 下拉刷新
        if (!fragment.isRefreshing) {
            fragment.isRefreshing = true;
            fragment.loadMore();
        }
    }

    @Override
    public void onLoadMore() {
        // 加载更多
        if (NetworkUtil.isEmpty(fragment.feeds)) {
            fragment.listView.stopLoadMore();
        } else if (!fragment.isLoadingMore) {
            fragment.isLoadingMore = true;
            fragment.loadMore();
        }
    }

}
