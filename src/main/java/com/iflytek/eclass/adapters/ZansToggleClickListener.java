/*
 * Flips the detail screen's ZansStrech flag and redraws the list so rows reflect it. Nothing
 * happens while that screen reports its comment box as hidden.
 */
package com.iflytek.eclass.adapters;

import android.view.View;

import com.iflytek.eclass.views.FeedDetailView;

class ZansToggleClickListener implements View.OnClickListener {
	final FeedDetailAdapter adapter;
	
	ZansToggleClickListener(FeedDetailAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// The adapter's context must be a FeedDetailView, or these casts fail.
		boolean ishide = ((FeedDetailView)adapter.context).getCommentBoxHidden();
		if(!ishide){
			if(!((FeedDetailView)adapter.context).isZansStrech()){
				((FeedDetailView)adapter.context).setZansStrech(true);
			}else{
				((FeedDetailView)adapter.context).setZansStrech(false);
			}
			adapter.notifyDataSetChanged();
		}
	}
}
