/*
 * Handles a tap on a growth feed attachment. With no network it shows a toast and stops; otherwise
 * it acts on the feed's status.
 */
package com.iflytek.eclass.widget;

import android.content.Context;
import android.view.View;

import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.utilities.NetAlertEnum;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.utilities.NetworkUtil;

class FeedAttachmentClickListener implements View.OnClickListener{
	final ArchiveGrowthFeedView.ArchiveGrowthFeedHolder callback;
	final FeedModel model;
	final Context context;
	
	FeedAttachmentClickListener(ArchiveGrowthFeedView.ArchiveGrowthFeedHolder callback, FeedModel model, Context context){
		this.callback = callback;
		this.model = model;
		this.context = context;
	}
	
	@Override
	public void onClick(View v){
		if(!NetworkUtil.isNetworkAvailable()){
			NetAlertEnum.NO_NET.showToast();
			return;
		}
		
		// Status 2 syncs through the holder and shows an uploading notice. Status 3 shows an
		// upload-failed notice. Any other status opens the detail.
		switch (model.getStatus()){
		case 2:
			
			callback.syncStatus(model);
			ToastUtil.showNoticeToast(context,
					"附件上传中...");
			
			break;
		case 3:
			
			ToastUtil.showNoticeToast(context, "附件上传失败...");
			
			break;
		default:
	
			callback.openDetail(model);
			
			break;
		}
		
		
	}
	
}
