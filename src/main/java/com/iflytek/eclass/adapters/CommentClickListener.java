/*
 * Handles a tap on a comment row, reading comments at position - 1. If the current user wrote it,
 * the delete dialog opens for that position; otherwise the comment's author is passed to
 * FeedDetailView.clickComment, which requires owner.context to be that activity.
 */
package com.iflytek.eclass.adapters;

import android.view.View;

import com.iflytek.eclass.views.FeedDetailView;

class CommentClickListener implements View.OnClickListener {

	public void onClick(View v) {
		if (owner.comments.get(position - 1).getFromUser().getUserId().equals(owner.app.getCurrentUser().getUserId())) {
			owner.showDeleteDialog(position);
		} else {
			int[] location = new int[2];
			// location[1] is the anchor's top in window coordinates, so adding its height gives
			// the anchor's bottom edge.
			anchor.getLocationInWindow(location);
			((FeedDetailView) owner.context).clickComment(owner.comments.get(position - 1).getFromUser(), location[1] + anchor.getHeight());
		}
	}

	final FeedDetailAdapter owner;
	final int position;
	final View anchor;

	CommentClickListener(FeedDetailAdapter feeddetailadapter, int i, View view) {
		owner = feeddetailadapter;
		position = i;
		anchor = view;
	}
}
