/*
 * On a long press of a FeedDetailAdapter header, passes the owner's context and the holder's
 * talkInfo to GroupUtil.longClick. Returning false reports the long press as not consumed.
 */
package com.iflytek.eclass.adapters;

import android.view.View;

import com.iflytek.eclass.utilities.GroupUtil;

class CommentLongClickListener implements View.OnLongClickListener {

	public boolean onLongClick(View v) {
		GroupUtil.longClick(owner.context, holder.talkInfo);
		return false;
	}

	final FeedDetailAdapter owner;
	final FeedDetailAdapter.HeaderHolder holder;

	CommentLongClickListener(FeedDetailAdapter feeddetailadapter, FeedDetailAdapter.HeaderHolder headerholder) {
		owner = feeddetailadapter;
		holder = headerholder;
	}
}
