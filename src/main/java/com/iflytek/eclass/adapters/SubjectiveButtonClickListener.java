/*
 * Handles a tap on the appraisal button of an attachment row by passing the row position to the
 * adapter's requestApprise.
 */
package com.iflytek.eclass.adapters;

import android.view.View;

class SubjectiveButtonClickListener implements View.OnClickListener {
	final HomeworkCardAdapter adapter;
	final int position;
	
	SubjectiveButtonClickListener(HomeworkCardAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		adapter.requestApprise(position);
	}
}
