/*
 * Posts HOMEWORK_SUBJECT_SELECTED on the default EventBus with the id of the subject at position;
 * no offset is applied, so position indexes the adapter's subjects directly.
 */
package com.iflytek.eclass.adapters;

import android.view.View;

import com.iflytek.eclass.event.Message2;
import com.iflytek.eclass.event.MessageCodes;

import de.greenrobot.event.EventBus;

// 学科点击
class SubjectClickListener implements View.OnClickListener {
	final SubjectAdapter adapter;
	
	final int position;
	
	SubjectClickListener(SubjectAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		Message2 msg = new Message2(MessageCodes.HOMEWORK_SUBJECT_SELECTED,
			adapter.subjects.get(position).getSubjectId());
		EventBus.getDefault().post(msg);
	}
}
