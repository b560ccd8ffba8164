/*
 * Dialog button handler that calls the ArchiveHeadView's phone number and then dismisses that
 * view's dialog, whichever button fired.
 */
package com.iflytek.eclass.widget;

import android.content.DialogInterface;

import com.iflytek.eclass.utilities.DialogUtil;

class ArchiveHeadConfirmListener implements DialogInterface.OnClickListener{
	
	final ArchiveHeadView head;
	
	ArchiveHeadConfirmListener(ArchiveHeadView head){
		this.head = head;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which){
		head.callPhone(head.phone);
		DialogUtil.cancelDialog(head.dialog);
	}
}
