/*
 * On click, plays the preview URL of the feed's first attachment as video through MediaLauncher.
 * The feed must hold at least one attachment or get(0) throws.
 */
package com.iflytek.eclass.views.commenviews;

import android.content.Context;
import android.view.View;

import com.iflytek.eclass.models.FeedModel;

class PreviewClickListener implements View.OnClickListener {
	
	private final CommonAttachView attachView;
	private final Context context;
	private final FeedModel feed;
	
	PreviewClickListener(CommonAttachView attachView, Context context, FeedModel feed) {
		this.attachView = attachView;
		this.context = context;
		this.feed = feed;
	}
	
	@Override
	public void onClick(View v) {
		com.iflytek.eclass.media.MediaLauncher.getInstance(context).playVideo(feed.getAttachments().get(0).getPreviewUrl());
	}
}
