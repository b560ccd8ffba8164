/*
 * Opens FeedPublishedView for the owner of the feed item whose avatar was tapped. The owner's user
 * id goes in the "user_id" extra, and the activity is started from the adapter's Context.
 */
package com.iflytek.eclass.adapters;

import android.content.Intent;
import android.view.View;

import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.views.FeedPublishedView;

class FeedAvatarClickListener2 implements View.OnClickListener {
    final FeedAdapter2 adapter;
    final FeedModel model;

    FeedAvatarClickListener2(FeedAdapter2 adapter, FeedModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this.adapter.context, FeedPublishedView.class);
        intent.putExtra("user_id", this.model.getOwner().getUserId());
        this.adapter.context.startActivity(intent);
    }

}
