/*
 * Handles a tap on a cell in a feed's attachment grid. A position inside the attachment list opens
 * the image browser over every attachment's preview URL, starting at that position. A position
 * past the end opens the feed itself. It uses the task route when the type extension and the
 * homework commit type are both 1, and GroupUtil.goIntent otherwise.
 */
package com.iflytek.eclass.views.commenviews;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.utilities.GroupUtil;
import com.iflytek.eclass.utilities.LogUtil;

import java.util.ArrayList;

class AttachItemClickListener2 implements AdapterView.OnItemClickListener {
	private final CommonAttachView attachView;
	private final FeedModel feed;
	private final Context context;
	
	AttachItemClickListener2(CommonAttachView attachView, FeedModel feed, Context context) {
		this.attachView = attachView;
		this.feed = feed;
		this.context = context;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position < feed.getAttachments().size()) {
			ArrayList<String> params = new ArrayList<>();
			for (int i = 0; i < feed.getAttachments().size(); i++) {
				params.add(feed.getAttachments().get(i).getPreviewUrl());
			}
			GroupUtil.imageBrower(context, position, params.toArray(new String[params.size()]));
		} else {
			try {
				if (feed.getTypeExt() == 1 && feed.getHomeworkAssign().getCommitType() == 1) {
					GroupUtil.goTaskIntent(context, feed, false);
				} else {
					GroupUtil.goIntent(context, feed, false);
				}
			} catch (Exception ex) {
				LogUtil.error("CommonAttachView", "图片空格显示有误");
			}
		}
	}
}
