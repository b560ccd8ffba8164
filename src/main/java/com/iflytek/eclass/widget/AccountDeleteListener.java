/*
 * Click handler for one row's delete icon in the account popup. It passes its fixed account to the
 * adapter, which opens the delete confirmation dialog.
 */
package com.iflytek.eclass.widget;

import android.view.View;

import com.iflytek.eclass.db.UserRecord;

class AccountDeleteListener implements View.OnClickListener {
    final AccountListPopup.AccountAdapter adapter;
    final UserRecord account;

    AccountDeleteListener(AccountListPopup.AccountAdapter adapter, UserRecord account) {
        this.adapter = adapter;
        this.account = account;
    }
    @Override
    public void onClick(View v) {
        adapter.confirmDelete(account);
    }
}
