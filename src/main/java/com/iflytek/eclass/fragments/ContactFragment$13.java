/*
 * Touch listener that returns false for every event, so it never consumes a touch and the view's
 * own handling still runs.
 */
package com.iflytek.eclass.fragments;

import android.view.MotionEvent;
import android.view.View;

class ContactFragment$13
  implements View.OnTouchListener
{
  final ContactFragment this$0;

  ContactFragment$13(ContactFragment paramContactFragment)
  {
    this$0 = paramContactFragment;
  }

  @Override
  public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    return false;
  }
}
