/*
 * Toggles the collected state of one feed when its collect control is tapped. With no network it
 * only shows a toast and returns. Otherwise it flips the feed's flag and count in place and sends
 * a feed-operate request with operation "collect" through the view holder. It then redraws the
 * list, so the change shows before any reply arrives.
 */
package com.iflytek.eclass.views.trendviews;

import android.content.Context;
import android.view.View;

import com.iflytek.eclass.adapters.TrendAdapter;
import com.iflytek.eclass.common.ApiUrls;
import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.NetAlertEnum;
import com.iflytek.utilities.NetworkUtil;
import com.loopj.android.http.RequestParams;

class CollectClickListener implements View.OnClickListener
{
    final TrendView.ViewHolder adapter;
    final FeedModel feed;
    final Context context;
    final TrendAdapter feedAdapter;

    CollectClickListener(TrendView.ViewHolder viewHolder, FeedModel feed, Context context, TrendAdapter feedAdapter)
    {
        adapter = viewHolder;
        this.feed = feed;
        this.context = context;
        this.feedAdapter = feedAdapter;
    }

    public void onClick(View view)
    {
        if (!NetworkUtil.isNetworkAvailable())
        {
            NetAlertEnum.NO_NET.showToast();
            return;
        }
        RequestParams params = new RequestParams();
        params.add("feedId", "" + this.feed.getId());
        params.add("userId", EClassApplication.getApplication().getCurrentUser().getUserId());
        params.add("operation", "collect");
        // The state is flipped locally before the request goes out. A collected feed becomes
        // uncollected, sends isDelete "true" and drops its count, e.g. from 5 to 4. An uncollected
        // feed sends isDelete "false" and its count goes from 5 to 6.
        if (this.feed.isCollected())
        {
            this.feed.setCollected(false);
            this.feed.setCollectCount(-1 + this.feed.getCollectCount());
            params.add("isDelete", "true");

        }
        else
        {
            this.feed.setCollected(true);
            this.feed.setCollectCount(1 + this.feed.getCollectCount());
            params.add("isDelete", "false");
        }
        this.adapter.sendPraiseOrComment(this.context, ApiUrls.FEED_OPERATE_URL, params);
        this.feedAdapter.notifyDataSetChanged();
    }
}
