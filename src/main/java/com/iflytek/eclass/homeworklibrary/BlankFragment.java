/*
 * Declares an empty fragment that adds nothing to BaseFragment.
 */
package com.iflytek.eclass.homeworklibrary;

import com.iflytek.eclass.fragments.BaseFragment;

public class BlankFragment extends BaseFragment {

	public BlankFragment() {
		super();
	}
}
