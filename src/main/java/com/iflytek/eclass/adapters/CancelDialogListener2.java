/*
 * Dialog button handler that only cancels the adapter's menu dialog, changing no data.
 */
package com.iflytek.eclass.adapters;

import android.content.DialogInterface;

import com.iflytek.eclass.utilities.DialogUtil;

class CancelDialogListener2 implements DialogInterface.OnClickListener {
	final FeedDetailAdapter adapter;
	
	CancelDialogListener2(FeedDetailAdapter adapter){
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		DialogUtil.cancelDialog(adapter.menuDialog);
	}
}
