/*
 * Handles a tap by casting the adapter's context to TaskDetailView and calling its gotoAnalysis,
 * so that context must be that activity.
 */
package com.iflytek.eclass.adapters;

import android.view.View;

import com.iflytek.eclass.views.TaskDetailView;

// 作业分析
class AnalysisClickListener implements View.OnClickListener{
	final TaskDetailAdapter adapter;
	
	AnalysisClickListener(TaskDetailAdapter adapter){
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		((TaskDetailView)adapter.context).gotoAnalysis();
	}
}
