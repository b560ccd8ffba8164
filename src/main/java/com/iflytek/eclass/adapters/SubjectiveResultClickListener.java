/*
 * Handles a tap on the result icon of an attachment row by passing the row position to the
 * adapter's requestApprise.
 */
package com.iflytek.eclass.adapters;

import android.view.View;

class SubjectiveResultClickListener implements View.OnClickListener
{
	final HomeworkCardAdapter adapter;
	final int position;
	
	SubjectiveResultClickListener(HomeworkCardAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v)
	{
		adapter.requestApprise(position);
	}
}
