/*
 * Opens the fragment's evaluate dialog for the tapped student's user id and name. It passes true
 * as the first argument, where ContactCritismClickListener passes false.
 */
package com.iflytek.eclass.adapters;

import android.view.View;

class ContactPraiseClickListener implements View.OnClickListener {

	public void onClick(View v) {
		adapter.fragment.showEvaluateDialog(true, position, adapter.students.get(position).getUserId(), adapter.students.get(position).getUserName());
	}

	final ContactAdapter adapter;
	final int position;

	ContactPraiseClickListener(ContactAdapter contactadapter, int i) {
		adapter = contactadapter;
		position = i;
	}
}
