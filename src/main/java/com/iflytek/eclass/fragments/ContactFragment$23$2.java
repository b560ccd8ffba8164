/*
 * Dialog button handler that calls shareToHomepage() on the fragment held by the single-student
 * handler, then dismisses the dialog.
 */
package com.iflytek.eclass.fragments;

import android.content.DialogInterface;

class ContactFragment$23$2
  implements DialogInterface.OnClickListener
{
  final ContactFragment$23 this$1;

  ContactFragment$23$2(ContactFragment$23 param23)
  {
    this$1 = param23;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this$1.fragment.shareToHomepage();
    paramDialogInterface.dismiss();
  }
}
