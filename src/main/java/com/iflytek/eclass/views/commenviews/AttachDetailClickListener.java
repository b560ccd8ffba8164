/*
 * Handles a click on a feed's single attachment. A feed with type extension 3 opens
 * ClassQuestionDetailView with a chosen mistake id. Any other feed opens the image browser on the
 * first attachment's preview URL.
 */
package com.iflytek.eclass.views.commenviews;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.GroupUtil;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.views.ClassQuestionDetailView;

import java.util.ArrayList;

class AttachDetailClickListener implements View.OnClickListener {
	
	private final CommonAttachView attachView;
	private final FeedModel feed;
	private final Context context;
	
	AttachDetailClickListener(CommonAttachView attachView, FeedModel feed, Context context) {
		this.attachView = attachView;
		this.feed = feed;
		this.context = context;
	}
	
	@Override
	public void onClick(View v) {
		if (feed.getTypeExt() == 3) {
			try {
				int mistake_id = -1;
				// The first mistake's id is the default, or -1 when there are none. The loop
				// replaces it with the first entry whose owner id equals the id of the first class
				// in the class list.
				if (feed.getMistakeInfo().size() > 0) {
					mistake_id = feed.getMistakeInfo().get(0).getMistake_id();
				}
				for (int i = 0; i < feed.getMistakeInfo().size(); i++) {
					if (EClassApplication.getApplication().getClassList().get(0).getClassId().equals(
							feed.getMistakeInfo().get(i).getOwner_id())) {
						mistake_id = feed.getMistakeInfo().get(i).getMistake_id();
						break;
					}
				}
				Intent intent = new Intent();
				intent.setClass(context, ClassQuestionDetailView.class);
				intent.putExtra("mistakeId", mistake_id);
				context.startActivity(intent);
			} catch (Exception ex) {
				if (ex instanceof IndexOutOfBoundsException) {
					LogUtil.error("学生没有班级", "");
				}
			}
		} else {
			ArrayList<String> params = new ArrayList<>();
			// The feed needs at least one attachment; this line is outside any try block.
			params.add(feed.getAttachments().get(0).getPreviewUrl());
			GroupUtil.imageBrower(context, 0, params.toArray(new String[params.size()]));
		}
	}
}
