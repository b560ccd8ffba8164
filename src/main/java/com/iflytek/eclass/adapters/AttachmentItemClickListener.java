/*
 * Opens the full-screen image pager when a thumbnail in the feed header grid is tapped, passing
 * the preview URLs of every attachment and the tapped index.
 */
package com.iflytek.eclass.adapters;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class AttachmentItemClickListener implements AdapterView.OnItemClickListener {
	final FeedDetailAdapter2 adapter;
	
	AttachmentItemClickListener(FeedDetailAdapter2 adapter){
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ArrayList<String> images = new ArrayList<String>();
		// The array is rebuilt in attachment order on each click, so grid position n opens image
		// n.
		for (int i = 0; i < adapter.feed.getAttachments().size(); i++) {
			images.add(adapter.feed.getAttachments().get(i).getPreviewUrl());
		}
		adapter.showImagePager(position, images.toArray(new String[images.size()]));
	}
}
