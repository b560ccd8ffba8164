/*
 * Opens FeedPublishedView for the author of one comment.
 */
package com.iflytek.eclass.adapters;

import android.content.Intent;

import com.iflytek.eclass.models.MessageCommentModel;
import com.iflytek.eclass.views.FeedPublishedView;

class CommentAuthorClickListener implements android.view.View.OnClickListener {

	final MessageCommentAdapter adapter;
	final MessageCommentModel model;

	CommentAuthorClickListener(MessageCommentAdapter adapter, MessageCommentModel model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(android.view.View v) {
		// An explicit intent is built from the adapter's context, and the comment's from-user id
		// is sent under "user_id". The model is the one captured when the row was bound, and its
		// comment info and from-user must be non-null when the click happens.
		Intent intent = new Intent();
		intent.setClass(adapter.context, FeedPublishedView.class);
		intent.putExtra("user_id", model.getCommentInfo().getFromUser().getUserId());
		adapter.context.startActivity(intent);
	}
}
