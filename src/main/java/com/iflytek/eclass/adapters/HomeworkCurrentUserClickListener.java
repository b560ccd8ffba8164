/*
 * Opens FeedPublishedView for the signed-in user.
 */
package com.iflytek.eclass.adapters;

import android.content.Intent;
import android.view.View;

import com.iflytek.eclass.views.FeedPublishedView;

class HomeworkCurrentUserClickListener implements View.OnClickListener {

	final HomeworkAdapter adapter;

	HomeworkCurrentUserClickListener(HomeworkAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(android.view.View v) {
		// The user id is read from the adapter's app field when the click happens, not when the
		// row is bound. So it follows the current user at that moment, which must be non-null.
		Intent intent = new Intent();
		intent.setClass(adapter.context, FeedPublishedView.class);
		intent.putExtra("user_id", adapter.app.getCurrentUser().getUserId());
		adapter.context.startActivity(intent);
	}
}
