/*
 * Toggles one option of a multiple-choice row: on click it gives the adapter the option index and
 * that row's selected list, and the adapter flips the entry and redraws.
 */
package com.iflytek.eclass.adapters;

import android.view.View;

import com.iflytek.eclass.answer.MultipleChoice;

class MultiChoiceClickListener implements View.OnClickListener
{
	final HomeworkCardAdapter adapter;
	final int optionIndex;
	final int itemIndex;
	
	MultiChoiceClickListener(HomeworkCardAdapter adapter, int optionIndex, int itemIndex) {
		this.adapter = adapter;
		this.optionIndex = optionIndex;
		this.itemIndex = itemIndex;
	}
	
	@Override
	public void onClick(View v)
	{
		adapter.toggleMultiOption(optionIndex, ((MultipleChoice) adapter.items.get(itemIndex)).selected);
	}
}
