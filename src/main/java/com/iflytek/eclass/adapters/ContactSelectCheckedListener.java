/*
 * Copies a contact checkbox's checked state into the selected flag of the student at its position,
 * without redrawing the list. getView attaches it before setting the box, so a state change made
 * there also passes through here.
 */
package com.iflytek.eclass.adapters;

import android.widget.CompoundButton;

class ContactSelectCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			adapter.students.get(position).setSelected(true);
		} else {
			adapter.students.get(position).setSelected(false);
		}
	}

	final ContactAdapter adapter;
	final int position;

	ContactSelectCheckedListener(ContactAdapter contactadapter, int i) {
		adapter = contactadapter;
		position = i;
	}
}
