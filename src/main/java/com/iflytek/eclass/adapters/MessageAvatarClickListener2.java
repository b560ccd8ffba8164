/*
 * Opens the published-feed screen for the owner of the clicked message's feed, passing that
 * owner's user id as the "user_id" extra through an explicit intent started from the adapter's
 * context.
 */
package com.iflytek.eclass.adapters;

import android.content.Intent;
import android.view.View;

import com.iflytek.eclass.models.MessageModel;
import com.iflytek.eclass.views.FeedPublishedView;

class MessageAvatarClickListener2 implements View.OnClickListener {
	final MessageAdapter adapter;
	final MessageModel model;

	MessageAvatarClickListener2(MessageAdapter adapter,MessageModel model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(adapter.context, FeedPublishedView.class);
		intent.putExtra("user_id", model.getFeedModel().getOwner().getUserId());
		adapter.context.startActivity(intent);
	}

}
