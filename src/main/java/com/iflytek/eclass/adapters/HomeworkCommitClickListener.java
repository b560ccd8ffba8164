/*
 * Opens HomeworkCommitView for the homework at the captured position. It passes the homework id as
 * a string, the title, the publish level and the user id, and starts the screen for a result whose
 * request code is that position.
 */
package com.iflytek.eclass.adapters;

import android.content.Intent;
import android.view.View;

import com.iflytek.eclass.views.HomeworkCommitView;
import com.iflytek.eclass.views.HomewrokCommitListView;

/** 
* Description : 作业提交
*/ 

class HomeworkCommitClickListener implements View.OnClickListener{
	final HomeworkListAdapter adapter;
	final int position;
	
	HomeworkCommitClickListener(HomeworkListAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, HomeworkCommitView.class);
		intent.putExtra("homeworkIds", adapter.homeworks.get(position).getHomeworkId() + "");
		intent.putExtra("homeworkTitle", adapter.homeworks.get(position).getTitle());
		intent.putExtra("pubLevel", adapter.homeworks.get(position).getPubLevel());
		// The launch casts the adapter's context to HomewrokCommitListView, so this listener only
		// works when the list is shown inside that activity.
		intent.putExtra("userId", adapter.homeworks.get(position).getUserId());
		

		((HomewrokCommitListView) (adapter.context)).startActivityForResult(intent, position);
	}


}
