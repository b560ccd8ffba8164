/*
 * Handles a tap on a contact row. Outside evaluate mode it starts ArchiveView with three parallel
 * string lists covering every student: names, user ids, and active flags as "true" or "false". It
 * also passes the tapped index as currPosition plus the fragment's class name and id. In evaluate
 * mode it flips the student's selected flag instead and redraws the list, which also updates the
 * row's checkbox.
 */
package com.iflytek.eclass.adapters;

import android.content.Intent;
import android.view.View;

import com.iflytek.eclass.views.ArchiveView;

import java.util.ArrayList;

class ContactArchiveClickListener implements View.OnClickListener {

	public void onClick(View v) {
		if (!adapter.fragment.evaluateMode) {
			Intent intent = new Intent();
			intent.setClass(adapter.context, ArchiveView.class);
			ArrayList<String> listUserName = new ArrayList<String>();
			ArrayList<String> listUid = new ArrayList<String>();
			ArrayList<String> listActive = new ArrayList<String>();
			// The lists stay index-aligned with students, so currPosition points at the same
			// student in all three.
			for (int i = 0; i < adapter.students.size(); i++) {
				listUserName.add(adapter.students.get(i).getUserName());
				listUid.add(adapter.students.get(i).getUserId());
				listActive.add(String.valueOf(adapter.students.get(i).isActive()));
			}
			intent.putStringArrayListExtra("listUserName", listUserName);
			intent.putStringArrayListExtra("listUid", listUid);
			intent.putStringArrayListExtra("listActive", listActive);
			intent.putExtra("currPosition", position);
			intent.putExtra("className", adapter.fragment.className);
			intent.putExtra("classId", adapter.fragment.classId);
			adapter.context.startActivity(intent);
		} else {
			if (adapter.students.get(position).isSelected()) {
				adapter.students.get(position).setSelected(false);
			} else {
				adapter.students.get(position).setSelected(true);
			}
			adapter.notifyDataSetChanged();
		}
	}

	final ContactAdapter adapter;
	final int position;

	ContactArchiveClickListener(ContactAdapter contactadapter, int i) {
		adapter = contactadapter;
		position = i;
	}
}
