/*
 * Opens the AddGrowthView screen on a click, unless NetworkUtil.isFastDoubleClick reports the
 * click as too soon after the previous one.
 */
package com.iflytek.eclass.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.iflytek.eclass.views.AddGrowthView;
import com.iflytek.utilities.NetworkUtil;

class AddGrowthClickListener implements View.OnClickListener{
	final ArchiveGrowthAddView.ArchiveGrowthAddHolder callback;		
	final Context context;
	AddGrowthClickListener(ArchiveGrowthAddView.ArchiveGrowthAddHolder mCallback, Context mContext){
		this.callback = mCallback;
		this.context = mContext;
	}
	
	@Override
	public void onClick(View v){
		// A tap counted as a rapid repeat starts nothing.
		boolean fastClick = NetworkUtil.isFastDoubleClick();
		if (!fastClick) {
			// 创建一个Intent并设置接收类为AddGrowthView
			Intent i = new Intent();
			i.setClass(context, AddGrowthView.class);
			context.startActivity(i);
		}
	}
}
