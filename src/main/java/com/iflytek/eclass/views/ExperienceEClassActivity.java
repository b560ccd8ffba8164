/*
 * Hosts the experience page: it sets the analytics user id when a user is logged in, then places
 * ExperienceEClassFragment in the blank container layout.
 */
package com.iflytek.eclass.views;

import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.eclass.R;
import com.iflytek.eclass.fragments.ExperienceEClassFragment;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.sunflower.FlowerCollector;

/**
 * 体验活动页面
 * 
 * 
 */
public class ExperienceEClassActivity extends BaseActivity {
	public static final String TAG = "ExperienceEClassActivity";

	// 应用全局，用于获取用户信息
	private EClassApplication app;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_blank_container);
		app = (EClassApplication) getApplicationContext();
		//设置统计用户ID
		try {
			// The id is set only when a user exists and has a non-empty id. Any exception is
			// swallowed, so analytics setup cannot stop the page from loading.
			if(app.getCurrentUser()!=null&&!TextUtils.isEmpty(app.getCurrentUser().getUserId())){
				FlowerCollector.setUserID(this, app.getCurrentUser().getUserId());
			}
			
		} catch (Exception e) {
		}

		// On recreation the fragment manager restores the existing fragment, so adding it again
		// would duplicate it.
		if (savedInstanceState == null) {
			ExperienceEClassFragment experienceEClassFragment = new ExperienceEClassFragment();
			getSupportFragmentManager().beginTransaction()
				.add(R.id.fragment_container, experienceEClassFragment)
				.commit();
		}
	}
}
