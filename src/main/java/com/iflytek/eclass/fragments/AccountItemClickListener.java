/*
 * Handles a tap on one row of the account-choice dialog on the password-recovery screen. It
 * disables the fragment's get-code button, sets its countdown to 60 and sends handler message 0.
 * It then records the chosen account's login name, requests a verification code for that user id
 * and closes the dialog.
 */
package com.iflytek.eclass.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.iflytek.eclass.models.UserModel;
import com.iflytek.eclass.views.dialog.AccountListDialog;

import java.util.List;

class AccountItemClickListener implements AdapterView.OnItemClickListener {

    final FindPasswordFragment fragment;
    /**
     * Raw list in the same order as the dialog rows; each entry must be a UserModel, since
     * onItemClick casts the entry at the tapped position.
     */
    final List users;
    final AccountListDialog dialog;

    /*package*/ AccountItemClickListener(FindPasswordFragment fragment, List users, AccountListDialog dialog) {
        this.fragment = fragment;
        this.users = users;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.getVerifyButton.setEnabled(false);
        // Set before the message is sent so the handler reads 60 as the starting value.
        fragment.remainingSeconds = 60;
        fragment.getHandler().sendEmptyMessage(0);
        UserModel model = (UserModel) users.get(position);
        // VerifyAccountResponseHandler later passes this value to ResetPasswordActivity as the
        // "login_name" extra.
        fragment.verifyCodeSent = model.getLoginName();
        fragment.sendVerifyCode(model.getUserId());
        dialog.dismiss();
    }

}
