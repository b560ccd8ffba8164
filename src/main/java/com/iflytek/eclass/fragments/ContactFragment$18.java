/*
 * Click listener that calls startEvaluateDefine with an isPraise flag fixed when the listener is
 * built, so each button gets its own instance.
 */
package com.iflytek.eclass.fragments;

import android.view.View;

class ContactFragment$18
  implements View.OnClickListener
{
  final ContactFragment this$0;
  final boolean val$isPraise;

  ContactFragment$18(ContactFragment paramContactFragment, boolean paramBoolean)
  {
    this$0 = paramContactFragment;
    val$isPraise = paramBoolean;
  }

  @Override
  public void onClick(View paramView)
  {
    this$0.startEvaluateDefine(val$isPraise);
  }
}
