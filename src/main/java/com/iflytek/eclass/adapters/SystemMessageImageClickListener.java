package com.iflytek.eclass.adapters;

import android.view.View;

import com.iflytek.eclass.models.FeedModel;

/**
 * Handles a tap on a system message's picture. It passes the first attachment index and that feed's
 * attachments to openImagePreview.
 */
class SystemMessageImageClickListener implements View.OnClickListener {

	final SystemMessageAdapter adapter;
	final int position;
	final FeedModel model;
	
	SystemMessageImageClickListener(
			SystemMessageAdapter adapter, int position,
			FeedModel model) {
		this.adapter = adapter;
		this.position = position;
		this.model = model;
	}	
	
	@Override
	public void onClick(View view) {
		adapter.openImagePreview(0, this.model.getAttachments());
	}

}
