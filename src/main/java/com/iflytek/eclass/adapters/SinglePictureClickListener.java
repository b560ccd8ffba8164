/*
 * Opens the image pager on the feed's first attachment when the single large picture is tapped. It
 * passes a one-element URL array and index 0.
 */
package com.iflytek.eclass.adapters;

import android.view.View;

import java.util.ArrayList;

class SinglePictureClickListener implements View.OnClickListener {
	final FeedDetailAdapter2 adapter;
	
	SinglePictureClickListener(FeedDetailAdapter2 adapter){
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		ArrayList<String> images = new ArrayList<String>();
		images.add(adapter.feed.getAttachments().get(0).getPreviewUrl());
		adapter.showImagePager(0, images.toArray(new String[images.size()]));
	}
}
