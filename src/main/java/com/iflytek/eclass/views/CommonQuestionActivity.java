/*
 * Hosts a CommonQuestionFragment in a blank container layout. The fragment is added only on a
 * fresh start; after recreation the fragment manager restores the one already added, so no
 * duplicate is created.
 */
package com.iflytek.eclass.views;

import android.os.Bundle;

import com.iflytek.eclass.R;
import com.iflytek.eclass.fragments.CommonQuestionFragment;

public class CommonQuestionActivity extends BaseActivity {
	public static final String TAG = "CommonQuestionActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_blank_container);
		if (null == savedInstanceState) {
			CommonQuestionFragment mCommonQuestionFragment = new CommonQuestionFragment();
			getSupportFragmentManager()
					.beginTransaction()
					.add(R.id.fragment_container,
							mCommonQuestionFragment).commit();
		}
	}
}
