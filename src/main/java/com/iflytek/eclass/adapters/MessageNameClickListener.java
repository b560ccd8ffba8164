/*
 * Handles a tap on a score message's name the same way as an avatar tap: FeedPublishedView is
 * started with the message's user id in the "user_id" extra.
 */
package com.iflytek.eclass.adapters;

import android.content.Intent;
import android.view.View;

import com.iflytek.eclass.models.MessageScoreModel;
import com.iflytek.eclass.views.FeedPublishedView;

class MessageNameClickListener implements View.OnClickListener {

	final MessageScoreAdapter adapter;
	final MessageScoreModel model;

	MessageNameClickListener(MessageScoreAdapter adapter,
			MessageScoreModel model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(this.adapter.context, FeedPublishedView.class);
		intent.putExtra("user_id", this.model.getUserId());
		this.adapter.context.startActivity(intent);
	}

}
