/*
 * Removes one entry from a DeletablePicGridAdapter; with three entries, deleteAttaches runs and
 * two remain, while with two, deleteAttaches runs, the last entry is cleared and deleteAllAttaches
 * runs.
 */
package com.iflytek.eclass.adapters;

import android.view.View;

class PicDeleteClickListener implements View.OnClickListener{

	final DeletablePicGridAdapter adapter;
	final int position;

	PicDeleteClickListener(DeletablePicGridAdapter adapter, int pos){
		this.adapter = adapter;
		this.position = pos;
	}

	@Override
	public void onClick(View v) {

		if(adapter.pictures.size() != 1){
			adapter.listener.deleteAttaches();
		}

		adapter.pictures.remove(position);
		adapter.notifyDataSetChanged();
		if(adapter.pictures.size() == 1) {
			adapter.pictures.clear();
			adapter.notifyDataSetChanged();
			adapter.listener.deleteAllAttaches();
		}
	}

}
