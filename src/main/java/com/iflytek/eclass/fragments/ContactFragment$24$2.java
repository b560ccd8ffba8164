/*
 * Dialog button handler for the multi-student handler that calls shareToHomepage() on its
 * fragment, then dismisses the dialog.
 */
package com.iflytek.eclass.fragments;

import android.content.DialogInterface;

class ContactFragment$24$2
  implements DialogInterface.OnClickListener
{
  final ContactFragment$24 this$1;

  ContactFragment$24$2(ContactFragment$24 param24)
  {
    this$1 = param24;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this$1.fragment.shareToHomepage();
    paramDialogInterface.dismiss();
  }
}
