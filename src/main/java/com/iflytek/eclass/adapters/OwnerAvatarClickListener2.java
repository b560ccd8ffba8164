/*
 * Handles a tap on a feed owner's avatar. When the adapter's showCheck is set it only posts
 * HIDE_TASK_COMMENT_BOX; otherwise it opens FeedPublishedView for the user id of the owner of the
 * feed at index position minus one.
 */
package com.iflytek.eclass.adapters;

import android.content.Intent;
import android.view.View;

import com.iflytek.eclass.event.Message2;
import com.iflytek.eclass.event.MessageCodes;
import com.iflytek.eclass.views.FeedPublishedView;

import de.greenrobot.event.EventBus;

// 查看个人信息
class OwnerAvatarClickListener2 implements View.OnClickListener {
	final TaskDetailAdapter adapter;
	
	final int position;
	
	OwnerAvatarClickListener2(TaskDetailAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		if (adapter.showCheck) {
			Message2 msg = new Message2(
				MessageCodes.HIDE_TASK_COMMENT_BOX);
			EventBus.getDefault().post(msg);
		} else {
			Intent intent = new Intent();
			intent.setClass(adapter.context,
				FeedPublishedView.class);
			intent.putExtra("user_id", adapter.feeds.get(position - 1)
				.getOwner().getUserId());
			adapter.context.startActivity(intent);
		}
	}
}
