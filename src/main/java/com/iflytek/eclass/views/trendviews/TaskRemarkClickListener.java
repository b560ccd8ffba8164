/*
 * On a tap, hands the stored context, feed and topic flag to GroupUtil.goTaskIntent, the same call
 * TaskLevelClickListener makes, so both behave alike for the same feed.
 */
package com.iflytek.eclass.views.trendviews;

import android.content.Context;
import android.view.View;

import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.utilities.GroupUtil;

class TaskRemarkClickListener implements View.OnClickListener {
    final TaskTrendView.TrendViewHolder holder;
    final Context context;
    final FeedModel feed;
    final boolean isTopic;

    TaskRemarkClickListener(TaskTrendView.TrendViewHolder holder, final Context context, final FeedModel feed, final boolean isTopic) {
        this.holder = holder;
        this.context = context;
        this.feed = feed;
        this.isTopic = isTopic;
    }

    @Override
    public void onClick(View v) {

        GroupUtil.goTaskIntent(context, feed, isTopic);

    }
}
