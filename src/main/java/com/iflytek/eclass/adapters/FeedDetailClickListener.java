/*
 * Opens the feed detail through FeedNavigator with the adapter's showCheck and the id of the feed
 * at index position minus one.
 */
package com.iflytek.eclass.adapters;

import android.view.View;

import com.iflytek.eclass.homeworklibrary.FeedNavigator;

// 总评详情
class FeedDetailClickListener implements View.OnClickListener{
	final TaskDetailAdapter adapter;
	
	final int position;
	
	FeedDetailClickListener(TaskDetailAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		FeedNavigator.openFeedDetail(adapter.context, adapter.showCheck,
			adapter.feeds.get(position-1).getId());
	}
}
