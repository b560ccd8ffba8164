package com.iflytek.eclass.adapters;

import android.content.Intent;
import android.view.View;

import com.iflytek.eclass.views.TaskDetailView;
import com.iflytek.eclass.views.TeacherHomeworkListView;

class HomeworkItemClickListener implements View.OnClickListener {
	final HomeworkListAdapter2 adapter;
	final int position;

	HomeworkItemClickListener(HomeworkListAdapter2 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// TYPE_COMMIT opens TaskDetailView, and other types go through submitHomework. For
		// teachers the adapter's context must be a TeacherHomeworkListView. Students get the first
		// class, so the class list must not be empty.
		if (adapter.homeworks.get(position).getCommitType() == HomeworkListAdapter2.TYPE_COMMIT) {
			// 提交类作业跳转到详情页
			Intent intent = new Intent(adapter.context, TaskDetailView.class);
			intent.putExtra("taskId", adapter.homeworks.get(position).getHomeworkId());
			if (adapter.application.getCurrentUser().getRoleName().equals("teacher")) {
				intent.putExtra("class_id", ((TeacherHomeworkListView) adapter.context).getCurrentClassId());
			} else {
				intent.putExtra("class_id", adapter.application.getClassList().get(0).getClassId());

			}
			intent.putExtra("homeworkType", adapter.homeworks.get(position).getHomeworkType());
			adapter.context.startActivity(intent);
		} else {
			adapter.submitHomework(position);

		}
	}
}
