/*
 * Dialog button handler that only dismisses the dialog. The multi-student handler passes it as the
 * first listener to access$4400.
 */
package com.iflytek.eclass.fragments;

import android.content.DialogInterface;

class ContactFragment$24$1
  implements DialogInterface.OnClickListener
{
  final ContactFragment$24 this$1;

  ContactFragment$24$1(ContactFragment$24 param24)
  {
    this$1 = param24;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
  }
}
