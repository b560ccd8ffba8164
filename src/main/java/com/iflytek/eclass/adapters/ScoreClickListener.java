/*
 * Opens the report screen for one exam row with the adapter's class id and that row's paper id,
 * but only when the row's authority is 1.
 */
package com.iflytek.eclass.adapters;

import android.content.Intent;
import android.view.View;

import com.iflytek.eclass.models.ScoreModel;
import com.iflytek.eclass.views.ReportView;

class ScoreClickListener implements View.OnClickListener {
	final int position;
	final ScoreAdapter adapter;

	ScoreClickListener(ScoreAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.scores.get(position).getAuthority() == 1) {
			Intent intent = new Intent();
			intent.setClass(adapter.context,ReportView.class);
			// NEW_TASK lets startActivity work even when the adapter's context is not an Activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("classId", adapter.classId);
			intent.putExtra("paperId", adapter.scores.get(position).getPaperId());
			adapter.context.startActivity(intent);
		}
	}
}
