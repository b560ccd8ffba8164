/*
 * Clickable text span bound to one user. Tapping it opens that user's published-feeds screen, and
 * it is drawn in the blue text color without an underline.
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

class UserProfileSpan extends ClickableSpan{
	final UserModel user;
	final FeedDetailAdapter adapter;
	
	UserProfileSpan(FeedDetailAdapter adapter, UserModel user){
		this.adapter = adapter;
		this.user = user;
	}
	
	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(adapter.context, FeedPublishedView.class);
		Bundle bundle=new Bundle();
		// The id is put into a Bundle as a Serializable under "user_id", then merged into the
		// intent's extras.
		bundle.putSerializable("user_id",user.getUserId());
		intent.putExtras(bundle);
		adapter.context.startActivity(intent);
	}
	
	@Override
	public void updateDrawState(TextPaint ds) {
		// The superclass applies the default link style first; the color and underline set after
		// it override that style.
		super.updateDrawState(ds);
		ds.setColor(adapter.context.getResources().getColor(R.color.blue_txt));
		ds.setUnderlineText(false);
	}
}
