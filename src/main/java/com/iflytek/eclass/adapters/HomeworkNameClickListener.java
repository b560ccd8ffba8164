/*
 * Opens FeedPublishedView for the teacher of a homework row when the teacher name is clicked.
 */
package com.iflytek.eclass.adapters;

import android.content.Intent;
import android.view.View;

import com.iflytek.eclass.models.MessageHomeworkModel;
import com.iflytek.eclass.views.FeedPublishedView;

class HomeworkNameClickListener implements View.OnClickListener {

	final HomeworkAdapter adapter;
	final MessageHomeworkModel model;

	HomeworkNameClickListener(HomeworkAdapter adapter, MessageHomeworkModel model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(android.view.View v) {
		// The teacher's uid is put under "user_id" and the activity is started from the adapter's
		// context. getTeacher must be non-null at click time, though the adapter's binding
		// tolerates a missing teacher.
		Intent intent = new Intent();
		intent.setClass(adapter.context, FeedPublishedView.class);
		intent.putExtra("user_id", model.getTeacher().getUid());
		adapter.context.startActivity(intent);
	}
}
