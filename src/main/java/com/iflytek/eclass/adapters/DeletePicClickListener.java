/*
 * Removes the picture at the position captured when the cell was bound, refreshes the grid, and
 * then asks the hosting activity to refresh its list view. The adapter's context must be a
 * HomeworkCardActivity for the last step.
 */
package com.iflytek.eclass.adapters;

import android.view.View;

import com.iflytek.eclass.views.HomeworkCardActivity;

class DeletePicClickListener implements View.OnClickListener{

	final int position;
	final PicGridAdapter adapter;
	DeletePicClickListener(PicGridAdapter adapter, int pos){
		this.adapter = adapter;
		this.position = pos;
	}
	@Override
	public void onClick(View v) {						
		adapter.pictures.remove(position);
		adapter.notifyDataSetChanged();		
		((HomeworkCardActivity)adapter.context).refreshListView();
	}
	
}
