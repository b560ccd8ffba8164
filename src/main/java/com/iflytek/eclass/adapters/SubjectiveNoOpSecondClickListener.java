/*
 * Does nothing on click; the adapter sets it on the appraisal button of attachment rows in
 * view-only mode 4.
 */
package com.iflytek.eclass.adapters;

import android.view.View;

class SubjectiveNoOpSecondClickListener implements View.OnClickListener {
	final HomeworkCardAdapter adapter;

	SubjectiveNoOpSecondClickListener(HomeworkCardAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		//NoOp
	}
}
