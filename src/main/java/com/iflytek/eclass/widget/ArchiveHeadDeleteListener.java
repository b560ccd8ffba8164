/*
 * Dialog button handler that sends an SMS to the ArchiveHeadView's phone number, then dismisses
 * that view's dialog.
 */
package com.iflytek.eclass.widget;

import android.content.DialogInterface;

import com.iflytek.eclass.utilities.DialogUtil;

class ArchiveHeadDeleteListener implements DialogInterface.OnClickListener{
	
	final ArchiveHeadView head;
	
	ArchiveHeadDeleteListener(ArchiveHeadView head){
		this.head = head;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which){
		head.sendSms(head.phone);
		DialogUtil.cancelDialog(head.dialog);
	}
}
