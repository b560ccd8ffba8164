/*
 * Opens FeedPublishedView for the comment's from-user.
 */
package com.iflytek.eclass.adapters;

import android.content.Intent;
import android.view.View;

import com.iflytek.eclass.models.MessageCommentModel;
import com.iflytek.eclass.views.FeedPublishedView;

class CommentFromUserClickListener implements View.OnClickListener {

	final MessageCommentAdapter adapter;
	final MessageCommentModel model;

	CommentFromUserClickListener(MessageCommentAdapter adapter, MessageCommentModel model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(android.view.View v) {
		// The intent targets FeedPublishedView through the adapter's context and carries the
		// from-user id as "user_id". It reads the model captured at bind time, so the comment info
		// and from-user must exist when the click happens.
		Intent intent = new Intent();
		intent.setClass(adapter.context, FeedPublishedView.class);
		intent.putExtra("user_id", model.getCommentInfo().getFromUser().getUserId());
		adapter.context.startActivity(intent);
	}
}
