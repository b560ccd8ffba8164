/*
 * Dialog button listener that dismisses the owning ResetPasswordFragment's dialog and then
 * finishes the hosting activity, so the click closes the whole screen.
 */
package com.iflytek.eclass.fragments;

import android.content.DialogInterface;

import com.iflytek.eclass.utilities.DialogUtil;

class ResetPasswordFragment$3 implements android.content.DialogInterface.OnClickListener {

    final ResetPasswordFragment this$0;

    ResetPasswordFragment$3(ResetPasswordFragment resetpasswordfragment) {
        this$0 = resetpasswordfragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogUtil.cancelDialog(this$0.dialog);
        this$0.getActivity().finish();
    }
}
