/*
 * Handler for the fragment. A message with what 0 clears the flags of all students; other codes do
 * nothing apart from the super call.
 */
package com.iflytek.eclass.fragments;

import android.os.Handler;
import android.os.Message;

class ContactFragment$7 extends Handler
{
  final ContactFragment this$0;

  ContactFragment$7(ContactFragment paramContactFragment)
  {
    this$0 = paramContactFragment;
  }

  @Override
  public void handleMessage(Message paramMessage)
  {
    // This handler never calls notifyDataSetChanged, so studentAdapter is not refreshed here.
    switch (paramMessage.what)
    {
    case 0:
      // Clear the praise/criticism highlight of all students
      for (int i = 0; i < this$0.students.size(); i++)
      {
        this$0.students.get(i).setCriticism(false);
        this$0.students.get(i).setPraise(false);
      }
      break;
    default:
      break;
    }
    super.handleMessage(paramMessage);
  }
}
