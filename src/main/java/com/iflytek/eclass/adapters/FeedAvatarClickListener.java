/*
 * Opens FeedPublishedView for the owner of a feed row.
 */
package com.iflytek.eclass.adapters;

import android.content.Intent;
import android.view.View;

import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.views.FeedPublishedView;

class FeedAvatarClickListener implements View.OnClickListener {

	final FeedAdapter adapter;
	final FeedModel model;

	FeedAvatarClickListener(FeedAdapter adapter, FeedModel model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(android.view.View v) {
		// The intent is built from the adapter's context and carries the owner's user id as
		// "user_id". The model is captured at bind time, and its owner must be non-null when the
		// click happens.
		Intent intent = new Intent();
		intent.setClass(adapter.context, FeedPublishedView.class);
		intent.putExtra("user_id", model.getOwner().getUserId());
		adapter.context.startActivity(intent);
	}
}
