/*
 * Opens FeedPublishedView for a feed's owner when the avatar is tapped, passing the owner's id as
 * "user_id". getOwner() is dereferenced without a check, so the feed must have an owner.
 */
package com.iflytek.eclass.adapters;

import android.content.Intent;
import android.view.View;

import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.views.FeedPublishedView;

class FeedAvatarClickListener3 implements View.OnClickListener {
    final FeedCollectedAdapter adapter;
    final FeedModel feed;

    FeedAvatarClickListener3(FeedCollectedAdapter feedcollectedadapter, FeedModel feedmodel) {
        this.adapter = feedcollectedadapter;
        this.feed = feedmodel;
    }

    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(this.adapter.context, FeedPublishedView.class);
        intent.putExtra("user_id", this.feed.getOwner().getUserId());
        this.adapter.context.startActivity(intent);
    }
}
