/*
 * Result callback for the feed request. On success it passes the data to onFeedsLoaded when a
 * load-more is in progress, and otherwise to onRefreshed. On failure it calls finishLoading.
 */
package com.iflytek.eclass.fragments;

import com.iflytek.eclass.common.Notice;
import com.iflytek.eclass.models.TrendRequestResult;
import com.iflytek.eclass.network.ResultCallback;

class FeedsResultCallback implements ResultCallback<TrendRequestResult> {

    final GroupFragment fragment;

    /*package*/ FeedsResultCallback(GroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Notice notice) {
        // Each branch first checks isAdded, so nothing runs once the fragment has left its
        // activity.
        if (fragment.isAdded()) {
            fragment.finishLoading();
        }
    }

    @Override
    public void onSuccess(Notice notice, TrendRequestResult result) {
        if (fragment.isAdded()) {
            // XListViewRefreshListener sets isLoadingMore for load-more and leaves it unset for
            // pull-to-refresh; both call the same loadMore request.
            if (fragment.isLoadingMore) {
                fragment.onFeedsLoaded(notice, result);
            } else {
                fragment.onRefreshed(notice, result);
            }
        }
    }

}
