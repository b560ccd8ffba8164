/*
 * Flips the detail screen's ScansStrech flag and redraws the list so rows reflect it. Nothing
 * happens while that screen reports its comment box as hidden.
 */
package com.iflytek.eclass.adapters;

import android.view.View;

import com.iflytek.eclass.views.FeedDetailView;

class ScansToggleClickListener implements View.OnClickListener {
	final FeedDetailAdapter adapter;
	
	ScansToggleClickListener(FeedDetailAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		boolean ishide = ((FeedDetailView)adapter.context).getCommentBoxHidden();
		// The adapter's context is cast to FeedDetailView on each read and write.
		if(!ishide){
			if(!((FeedDetailView)adapter.context).isScansStrech()){
				((FeedDetailView)adapter.context).setScansStrech(true);
			}else{
				((FeedDetailView)adapter.context).setScansStrech(false);
			}
			adapter.notifyDataSetChanged();
		}
	}
}
