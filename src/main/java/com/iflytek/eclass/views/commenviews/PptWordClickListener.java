/*
 * Opens FeedAttachmentPptWordDetailView for the first attachment in the list, passed as a
 * Serializable under "EXTRA_FEED_ATTACHMENT_MODEL". This happens only when its attachment type is
 * 4, 5 or 6; any other type makes the click do nothing.
 */
package com.iflytek.eclass.views.commenviews;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.iflytek.eclass.models.FeedAttachmentModel;
import com.iflytek.eclass.views.FeedAttachmentPptWordDetailView;

import java.io.Serializable;
import java.util.ArrayList;

class PptWordClickListener implements View.OnClickListener {
	
	private final PcAttachView pcAttachView;
	private final ArrayList attachList;
	private final Context context;
	
	PptWordClickListener(PcAttachView pcAttachView, ArrayList attachList, Context context) {
		this.pcAttachView = pcAttachView;
		this.attachList = attachList;
		this.context = context;
	}
	
	@Override
	public void onClick(View v) {
		// The list is raw, so its first element is cast to FeedAttachmentModel. An empty list, or
		// a first element of another type, throws here.
		if (((FeedAttachmentModel) attachList.get(0)).getAttachType() == 4 || ((FeedAttachmentModel) attachList.get(0)).getAttachType() == 5
				|| ((FeedAttachmentModel) attachList.get(0)).getAttachType() == 6) {
			Intent intent = new Intent();
			intent.setClass(context, FeedAttachmentPptWordDetailView.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("EXTRA_FEED_ATTACHMENT_MODEL", (Serializable) attachList.get(0));
			intent.putExtras(bundle);
			context.startActivity(intent);
		}
	}
}
