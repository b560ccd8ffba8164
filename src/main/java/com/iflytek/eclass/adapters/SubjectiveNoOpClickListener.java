/*
 * Ignores taps; the adapter sets it on the result icon of attachment rows in view-only mode 4.
 */
package com.iflytek.eclass.adapters;

import android.view.View;

class SubjectiveNoOpClickListener implements View.OnClickListener
{
	final HomeworkCardAdapter adapter;
	
	SubjectiveNoOpClickListener(HomeworkCardAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v)
	{
		//NoOp
	}
}
