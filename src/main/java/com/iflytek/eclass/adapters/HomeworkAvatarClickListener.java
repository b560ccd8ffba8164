/*
 * Opens FeedPublishedView for the teacher of a homework row.
 */
package com.iflytek.eclass.adapters;

import android.content.Intent;
import android.view.View;

import com.iflytek.eclass.models.MessageHomeworkModel;
import com.iflytek.eclass.views.FeedPublishedView;

class HomeworkAvatarClickListener implements View.OnClickListener {

	final HomeworkAdapter adapter;
	final MessageHomeworkModel model;

	HomeworkAvatarClickListener(HomeworkAdapter adapter, MessageHomeworkModel model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(android.view.View v) {
		// The teacher's getUid value, not a getUserId, is sent under the "user_id" extra. The
		// intent starts through the adapter's context. The teacher must be non-null when clicked,
		// and the model is the one bound when the row was last filled.
		Intent intent = new Intent();
		intent.setClass(adapter.context, FeedPublishedView.class);
		intent.putExtra("user_id", model.getTeacher().getUid());
		adapter.context.startActivity(intent);
	}
}
