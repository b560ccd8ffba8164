/*
 * Toggles the collected state of the tapped feed in TaskDetailAdapter. Without a network it shows
 * a toast and changes nothing. Otherwise it flips isCollected and moves collectCount by one on the
 * local model, then sends a collect operation through the adapter's sendLikeOrComment and redraws
 * the list.
 */
package com.iflytek.eclass.adapters;

import android.view.View;

import com.iflytek.eclass.common.ApiUrls;
import com.iflytek.eclass.utilities.NetAlertEnum;
import com.iflytek.utilities.NetworkUtil;
import com.loopj.android.http.RequestParams;

// 答案收藏
class CollectClickListener implements View.OnClickListener{
	final TaskDetailAdapter adapter;
	
	final int position;
	
	CollectClickListener(TaskDetailAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		
		if(!NetworkUtil.isNetworkAvailable()){
			NetAlertEnum.NO_NET.showToast();
		} else{
			RequestParams params = new RequestParams();
			// The feed index is position minus one; the same feed is read again for each field
			// below.
			params.add("feedId", adapter.feeds.get(position-1).getId()+"");
	        params.add("userId", adapter.app.getCurrentUser().getUserId());
	        params.add("operation", "collect");
	        
	        if(adapter.feeds.get(position-1).isCollected()){
	        	adapter.feeds.get(position-1).setCollected(false);
	        	adapter.feeds.get(position-1).setCollectCount(adapter.feeds.get(position-1).getCollectCount()-1);
	        	// isDelete is "true" when the feed was collected before this click, so the request
	        	// removes the collect; an uncollected feed sends "false".
	        	params.add("isDelete", "true");
	        } else{
	        	adapter.feeds.get(position-1).setCollected(true);
	        	adapter.feeds.get(position-1).setCollectCount(adapter.feeds.get(position-1).getCollectCount()+1);
	        	params.add("isDelete", "false");
	        }

	        adapter.sendLikeOrComment(ApiUrls.FEED_OPERATE_URL, params);
	        
	        adapter.notifyDataSetChanged();
		}
	}
}
