/*
 * Handles a tap on one submission cell, reading the adapter's homework type, submit state, list
 * and review mode at click time; only the row position is fixed when the listener is made.
 */
package com.iflytek.eclass.adapters;

import android.view.View;

import com.iflytek.eclass.homeworklibrary.FeedNavigator;
import com.iflytek.eclass.models.TaskSubmitModel;
import com.iflytek.eclass.utilities.ToastUtil;

class SubmitItemClickListener implements View.OnClickListener {
	final TaskSubmitAdapter adapter;
	final int position;

	SubmitItemClickListener(TaskSubmitAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		//按照作业的提交状态，判断能否查看这种提交，
		//若是私密作业，非老师用户不能查看他人提交的作业
		if(adapter.homeworkType == 2 && !adapter.app.getCurrentUser().getUserId().equals(adapter.submitList.get(position).getUserId())
				&& !adapter.app.getCurrentUser().getRoleName().equals("teacher")){
			ToastUtil.showNoticeToast(adapter.context, "私密作业不允许查看哦");
		}else{
			switch (adapter.submitState) {
			case 0:
			case 1:
				// A commit id of 0 means the submission's detail is not loaded yet, so a toast
				// replaces navigation.
				if(adapter.submitList.get(position).getHomeworkCommitId()==0){
					ToastUtil.showNoticeToast(adapter.context, "作业信息还未加载完请稍后");				
				}else
					FeedNavigator.openFeedDetail(adapter.context, adapter.reviewMode,adapter.submitList.get(position)
							.getHomeworkCommitId());
				break;
			// Any other state is treated as not submitted.
			default:
				ToastUtil.showNoticeToast(adapter.context, "还未提交作业哦");
				break;
			}
		}
	}
}
