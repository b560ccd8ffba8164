/*
 * Forwards a click on the grid's add tile to the hosting HomeworkCardActivity, passing the
 * adapter's selected position and the adapter itself.
 */
package com.iflytek.eclass.adapters;

import android.view.View;

import com.iflytek.eclass.views.HomeworkCardActivity;

class AddPicClickListener implements View.OnClickListener{
	final PicGridAdapter adapter;
	AddPicClickListener(PicGridAdapter adapter){
		this.adapter = adapter;
	}
	@Override
	public void onClick(View v) {
		if(adapter.context instanceof HomeworkCardActivity)
			((HomeworkCardActivity)adapter.context).addNewPic(adapter.selectedPosition, adapter);

	}
}
