/*
 * Dialog button handler that just dismisses the dialog it was clicked on and leaves the question
 * page as it was.
 */
package com.iflytek.eclass.homeworklibrary;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {

	final HomeworkLibraryQuestionFragment fragment;
	
	DismissListener(HomeworkLibraryQuestionFragment fragment) {
	    	this.fragment = fragment;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
