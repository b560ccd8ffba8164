/*
 * Click on the area outside the class selector. It hides that area (GONE), restores the white
 * arrow, clears sortPopupShown and dismisses sortPopup, the same closing steps the class item
 * click performs.
 */
package com.iflytek.eclass.fragments;

import android.view.View;

import com.iflytek.eclass.R;

class ContactFragment$15
  implements View.OnClickListener
{
  final ContactFragment this$0;

  ContactFragment$15(ContactFragment paramContactFragment)
  {
    this$0 = paramContactFragment;
  }

  @Override
  public void onClick(View paramView)
  {
    this$0.classSelectOutside.setVisibility(8);
    this$0.classArrowImage.setBackgroundResource(R.drawable.group_ico_more_white);
    this$0.sortPopupShown = false;
    this$0.sortPopup.dismiss();
  }
}
