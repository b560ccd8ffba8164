/*
 * Handles a tap on a feed row's name by starting FeedPublishedView from the adapter's Context,
 * with the feed owner's user id in the "user_id" extra.
 */
package com.iflytek.eclass.adapters;

import android.content.Intent;
import android.view.View;

import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.views.FeedPublishedView;

class FeedNameClickListener2 implements View.OnClickListener {

	final FeedAdapter2 adapter;
	final FeedModel model;

	FeedNameClickListener2(FeedAdapter2 adapter,
			FeedModel model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(this.adapter.context, FeedPublishedView.class);
		intent.putExtra("user_id", this.model.getOwner().getUserId());
		this.adapter.context.startActivity(intent);
	}

}
