/*
 * HTTP handler for the class list request. Both outcomes stop the pull refresh and hide the header
 * if it is visible. Failure shows a toast for the status code. Success hands the body to
 * access$4600, caches it, refreshes the class adapter and then refreshes the student adapter.
 */
package com.iflytek.eclass.fragments;

import com.iflytek.eclass.utilities.NetAlertEnum;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

class ContactFragment$8 extends TextHttpResponseHandler
{
  final ContactFragment this$0;

  ContactFragment$8(ContactFragment paramContactFragment)
  {
    this$0 = paramContactFragment;
  }

  @Override
  public void onFailure(int paramInt, Header[] paramArrayOfHeader, String paramString, Throwable paramThrowable)
  {
    this$0.contactList.stopRefresh();
    if (this$0.listHeaderView.getVisibility() == 0)
      this$0.listHeaderView.setVisibility(8);
    // The toast uses the HTTP status code.
    NetAlertEnum.showHttpFailureToast(paramInt);
  }

  @Override
  public void onSuccess(int paramInt, Header[] paramArrayOfHeader, String paramString)
  {
    this$0.contactList.stopRefresh();
    if (this$0.listHeaderView.getVisibility() == 0)
      this$0.listHeaderView.setVisibility(8);
    try
    {
      // Parsing comes before caching, so a body that makes access$4600 throw is not stored under
      // "_contact_class".
      ContactFragment.access$4600(this$0, paramString);
      this$0.preferences.edit().putString(this$0.app.getCurrentUser().getUserId() + "_contact_class", paramString).commit();
      this$0.classSelectAdapter.notifyDataSetChanged();
      // If B() returns true, the student adapter is reset with resetDisplay(); otherwise
      // refreshDisplay() is called.
      if (this$0.B())
      {
        this$0.studentAdapter.resetDisplay();
        return;
      }
      this$0.studentAdapter.refreshDisplay();
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
