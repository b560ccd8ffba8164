/*
 * Dialog button handler that only dismisses the dialog held by the feed-delete listener's adapter,
 * leaving the feed and the list untouched.
 */
package com.iflytek.eclass.adapters;

import android.content.DialogInterface;

import com.iflytek.eclass.utilities.DialogUtil;

class CancelDialogListener3 implements DialogInterface.OnClickListener {

    final FeedDeleteClickListener parent;

    CancelDialogListener3(FeedDeleteClickListener FeedDeleteClickListener) {
        parent = FeedDeleteClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        DialogUtil.cancelDialog(parent.adapter.dialog);
    }
}
