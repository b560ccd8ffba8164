/*
 * Click listener that switches the fragment between evaluate mode and normal mode. It acts only
 * when A() on the fragment returns true, and only when a network is available; otherwise it shows
 * the no-network toast.
 */
package com.iflytek.eclass.fragments;

import android.view.View;

import com.iflytek.eclass.utilities.NetAlertEnum;
import com.iflytek.utilities.NetworkUtil;

class ContactFragment$1
  implements View.OnClickListener
{
  final ContactFragment this$0;

  ContactFragment$1(ContactFragment paramContactFragment)
  {
    this$0 = paramContactFragment;
  }

  @Override
  public void onClick(View paramView)
  {
    if (this$0.A())
    {
      if (NetworkUtil.isNetworkAvailable())
      {
        if (!this$0.evaluateMode)
        {
          this$0.enterEvaluateMode();
        }
        else
        {
          this$0.exitEvaluateMode();
        }
        // Called after either branch, so the fragment reacts to the mode it has just entered or
        // left.
        this$0.onEvaluateModeChanged();
      }
      else
      {
        NetAlertEnum.NO_NET.showToast();
      }
    }
  }
}
