/*
 * Starts MediaRecordView for a result from the comment view's activity, with extra from = 7 and
 * request code 0.
 */
package com.iflytek.eclass.widget;

import android.content.Intent;
import android.view.View;

import com.iflytek.eclass.views.MediaRecordView;

class MediaRecordClickListener implements View.OnClickListener {
	
	final BottomCommentView commentView;
	
	MediaRecordClickListener(BottomCommentView commentView){
		this.commentView = commentView;
	}
	
	
	@Override
	public void onClick(View v) {

		Intent mIntent = new Intent(commentView.context, MediaRecordView.class);
		mIntent.putExtra("from", 7);
		commentView.activity.startActivityForResult(mIntent, 0);
	}
	
}
