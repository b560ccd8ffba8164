/*
 * Opens the screen for a tapped homework in HomeworkListAdapter2, choosing the activity by the
 * model's homework type. Types 1 and 5 open HomeworkCommitView, 2 opens HomeworkCardActivity, 3
 * opens HomeworkLibraryActivity, and any other type does nothing. Each launch calls
 * startActivityForResult on the hosting activity, cast by the adapter's mode, with the row
 * position as request code, so the host can tell which row returned.
 */
package com.iflytek.eclass.adapters;

import android.content.Intent;
import android.view.View;

import com.iflytek.eclass.models.HomeworkListModel;
import com.iflytek.eclass.views.HomeworkCardActivity;
import com.iflytek.eclass.views.HomeworkCommitView;
import com.iflytek.eclass.views.HomeworkLibraryActivity;
import com.iflytek.eclass.views.HomewrokCommitListView;
import com.iflytek.eclass.views.StuHomeworkListView;

// 作业的内容
class HomeworkClickListener2 implements View.OnClickListener {
	final HomeworkListAdapter2 adapter;
	
	final HomeworkListModel model;
	
	final int position;
	
	HomeworkClickListener2(HomeworkListAdapter2 adapter, HomeworkListModel model, int position) {
		this.adapter = adapter;
		this.model = model;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = null;
		
		// 类型 1 和 5 进入提交页面
		if (model.getHomeworkType() == 1 || model.getHomeworkType() == 5) {
			intent = new Intent(adapter.context,
				HomeworkCommitView.class);
			// The id is sent twice: as a string under homeworkIds and in its own type under
			// homeworkId.
			intent.putExtra("homeworkIds", model.getHomeworkId()+"");
			intent.putExtra("homeworkTitle", model.getTitle());
			intent.putExtra("homeworkId",
				model.getHomeworkId());
			intent.putExtra("pubLevel",
				model.getPubLevel());
			intent.putExtra("userId",
				model.getUserId());
			
			intent.putExtra("homeworkType", model.getHomeworkType());
			// Mode 1 needs the context to be a HomewrokCommitListView and mode 2 a
			// StuHomeworkListView; in any other mode the intent is built but not started.
			if (adapter.mode == 1) {
				((HomewrokCommitListView) adapter.context)
					.startActivityForResult(intent, position);
			} else if (adapter.mode == 2) {
				((StuHomeworkListView) adapter.context)
					.startActivityForResult(intent, position);
			}
			
		} else if (model.getHomeworkType() == 2) {
			intent = new Intent(adapter.context,
				HomeworkCardActivity.class);
			intent.putExtra("homework_id", "" + model.getHomeworkId());
			// The title is read from the adapter's homeworks list at position with no offset of
			// one, so position must index that list directly.
			intent.putExtra("title",
				adapter.homeworks.get(position)
					.getTitle());
			intent.putExtra("card_flag", 0);
			if (adapter.mode == 1) {
				((HomewrokCommitListView) adapter.context)
					.startActivityForResult(intent, position);
			} else if (adapter.mode == 2) {
				((StuHomeworkListView) adapter.context)
					.startActivityForResult(intent, position);
			}

		} else if (model.getHomeworkType() == 3) {
			intent = new Intent(adapter.context,
				HomeworkLibraryActivity.class);
			intent.putExtra("homework_id", "" + model.getHomeworkId());
			intent.putExtra("title", model.getTitle());
			intent.putExtra("library_flag", 0);
			
			if (adapter.mode == 1) {
				((HomewrokCommitListView) adapter.context)
					.startActivityForResult(intent, position);
			} else if (adapter.mode == 2) {
				((StuHomeworkListView) adapter.context)
					.startActivityForResult(intent, position);
			}
		}
	}
	
}
