/*
 * Asks the hosting screen to open its comment box for a feed when the comment control is tapped.
 * It packs the current user id, empty reply-target fields and the feed id into a Bundle. It then
 * posts the Bundle on the EventBus with a message code chosen by the type of the context.
 */
package com.iflytek.eclass.views.trendviews;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.iflytek.eclass.event.Message2;
import com.iflytek.eclass.event.MessageCodes;
import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.views.HomepageView;
import com.iflytek.eclass.views.TrendsFilteredByTagActivity;

class CommentClickListener implements View.OnClickListener
{
    final TrendView.ViewHolder adapter;
    final FeedModel feed;
    final Context context;

    CommentClickListener(TrendView.ViewHolder viewHolder, FeedModel feed, Context context)
    {
        this.adapter = viewHolder;
        this.feed = feed;
        this.context = context;
    }

    public void onClick(View view)
    {
        Bundle bundle = new Bundle();
        bundle.putString("Id", EClassApplication.getApplication().getCurrentUser().getUserId());
        bundle.putString("toUserId", "");
        bundle.putString("toUserName", "");
        bundle.putString("feedId", "" + this.feed.getId());
        int[] location = new int[2];
        this.adapter.feedLayout.getLocationInWindow(location);
        // ref_height is the bottom edge of the feed layout in window coordinates. For example, a
        // top at y=300 with a measured height of 200 gives 500.
        int refHeight = location[1] + this.adapter.feedLayout.getMeasuredHeight();
        bundle.putInt("ref_height", refHeight);
        if ((this.context instanceof HomepageView))
        {
            de.greenrobot.event.EventBus.getDefault().post(new Message2(MessageCodes.SHOW_GROUP_COMMENT_BOX, bundle));
            return;
        }
        // Any other context posts nothing, so the tap has no effect there.
        if ((this.context instanceof TrendsFilteredByTagActivity))
            de.greenrobot.event.EventBus.getDefault().post(new Message2(MessageCodes.SHOW_TAG_FEEDS_COMMENT_BOX, bundle));
    }
}
