/*
 * Starts FeedPublishedView from the MessageScoreAdapter's Context when a score message's avatar is
 * tapped. The message's own user id goes under "user_id", the same extra the feed listeners use.
 */
package com.iflytek.eclass.adapters;

import android.content.Intent;
import android.view.View;

import com.iflytek.eclass.models.MessageScoreModel;
import com.iflytek.eclass.views.FeedPublishedView;

class MessageAvatarClickListener implements View.OnClickListener {
    final MessageScoreAdapter adapter;
    final MessageScoreModel model;

    MessageAvatarClickListener(MessageScoreAdapter adapter, MessageScoreModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this.adapter.context, FeedPublishedView.class);
        intent.putExtra("user_id", this.model.getUserId());
        this.adapter.context.startActivity(intent);
    }

}
