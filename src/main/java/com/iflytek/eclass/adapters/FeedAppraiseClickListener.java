/*
 * Handles a tap on a feed's appraise control in TaskDetailAdapter. In attach or oral mode it opens
 * the adapter's menu dialog with four level labels, and the AppraiseDialogListener2 bound to this
 * listener reads position back from it. In homework modes it opens the homework detail instead.
 */
package com.iflytek.eclass.adapters;

import android.view.View;

import com.iflytek.eclass.R;
import com.iflytek.eclass.homeworklibrary.FeedNavigator;

// 查看作业提交文档
class FeedAppraiseClickListener implements View.OnClickListener {
	final TaskDetailAdapter adapter;
	
	final int position;
	
	FeedAppraiseClickListener(TaskDetailAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		// MODE_ATTACH and MODE_ORAL show the four appraise choices. MODE_HOMEWORK and
		// MODE_HOMEWORK_CHECK open the homework detail. Other modes do nothing.
		if(adapter.viewMode == TaskDetailAdapter.MODE_ATTACH ||
			adapter.viewMode == TaskDetailAdapter.MODE_ORAL) {
			// 弹出评价选择框
			adapter.showMenuDialog(
				adapter.context.getResources().getString(R.string.task_Y),
				adapter.context.getResources().getString(R.string.task_L),adapter.context.getResources().getString(R.string.task_ZH),
				adapter.context.getResources().getString(R.string.task_CH), new AppraiseDialogListener2(this));
			
		} else if(adapter.viewMode == TaskDetailAdapter.MODE_HOMEWORK ||
			adapter.viewMode == TaskDetailAdapter.MODE_HOMEWORK_CHECK) {
			// Same navigation as FeedActionClickListener, using the feed at index position minus
			// one.
			FeedNavigator.openHomeworkDetail(adapter.context, adapter.showCheck,
				adapter.feeds.get(position-1), adapter.homework, adapter.viewMode, adapter.answerPubTime);
		}
	}
}
