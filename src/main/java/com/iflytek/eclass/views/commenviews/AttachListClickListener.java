/*
 * On click, hands the attachment list given at construction to GroupUtil.goIntentAttachList. The
 * list is held by reference, so changes made to it after construction are what gets passed.
 */
package com.iflytek.eclass.views.commenviews;

import android.content.Context;
import android.view.View;

import com.iflytek.eclass.utilities.GroupUtil;

import java.util.ArrayList;

class AttachListClickListener implements View.OnClickListener {
	
	private final PcAttachView pcAttachView;
	private final Context context;
	private final ArrayList attachList;
	
	AttachListClickListener(PcAttachView pcAttachView, Context context, ArrayList attachList) {
		this.pcAttachView = pcAttachView;
		this.context = context;
		this.attachList = attachList;
	}
	
	@Override
	public void onClick(View v) {
		GroupUtil.goIntentAttachList(context, attachList, false);
	}
}
