package com.iflytek.eclass.adapters;

import android.view.View;

/**
 * Only the role "teacher" gets the delete dialog. The long press is reported as consumed only
 * when the delete dialog opens.
 */
class CommentOwnerLongClickListener implements View.OnLongClickListener {

	public boolean onLongClick(View view) {
		if (owner.app.getCurrentUser().getRoleName().equals("teacher")) {
			owner.showDeleteDialog(position);
			return true;
		}
		return false;
	}

	final FeedDetailAdapter owner;
	final int position;

	CommentOwnerLongClickListener(FeedDetailAdapter feeddetailadapter, int i) {
		owner = feeddetailadapter;
		position = i;
	}
}
