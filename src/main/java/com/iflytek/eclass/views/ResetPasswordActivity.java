/*
 * Hosts ResetPasswordFragment in a blank container and sends the back key to the fragment's
 * confirmExit instead of closing the activity directly.
 */
package com.iflytek.eclass.views;

import android.os.Bundle;

import com.iflytek.eclass.R;
import com.iflytek.eclass.fragments.ResetPasswordFragment;

public class ResetPasswordActivity extends BaseActivity {

	public final static String TAG = "ResetPasswordActivity";

	private ResetPasswordFragment mFragment;

	@Override
	public void onBackPressed() {
		// mFragment is assigned on both paths of onCreate, so it is set by the time back is
		// pressed.
		mFragment.confirmExit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_blank_container);

		if (savedInstanceState == null) {
			mFragment = new ResetPasswordFragment();
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, mFragment).commit();
		} else {
			// After recreation the fragment manager has already restored the fragment, so it is
			// looked up rather than added a second time.
			mFragment = (ResetPasswordFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
