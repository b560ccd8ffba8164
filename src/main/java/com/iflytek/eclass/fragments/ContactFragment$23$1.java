/*
 * Dialog button handler that only dismisses the dialog. The single-student handler passes it as
 * the first listener to access$4400.
 */
package com.iflytek.eclass.fragments;

import android.content.DialogInterface;

class ContactFragment$23$1
  implements DialogInterface.OnClickListener
{
  final ContactFragment$23 this$1;

  ContactFragment$23$1(ContactFragment$23 param23)
  {
    this$1 = param23;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
  }
}
