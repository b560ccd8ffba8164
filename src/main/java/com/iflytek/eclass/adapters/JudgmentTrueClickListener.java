/*
 * Handles a tap on the true view of a true/false row by having the adapter cycle that row's answer
 * with switchTo 1.
 */
package com.iflytek.eclass.adapters;

import android.view.View;

class JudgmentTrueClickListener implements View.OnClickListener
{
	final HomeworkCardAdapter adapter;
	final int position;
	
	JudgmentTrueClickListener(HomeworkCardAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v)
	{
		adapter.cycleJudgmentState(position, 1);
	}
}
