/*
 * Flips the detail screen's NonScanStrech flag and redraws the list so rows reflect it. Nothing
 * happens while the screen reports its comment box as hidden.
 */
package com.iflytek.eclass.adapters;

import android.view.View;

import com.iflytek.eclass.views.FeedDetailView;

class NonScanToggleClickListener implements View.OnClickListener {
	final FeedDetailAdapter adapter;
	
	NonScanToggleClickListener(FeedDetailAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// The adapter's context must be a FeedDetailView, or these casts fail.
		boolean ishide = ((FeedDetailView)adapter.context).getCommentBoxHidden();
		if(!ishide){
			if(!((FeedDetailView)adapter.context).isNonScanStrech()){
				((FeedDetailView)adapter.context).setNonScanStrech(true);
			}else{
				((FeedDetailView)adapter.context).setNonScanStrech(false);
			}
			adapter.notifyDataSetChanged();
		}
	}
}
