/*
 * Opens FeedPublishedView for the clicked user, passing the id as a string extra named user_id. A
 * null user id does nothing.
 */
package com.iflytek.eclass.adapters;

import android.content.Intent;
import android.view.View;

import com.iflytek.eclass.views.FeedPublishedView;

class ScanPersonClickListener implements View.OnClickListener {
	final ScanPersonAdapter adapter;
	final int position;
	ScanPersonClickListener(ScanPersonAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.users.get(position).getUserId() != null) {
			Intent mIntent = new Intent();
			mIntent.setClass(adapter.context, FeedPublishedView.class);
			mIntent.putExtra("user_id",
					"" + adapter.users.get(position).getUserId());
			adapter.context.startActivity(mIntent);
		}
	}
}
