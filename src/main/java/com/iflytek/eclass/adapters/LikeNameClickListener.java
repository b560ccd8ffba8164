/*
 * Opens FeedPublishedView for the user who made a like when the name is clicked.
 */
package com.iflytek.eclass.adapters;

import android.content.Intent;
import android.view.View;

import com.iflytek.eclass.models.MessageLikeModel;
import com.iflytek.eclass.views.FeedPublishedView;

class LikeNameClickListener implements View.OnClickListener {

	final LikeAdapter adapter;
	final MessageLikeModel model;

	LikeNameClickListener(LikeAdapter adapter, MessageLikeModel model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(android.view.View v) {
		// The operation user's id goes under "user_id" and the activity starts from the adapter's
		// context. getOperationInfo and getUser must be non-null at click time for the like
		// captured at bind.
		Intent intent = new Intent();
		intent.setClass(adapter.context, FeedPublishedView.class);
		intent.putExtra("user_id", model.getOperationInfo().getUser().getUserId());
		adapter.context.startActivity(intent);
	}
}
