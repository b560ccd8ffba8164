/*
 * Opens the feed owner's published-feeds screen when the header user name is tapped, passing the
 * owner's id under "user_id".
 */
package com.iflytek.eclass.adapters;

import android.content.Intent;
import android.view.View;

import com.iflytek.eclass.views.FeedPublishedView;

class UserNameClickListener implements View.OnClickListener {
	final FeedDetailAdapter2 adapter;
	
	UserNameClickListener(FeedDetailAdapter2 adapter){
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Intent intent=new Intent();
		intent.setClass(adapter.context, FeedPublishedView.class);
		// The feed must have an owner, since getOwner() is dereferenced directly.
		intent.putExtra("user_id",adapter.feed.getOwner().getUserId());
		adapter.context.startActivity(intent);
	}
}
