/*
 * Opens ShootingView for a result, with extra from = 7 and request code 0, when the camera can be
 * opened. Otherwise it shows an error toast with the no-permission message.
 */
package com.iflytek.eclass.widget;

import android.content.Intent;
import android.view.View;

import com.iflytek.eclass.R;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.eclass.views.ShootingView;
import com.iflytek.utilities.shooting.DevicePermissionChecker;

class ShootingClickListener implements View.OnClickListener {
	final BottomCommentView commentView;

	ShootingClickListener(BottomCommentView commentView){
		this.commentView = commentView;
	}

	@Override
	public void onClick(View v) {
		// The camera check runs on every tap, so a permission granted later takes effect on the
		// next tap.
		if(DevicePermissionChecker.canOpenCamera()){
			Intent mIntent = new Intent(commentView.context,ShootingView.class);
			mIntent.putExtra("from", 7);
			commentView.activity.startActivityForResult(mIntent, 0);
		}else{
			ToastUtil.showErrorToast(commentView.context,
					commentView.context.getResources().getString(R.string.record_movie_no_permission));
		}
		
	}

}
