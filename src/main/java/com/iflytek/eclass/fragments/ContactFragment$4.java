/*
 * Pull-to-refresh listener for the contact list. onLoadMore does nothing.
 */
package com.iflytek.eclass.fragments;

import com.iflytek.utilities.xListView.XListView;

class ContactFragment$4
  implements XListView.XListViewListener
{
  final ContactFragment this$0;

  ContactFragment$4(ContactFragment paramContactFragment)
  {
    this$0 = paramContactFragment;
  }

  @Override
  public void onLoadMore()
  {
  }

  @Override
  public void onRefresh()
  {
    // The header view is hidden on every refresh.
    this$0.listHeaderView.setVisibility(8);
    if (!this$0.evaluateMode)
    {
      this$0.loadClassList();
      return;
    }
    // In evaluate mode no reload is made, so the refresh is stopped at once.
    this$0.contactList.stopRefresh();
  }
}
