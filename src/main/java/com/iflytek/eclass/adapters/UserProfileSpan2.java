/*
 * A clickable text span for a user name: tapping it opens FeedPublishedView for that user, and it
 * is drawn in the blue_txt colour without the default link underline.
 */
package com.iflytek.eclass.adapters;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.iflytek.eclass.R;
import com.iflytek.eclass.models.UserModel;
import com.iflytek.eclass.views.FeedPublishedView;

class UserProfileSpan2 extends ClickableSpan {

	final TaskDetailAdapter adapter;
	final UserModel user;
	
	UserProfileSpan2(TaskDetailAdapter a, UserModel u) {
		adapter = a;
		user = u;
	}
	
	@Override
	public void onClick(View widget) {
		Intent intent = new Intent();
		intent.setClass(adapter.context, FeedPublishedView.class);
		// The user id goes in through a Bundle under "user_id", the same key the owner listeners
		// set with putExtra.
		Bundle bundle = new Bundle();
		bundle.putSerializable("user_id", user.getUserId());		
		intent.putExtras(bundle);
		adapter.context.startActivity(intent);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(adapter.context.getResources().getColor(R.color.blue_txt));
        ds.setUnderlineText(false);
	}
}
