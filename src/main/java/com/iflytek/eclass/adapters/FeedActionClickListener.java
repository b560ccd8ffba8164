/*
 * Opens the homework detail for the tapped feed through FeedNavigator, passing the adapter's
 * showCheck, homework, viewMode and answerPubTime with the feed at index position minus one.
 */
package com.iflytek.eclass.adapters;

import android.view.View;

import com.iflytek.eclass.homeworklibrary.FeedNavigator;

// 查看作业提交文档
class FeedActionClickListener implements View.OnClickListener{
	final TaskDetailAdapter adapter;
	
	final int position;
	
	FeedActionClickListener(TaskDetailAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		FeedNavigator.openHomeworkDetail(adapter.context, adapter.showCheck,
			adapter.feeds.get(position-1), adapter.homework, adapter.viewMode, adapter.answerPubTime);
	}
}
