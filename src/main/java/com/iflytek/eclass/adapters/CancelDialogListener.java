/*
 * Dismisses the comment adapter's current dialog through DialogUtil.cancelDialog, whichever dialog
 * button was pressed.
 */
package com.iflytek.eclass.adapters;

import android.content.DialogInterface;

import com.iflytek.eclass.utilities.DialogUtil;

class CancelDialogListener
  implements DialogInterface.OnClickListener
{
  final CommentSimpleAdapter adapter;

  CancelDialogListener(CommentSimpleAdapter adapter)
  {
    this.adapter = adapter;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    DialogUtil.cancelDialog(this.adapter.dialog);
  }
}
