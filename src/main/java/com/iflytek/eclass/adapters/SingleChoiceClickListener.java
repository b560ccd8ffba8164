/*
 * Selects one option of a single-choice row: on click it gives the adapter the option index and
 * that row's selected list, and the adapter leaves only that option set, or clears it.
 */
package com.iflytek.eclass.adapters;

import android.view.View;

import com.iflytek.eclass.answer.SingleChoice;

class SingleChoiceClickListener implements View.OnClickListener
{
	final HomeworkCardAdapter adapter;
	final int optionIndex;
	final int itemIndex;
	
	SingleChoiceClickListener(HomeworkCardAdapter adapter, int optionIndex, int itemIndex) {
		this.adapter = adapter;
		this.optionIndex = optionIndex;
		this.itemIndex = itemIndex;
	}
	
	@Override
	public void onClick(View v)
	{
		adapter.selectSingleOption(this.optionIndex, ((SingleChoice) adapter.items.get(this.itemIndex)).selected);
	}
}
