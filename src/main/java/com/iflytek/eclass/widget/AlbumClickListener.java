/*
 * Starts AlbumView from the comment view's activity, passing the caller's source code and, once
 * pictures are picked, a picture limit.
 */
package com.iflytek.eclass.widget;

import android.content.Intent;
import android.view.View;

import com.iflytek.eclass.views.AlbumView;

class AlbumClickListener implements View.OnClickListener {
	
	final BottomCommentView commentView;		
	final int from;
	AlbumClickListener(BottomCommentView commentView, int from){
		this.commentView = commentView;	
		this.from = from;
	}
	
	@Override
	public void onClick(View v) {
		
 		Intent mIntent = new Intent(commentView.context, AlbumView.class);

  		mIntent.putExtra("from", from);			
  		
		// With 3 pictures in picList, maxnum is 9 - 3 + 1 = 7. With none, maxnum is not put at
		// all.
		if(commentView.picList.size()>0){
 			mIntent.putExtra("maxnum",
 					9
 							- commentView.picList.size() + 1);
 		}

		commentView.activity.startActivity(mIntent);
	}
	
}
