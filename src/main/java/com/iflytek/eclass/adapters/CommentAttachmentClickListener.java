/*
 * Opens the owner's image pager on the preview URL of the first attachment of one comment.
 * Comments are read at position - 1, so row 1 maps to comments index 0, and only that single URL
 * is passed.
 */
package com.iflytek.eclass.adapters;

import android.view.View;


import java.util.ArrayList;

class CommentAttachmentClickListener implements android.view.View.OnClickListener {

	public void onClick(View view) {
		ArrayList<String> urls = new ArrayList<String>();
		urls.add(owner.comments.get(position - 1).getAttachments().get(0).getPreviewUrl());
		String as[] = urls.<String> toArray(new String[urls.size()]);
		owner.openImagePager(0, as);
	}

	final FeedDetailAdapter owner;
	final int position;

	CommentAttachmentClickListener(FeedDetailAdapter feeddetailadapter, int i) {
		owner = feeddetailadapter;
		position = i;
	}
}
