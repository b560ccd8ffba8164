/*
 * Drives the archive's pull-to-refresh: pulling down reloads everything and pulling up loads more.
 * Without a network, both just toast and end the refresh so the indicator stops.
 */
package com.iflytek.eclass.fragments;

import android.view.View;

import com.iflytek.eclass.utilities.NetAlertEnum;
import com.iflytek.utilities.ArchiveScrollView;
import com.iflytek.utilities.NetworkUtil;
import com.iflytek.utilities.archivepulltorefresh.PullToRefreshBase;

class PullRefreshListener implements
        PullToRefreshBase.OnRefreshListener2<ArchiveScrollView> {
    final ArchiveFragment fragment;

    PullRefreshListener(final ArchiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase<ArchiveScrollView> refreshView) {
        // A pull while the list header is showing is ended without reloading;
        // GrowthResponseHandler hides that header when a growth request completes.
        if (NetworkUtil.isNetworkAvailable()
                && fragment.listHeaderView.getVisibility() == View.GONE) {
            // Clearing listHeight and needsRefresh makes the next growth page measure the list
            // from zero rows.
            fragment.listHeight = 0;
            fragment.needsRefresh = false;
            fragment.reloadAll();
        } else {
            if (!NetworkUtil.isNetworkAvailable())
                NetAlertEnum.NO_NET.showToast();
            fragment.refreshLayout.onRefreshComplete();
        }
    }

    @Override
    public void onPullUpToRefresh(
            PullToRefreshBase<ArchiveScrollView> refreshView) {
        if (NetworkUtil.isNetworkAvailable()) {
            // If items are already present, load the next page; otherwise start over with
            // refreshData.
            if (fragment.itemData.size() > 0) {
                fragment.refreshGrades();
            } else
                fragment.refreshData();
        } else {
            NetAlertEnum.NO_NET.showToast();
            fragment.refreshLayout.onRefreshComplete();
        }
    }

}
