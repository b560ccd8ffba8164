/*
 * Reacts to a tap on the homework area of the feed detail adapter. Assignment types 2 and 3 open
 * the homework directly. Every other type shows a four-label appraisal menu whose choice
 * AppraiseDialogListener handles.
 */
package com.iflytek.eclass.adapters;

import android.view.View;

import com.iflytek.eclass.R;

class HomeworkClickListener implements View.OnClickListener {
	final FeedDetailAdapter adapter;
	
	HomeworkClickListener(FeedDetailAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if (adapter.feed.getHomeworkAssign().getType() == 2
				|| adapter.feed.getHomeworkAssign().getType() == 3) {
			adapter.openHomework();
		} else {
			adapter.showMenuSelectDialog(adapter.context.getResources().getString(R.string.task_Y),
					adapter.context.getResources().getString(R.string.task_L),
					adapter.context.getResources().getString(R.string.task_ZH),
					adapter.context.getResources().getString(R.string.task_CH), new AppraiseDialogListener(this));
		}
	}
}
