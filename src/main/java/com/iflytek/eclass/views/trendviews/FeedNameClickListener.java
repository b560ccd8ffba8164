/*
 * Reacts to a tap on a feed's name exactly as the avatar listener does. For a topic feed it posts
 * a hide-comment-box event: the tag-feeds code under TrendsFilteredByTagActivity and the group
 * code elsewhere. Otherwise it opens FeedPublishedView for the feed owner through the "user_id"
 * extra.
 */
package com.iflytek.eclass.views.trendviews;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.iflytek.eclass.event.Message2;
import com.iflytek.eclass.event.MessageCodes;
import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.views.FeedPublishedView;
import com.iflytek.eclass.views.TrendsFilteredByTagActivity;

class FeedNameClickListener implements View.OnClickListener
{
    final TrendView.ViewHolder adapter;
    final boolean isTopic;
    final Context context;
    final FeedModel feed;

    FeedNameClickListener(TrendView.ViewHolder viewHolder, boolean isTopic, Context context, FeedModel feed)
    {
        this.adapter = viewHolder;
        this.isTopic = isTopic;
        this.context = context;
        this.feed = feed;
    }

    public void onClick(View view)
    {
        if (this.isTopic)
        {
            if ((this.context instanceof TrendsFilteredByTagActivity))
            {
                de.greenrobot.event.EventBus.getDefault().post(new Message2(MessageCodes.HIDE_TAG_FEEDS_COMMENT_BOX));
                return;
            }

            de.greenrobot.event.EventBus.getDefault().post(new Message2(MessageCodes.HIDE_GROUP_COMMENT_BOX));
            return;
        }

        // This point is reached only for non-topic feeds, so getOwner() is called only there.
        Intent intent = new Intent();
        intent.setClass(this.context, FeedPublishedView.class);
        intent.putExtra("user_id", this.feed.getOwner().getUserId());
        this.context.startActivity(intent);
    }
}
