/*
 * Click listener that only dismisses the fragment's evaluateDialog.
 */
package com.iflytek.eclass.fragments;

import android.view.View;

class ContactFragment$20
  implements View.OnClickListener
{
  final ContactFragment this$0;

  ContactFragment$20(ContactFragment paramContactFragment)
  {
    this$0 = paramContactFragment;
  }

  @Override
  public void onClick(View paramView)
  {
    this$0.evaluateDialog.dismiss();
  }
}
