/*
 * Dialog button listener that dismisses the owning ResetPasswordFragment's dialog through
 * DialogUtil.cancelDialog and does nothing else.
 */
package com.iflytek.eclass.fragments;

import android.content.DialogInterface;

import com.iflytek.eclass.utilities.DialogUtil;

class ResetPasswordFragment$2 implements android.content.DialogInterface.OnClickListener {

    final ResetPasswordFragment this$0;

    ResetPasswordFragment$2(ResetPasswordFragment resetpasswordfragment) {
        this$0 = resetpasswordfragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogUtil.cancelDialog(this$0.dialog);
    }
}
