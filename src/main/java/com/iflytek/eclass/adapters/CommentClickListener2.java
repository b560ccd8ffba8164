/*
 * Asks for the task comment box for the tapped feed by posting SHOW_TASK_COMMENT_BOX with a bundle
 * that holds the feed id, empty target user fields and a reference height.
 */
package com.iflytek.eclass.adapters;

import android.os.Bundle;
import android.view.View;

import com.iflytek.eclass.event.Message2;
import com.iflytek.eclass.event.MessageCodes;

import de.greenrobot.event.EventBus;

// 评论内容的触发处理
class CommentClickListener2 implements View.OnClickListener {
	final TaskDetailAdapter adapter;
	
	final int position;
	
	final View anchorView;
	
	CommentClickListener2(TaskDetailAdapter adapter, int position, View anchorView) {
		this.adapter = adapter;
		this.position = position;
		this.anchorView = anchorView;
	}
	
	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		
		bundle.putString("toUserId", "");
		bundle.putString("toUserName", "");
		bundle.putString("feedId", adapter.feeds.get(position-1)
			.getId() + "");
		
		int[] pos = new int[2];
		anchorView.getLocationInWindow(pos);
		
		// ref_height is the anchor's bottom edge in window coordinates: a view at y 300 with
		// height 40 gives 340.
		bundle.putInt("ref_height", pos[1] + anchorView.getHeight());
		
		Message2 msg = new Message2(
			MessageCodes.SHOW_TASK_COMMENT_BOX, bundle);
		EventBus.getDefault().post(msg);
	}
}
