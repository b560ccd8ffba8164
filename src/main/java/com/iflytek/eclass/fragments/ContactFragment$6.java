/*
 * Sort button click: with a network it passes the clicked view, sortPopup and true to
 * ContactFragment.access$4500; without one it shows the no-network toast.
 */
package com.iflytek.eclass.fragments;

import android.view.View;

import com.iflytek.eclass.utilities.NetAlertEnum;
import com.iflytek.utilities.NetworkUtil;

class ContactFragment$6
  implements View.OnClickListener
{
  final ContactFragment this$0;

  ContactFragment$6(ContactFragment paramContactFragment)
  {
    this$0 = paramContactFragment;
  }

  @Override
  public void onClick(View paramView)
  {
    if (NetworkUtil.isNetworkAvailable())
    {
      ContactFragment.access$4500(this$0, paramView, this$0.sortPopup, true);
      return;
    }
    NetAlertEnum.NO_NET.showToast();
  }
}
