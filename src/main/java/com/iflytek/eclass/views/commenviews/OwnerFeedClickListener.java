/*
 * On click, opens FeedPublishedView for the feed's owner, passing the owner's user id as the
 * "user_id" extra. The owner is read at click time, so the feed must have one then.
 */
package com.iflytek.eclass.views.commenviews;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.views.FeedPublishedView;

class OwnerFeedClickListener implements View.OnClickListener {
	
	private final MessageInfoView messageInfoView;
	private final Context context;
	private final FeedModel feed;
	
	OwnerFeedClickListener(MessageInfoView messageInfoView, Context context, FeedModel feed) {
		this.messageInfoView = messageInfoView;
		this.context = context;
		this.feed = feed;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(context, FeedPublishedView.class);
		intent.putExtra("user_id", feed.getOwner().getUserId());
		context.startActivity(intent);
	}
}
