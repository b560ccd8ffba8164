/*
 * On every resume, clears all activities and opens LoginView when the current user id or token is
 * empty, or when reading them throws.
 */
package com.iflytek.eclass.views;

import android.content.Intent;

import com.iflytek.eclass.mvc.EClassApplication;

public abstract class InsideActivity extends BaseActivity {

	public InsideActivity() {
		super();
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			if(EClassApplication.getApplication().getCurrentUser().getUserId().equals("")||
					EClassApplication.getApplication().getToken().equals("")){
				killAllActivity();
				startActivity(new Intent(this, LoginView.class));
			}
		} catch(Exception e){
			killAllActivity();
			startActivity(new Intent(this, LoginView.class));
		}
	}
}
