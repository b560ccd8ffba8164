/*
 * Toggles the like on one feed when its like control is tapped. With no network it only shows a
 * toast. Otherwise it flips the liked flag and count, updates the feed's list of liking users, and
 * sends a feed-operate request with operation "like" through the view holder. It then redraws the
 * list before any reply arrives.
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

class LikeClickListener implements View.OnClickListener
{
    final TrendView.ViewHolder adapter;
    final FeedModel feed;
    final Context context;
    final TrendAdapter feedAdapter;

    LikeClickListener(TrendView.ViewHolder viewHolder, FeedModel feed, Context context, TrendAdapter feedAdapter)
    {
        this.adapter = viewHolder;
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
        RequestParams params;
        // Unliking sends isDelete "true" and lowers the count, e.g. from 3 to 2. Liking sends
        // "false" and raises it from 3 to 4.
        if (feed.isLiked())
        {
            feed.setLiked(false);
            feed.setLikeCount(-1 + feed.getLikeCount());

            params = new RequestParams();
            params.add("feedId", "" + feed.getId());
            params.add("userId", EClassApplication.getApplication().getCurrentUser().getUserId());
            params.add("operation", "like");
            params.add("isDelete", "true");
            // Removes only the first entry whose user id equals the current user's, then stops.
            // Because of the break, the index shift caused by remove() never affects the loop.
            for (int i = 0; i < feed.getListUped().size(); i++) {
                if (!feed.getListUped().get(i).getUserId().equals(EClassApplication.getApplication().getCurrentUser().getUserId()))
                    continue;
                feed.getListUped().remove(i);
                break;
            }

        }
        else
        {
            feed.setLiked(true);
            feed.setLikeCount(1+ feed.getLikeCount());

            params = new RequestParams();
            params.add("feedId", "" + feed.getId());
            params.add("userId", EClassApplication.getApplication().getCurrentUser().getUserId());
            params.add("operation", "like");
            params.add("isDelete", "false");
            // The current user is inserted at index 0, so the newest liker is listed first.
            feed.getListUped().add(0, EClassApplication.getApplication().getCurrentUser());
        }
        adapter.sendPraiseOrComment(context, ApiUrls.FEED_OPERATE_URL, params);

        feedAdapter.notifyDataSetChanged();
    }
}
