/*
 * Dialog button handler that closes the dialog, then moves the owning question fragment on to the
 * second commit step.
 */
package com.iflytek.eclass.homeworklibrary;

import android.content.DialogInterface;

class CommitConfirmListener implements DialogInterface.OnClickListener {

	final HomeworkLibraryQuestionFragment fragment;
	CommitConfirmListener(HomeworkLibraryQuestionFragment fragment) {
		this.fragment = fragment;
    	}
    	
    	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		fragment.openCommitStepTwo();
	}
    	
}
