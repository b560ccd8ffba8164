/*
 * Delivers trend request results to the tag-filtered trends fragment and does nothing once that
 * fragment is no longer added. A success appends to the list when the fragment's isLoadingMore
 * flag is set and replaces it otherwise, so the flag must be set before the request is made. A
 * failure only calls stopRefreshing.
 */
package com.iflytek.eclass.fragments;

import com.iflytek.eclass.common.Notice;
import com.iflytek.eclass.models.TrendRequestResult;
import com.iflytek.eclass.network.ResultCallback;

class TrendsRequestCallback implements ResultCallback<TrendRequestResult> {
    final TrendsFilteredByTagFragment trendsFragment;

    TrendsRequestCallback(TrendsFilteredByTagFragment trendsFragment) {
        this.trendsFragment = trendsFragment;
    }

    @Override
    public void onSuccess(Notice notice, TrendRequestResult result) {
        if (trendsFragment.isAdded()) {
            if (trendsFragment.isLoadingMore) {
                trendsFragment.appendTrends(notice, result);
            } else {
                trendsFragment.replaceTrends(notice, result);
            }
        }
    }

    @Override
    public void onFailure(Notice notice) {
        if (trendsFragment.isAdded()) {
            trendsFragment.stopRefreshing();
        }
    }
}
