/*
 * Positive-button handler of the delete-account dialog. It removes the account from the popup's
 * shared list, refreshes the rows and closes the popup once the list is empty.
 */
package com.iflytek.eclass.widget;

import android.content.DialogInterface;

import com.iflytek.eclass.db.UserRecord;
import com.iflytek.eclass.utilities.ListUtils;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final AccountListPopup popup;
    final UserRecord account;

    DeleteConfirmListener(AccountListPopup popup, UserRecord account) {
        this.popup = popup;
        this.account = account;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        popup.accounts.remove(account);
        popup.adapter.notifyDataSetChanged();
        if (popup.accounts.isEmpty()) {
            popup.dismiss();
        }
        // When more than two accounts remain, the height is limited again to three rows.
        if (popup.accounts.size() > 2) {
            ListUtils.setListViewHeightBasedOnChildren(popup.listView, 3);
        }

        // The host hears about the deletion only after the account has left the list.
        if (popup.listener != null) {
            popup.listener.onAccountDelete(account);
        }
    }
}
