/*
 * Turns a tap on an album grid cell into a selection change on the hosting album screen. The
 * cell's Integer tag is used as the position.
 */
package com.iflytek.eclass.adapters;

import android.view.View;

import com.iflytek.eclass.views.AlbumView;

class AlbumItemClickListener implements View.OnClickListener {
	final AlbumGridAdapter holder;
	
	AlbumItemClickListener(AlbumGridAdapter holder){
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();
		((AlbumView) holder.context).itemSelectedChanged(position, v);
	}
}
