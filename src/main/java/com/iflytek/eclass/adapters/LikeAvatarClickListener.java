/*
 * Opens FeedPublishedView for the user who made a like.
 */
package com.iflytek.eclass.adapters;

import android.content.Intent;
import android.view.View;

import com.iflytek.eclass.models.MessageLikeModel;
import com.iflytek.eclass.views.FeedPublishedView;

class LikeAvatarClickListener implements View.OnClickListener {

	final LikeAdapter adapter;
	final MessageLikeModel model;

	LikeAvatarClickListener(LikeAdapter adapter, MessageLikeModel model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(android.view.View v) {
		// The intent starts from the adapter's context and carries the operation user's id as
		// "user_id". It uses the like captured at bind time, whose operation info and user must be
		// non-null when the click happens.
		Intent intent = new Intent();
		intent.setClass(adapter.context, FeedPublishedView.class);
		intent.putExtra("user_id", model.getOperationInfo().getUser().getUserId());
		adapter.context.startActivity(intent);
	}
}
