/*
 * Class selector click: only when A() returns true does it pass the clicked view, classPopup and
 * true to ContactFragment.access$4500.
 */
package com.iflytek.eclass.fragments;

import android.view.View;

class ContactFragment$5
  implements View.OnClickListener
{
  final ContactFragment this$0;

  ContactFragment$5(ContactFragment paramContactFragment)
  {
    this$0 = paramContactFragment;
  }

  @Override
  public void onClick(View paramView)
  {
    if (this$0.A())
      ContactFragment.access$4500(this$0, paramView, this$0.classPopup, true);
  }
}
