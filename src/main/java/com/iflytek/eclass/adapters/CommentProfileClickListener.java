/*
 * Opens FeedPublishedView for a comment's author: the listener puts that user's id in the user_id
 * extra and starts the activity from the adapter's context.
 */
package com.iflytek.eclass.adapters;

import android.content.Intent;
import android.view.View;

import com.iflytek.eclass.views.FeedPublishedView;

class CommentProfileClickListener implements View.OnClickListener
{
	final FeedDetailAdapter2 adapter;
	final int position;
	
	CommentProfileClickListener(FeedDetailAdapter2 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v)
	{
		Intent i = new Intent();
		i.setClass(adapter.context, FeedPublishedView.class);
		// Row positions run one ahead of comment indexes, so position 1 reads comments index 0.
		i.putExtra("user_id", adapter.comments.get(position-1).getFromUser().getUserId());
		adapter.context.startActivity(i);
	}
}
