/*
 * Reacts to a tap on the owner of one bound feed, using the topic flag, context and feed fixed at
 * construction. For a topic feed the only effect is an EventBus post to hide a comment box, with
 * the tag-feeds code on TrendsFilteredByTagActivity and the group code on any other context.
 */
package com.iflytek.eclass.views.trendviews;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.iflytek.eclass.event.Message2;
import com.iflytek.eclass.event.MessageCodes;
import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.views.FeedPublishedView;
import com.iflytek.eclass.views.TrendsFilteredByTagActivity;

import de.greenrobot.event.EventBus;

class FeedOwnerClickListener implements View.OnClickListener {
    final TaskTrendView.TrendViewHolder holder;
    final boolean isTopic;
    final Context context;
    final FeedModel feed;

    FeedOwnerClickListener(TaskTrendView.TrendViewHolder holder, final boolean isTopic, final Context context, final FeedModel feed) {
        this.holder = holder;
        this.isTopic = isTopic;
        this.context = context;
        this.feed = feed;
    }

    @Override
    public void onClick(View v) {

        if (isTopic) {
            if(context instanceof TrendsFilteredByTagActivity) {
                EventBus.getDefault().post(new Message2(MessageCodes.HIDE_TAG_FEEDS_COMMENT_BOX));
            }else {
                EventBus.getDefault().post(new Message2(MessageCodes.HIDE_GROUP_COMMENT_BOX));
            }
        } else {
            // For other feeds the owner's user id travels as the "user_id" extra to
            // FeedPublishedView, started from the stored context.
            Intent intent = new Intent();
            intent.setClass(EClassApplication.getApplication(), FeedPublishedView.class);
            intent.putExtra("user_id", feed.getOwner().getUserId());
            context.startActivity(intent);
        }

    }
}
