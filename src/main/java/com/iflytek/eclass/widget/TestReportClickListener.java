/*
 * Opens ReportView for the test score at a fixed list position, passing the class id and paper id.
 * It does so only when that score's authority is 1; otherwise the tap does nothing.
 */
package com.iflytek.eclass.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.iflytek.eclass.models.ScoreGetModel;
import com.iflytek.eclass.models.ScoreModel;
import com.iflytek.eclass.views.ReportView;

import java.util.ArrayList;

class TestReportClickListener implements View.OnClickListener{
	
	final ArchiveGrowthTestView.TestHolder callback;
	final ArrayList scoreList;
	final int position;
	final Context context;
	final String classId;
	
	TestReportClickListener(ArchiveGrowthTestView.TestHolder mCallback, ArrayList scoreList, int position, Context mContext, String classId){
		this.callback = mCallback;
		this.scoreList = scoreList;
		this.position = position;
		this.context = mContext;
		this.classId = classId;
	}
	
	@Override
	public void onClick(View v){
		// scoreList is a raw list, and the entry at position must be a ScoreGetModel with at least
		// one score. Only the first ScoreModel decides authority and supplies the paper id.
		ScoreGetModel scoreGetModel = (ScoreGetModel) scoreList.get(position);
		ScoreModel scoreModel = scoreGetModel.getScoreList().get(0);

		if (scoreModel.getAuthority() == 1) {
			Intent mIntent = new Intent();
			mIntent.setClass(context, ReportView.class);
			mIntent.putExtra("classId", classId);
			mIntent.putExtra("paperId", scoreModel.getPaperId());
			context.startActivity(mIntent);
		}
	}
}
