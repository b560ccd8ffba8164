/*
 * Passes the sender of a tapped comment to the hosting FeedMessageDetailView; the adapter's
 * context must be that activity or the cast throws.
 */
package com.iflytek.eclass.adapters;

import android.view.View;

import com.iflytek.eclass.views.FeedMessageDetailView;

class CommentSenderClickListener implements View.OnClickListener
{
	final FeedDetailAdapter2 adapter;
	final int position;
	
	CommentSenderClickListener(FeedDetailAdapter2 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v)
	{
		((FeedMessageDetailView)adapter.context).clickComment(adapter.comments.get(position-1).getFromUser());
	}
}
