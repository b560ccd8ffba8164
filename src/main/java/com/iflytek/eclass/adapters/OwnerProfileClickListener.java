/*
 * Opens the published-feeds screen for the feed owner when the profile view is tapped, sending the
 * owner's id under "user_id". Nothing happens while the detail screen reports its comment box as
 * hidden.
 */
package com.iflytek.eclass.adapters;

import android.content.Intent;
import android.view.View;

import com.iflytek.eclass.views.FeedDetailView;
import com.iflytek.eclass.views.FeedPublishedView;

class OwnerProfileClickListener implements View.OnClickListener {
	final FeedDetailAdapter adapter;
	
	OwnerProfileClickListener(FeedDetailAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		boolean ishide = ((FeedDetailView)adapter.context).getCommentBoxHidden();
		// Requires a FeedDetailView context for the cast and a non-null feed owner.
		if(!ishide){
			Intent intent = new Intent();
			intent.setClass(adapter.context, FeedPublishedView.class);
			intent.putExtra("user_id", adapter.feed.getOwner().getUserId());
			adapter.context.startActivity(intent);
		}
	}
}
