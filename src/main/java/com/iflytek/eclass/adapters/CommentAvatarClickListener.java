/*
 * Starts FeedPublishedView for the author of the comment at position - 1 in FeedDetailAdapter's
 * comments and passes that author's id as the user_id extra. Row 1 maps to comments index 0.
 */
package com.iflytek.eclass.adapters;

import android.content.Intent;
import android.view.View;

import com.iflytek.eclass.views.FeedPublishedView;

class CommentAvatarClickListener implements View.OnClickListener {

	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(owner.context, FeedPublishedView.class);
		intent.putExtra("user_id", owner.comments.get(position - 1).getFromUser().getUserId());
		owner.context.startActivity(intent);
	}

	final FeedDetailAdapter owner;
	final int position;

	CommentAvatarClickListener(FeedDetailAdapter feeddetailadapter, int i) {
		owner = feeddetailadapter;
		position = i;
	}
}
