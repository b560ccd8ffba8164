/*
 * Dialog button listener that closes the group fragment's upload dialog through DialogUtil,
 * whichever button was pressed.
 */
package com.iflytek.eclass.fragments;

import android.content.DialogInterface;

import com.iflytek.eclass.utilities.DialogUtil;

class CancelUploadDialogListener implements DialogInterface.OnClickListener {

    final GroupFragment fragment;

    /*package*/ CancelUploadDialogListener(GroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogUtil.cancelDialog(fragment.uploadDialog);
    }

}
