/*
 * Opens the feed's homework through the detail adapter when the submit view is tapped.
 */
package com.iflytek.eclass.adapters;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
	final FeedDetailAdapter adapter;
	
	SubmitClickListener(FeedDetailAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.openHomework();
	}
}
