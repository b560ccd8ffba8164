/*
 * Negative-button handler of the delete-account dialog. It only closes the dialog and leaves the
 * account list unchanged.
 */
package com.iflytek.eclass.widget;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final AccountListPopup popup;

    CancelDialogListener(AccountListPopup popup) {
        this.popup = popup;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
