/*
 * Opens the fragment's evaluate dialog for the tapped student's user id and name. It passes false
 * as the first argument, where ContactPraiseClickListener passes true.
 */
package com.iflytek.eclass.adapters;

import android.view.View;

class ContactCritismClickListener implements View.OnClickListener {

	public void onClick(View v) {
		adapter.fragment.showEvaluateDialog(false, position, adapter.students.get(position).getUserId(), adapter.students.get(position).getUserName());
	}

	final ContactAdapter adapter;
	final int position;

	ContactCritismClickListener(ContactAdapter contactadapter, int i) {
		adapter = contactadapter;
		position = i;
	}
}
