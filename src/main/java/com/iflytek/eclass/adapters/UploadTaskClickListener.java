/*
 * Opens the upload task list from the adapter's context. HomeworkListAdapter2 gives this listener
 * to the commit button when an upload has failed.
 */
package com.iflytek.eclass.adapters;

import android.content.Intent;
import android.view.View;

import com.iflytek.eclass.views.UpLoadTaskListActivity;

class UploadTaskClickListener implements View.OnClickListener {
	final HomeworkListAdapter2 adapter;

	UploadTaskClickListener(HomeworkListAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, UpLoadTaskListActivity.class);
		adapter.context.startActivity(intent);
	}
}
