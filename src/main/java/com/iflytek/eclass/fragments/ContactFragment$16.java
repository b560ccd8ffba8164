package com.iflytek.eclass.fragments;

import android.view.MotionEvent;
import android.view.View;

import com.iflytek.eclass.R;
import com.iflytek.utilities.NetworkUtil;

class ContactFragment$16
  implements View.OnTouchListener
{
  final ContactFragment this$0;

  ContactFragment$16(ContactFragment paramContactFragment)
  {
    this$0 = paramContactFragment;
  }

  @Override
  public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    // A touch above the popup in the right quarter of the screen is forwarded to the sort layout
    if ((paramMotionEvent.getX() > NetworkUtil.getScreenSize()[0] * 0.75D) && (paramMotionEvent.getY() < 0.0F))
    {
      this$0.sortLayout.performClick();
      this$0.sortPopup.dismiss();
    }
    // The arrow icon and sortPopupShown are reset on every touch, wherever it lands; false leaves
    // the event unconsumed.
    this$0.classArrowImage.setBackgroundResource(R.drawable.group_ico_more_white);
    this$0.sortPopupShown = false;
    return false;
  }
}
