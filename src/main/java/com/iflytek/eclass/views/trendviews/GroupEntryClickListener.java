/*
 * Forwards a tap on a feed's group entry to GroupUtil.goIntent with the context, feed and isGroup
 * flag exactly as given. All navigation choices are therefore made inside GroupUtil.
 */
package com.iflytek.eclass.views.trendviews;

import android.content.Context;
import android.view.View;

import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.utilities.GroupUtil;

class GroupEntryClickListener implements View.OnClickListener
{
    final TrendView.ViewHolder adapter;
    final Context context;
    final FeedModel feed;
    final boolean isGroup;

    GroupEntryClickListener(TrendView.ViewHolder viewHolder, Context context, FeedModel feed,boolean isGroup)
    {
        this.adapter = viewHolder;
        this.context = context;
        this.feed = feed;
        this.isGroup = isGroup;
    }

    public void onClick(View view)
    {
        GroupUtil.goIntent(this.context, this.feed, this.isGroup);
    }
}
