/*
 * HTTP handler for an evaluation of one student, with the evaluation type fixed when it is built.
 * On success it updates that student in students and clears the praise and criticism flags of
 * every other student. It then refreshes the list, posts a delayed message to handler3 and calls
 * access$4400 with a dismiss listener and a share listener.
 */
package com.iflytek.eclass.fragments;

import android.os.Message;

import com.iflytek.eclass.models.StudentGetModel;
import com.iflytek.eclass.utilities.ToastUtil;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.Iterator;

import org.apache.http.Header;

class ContactFragment$23 extends TextHttpResponseHandler
{
  final ContactFragment fragment;
  final int type;

  ContactFragment$23(ContactFragment paramContactFragment, int paramInt)
  {
    fragment = paramContactFragment;
    type = paramInt;
  }

  @Override
  public void onFailure(int paramInt, Header[] paramArrayOfHeader, String paramString, Throwable paramThrowable)
  {
    // On failure the evaluate dialog is dismissed and an error toast is shown; no student is
    // changed.
    this.fragment.evaluateDialog.dismiss();
    ToastUtil.showErrorToast(this.fragment.context, "点评失败");
  }

  @Override
  public void onSuccess(int paramInt, Header[] paramArrayOfHeader, String paramString)
  {
    Iterator localIterator = this.fragment.students.iterator();
    while (localIterator.hasNext())
    {
      StudentGetModel localStudentGetModel = (StudentGetModel)localIterator.next();
      // The student is matched by comparing getUserId() with currentStudentId.
      if (localStudentGetModel.getUserId().equals(this.fragment.currentStudentId))
      {
        // Types 1 and 3 are praise, 2 and 4 criticism
        if ((this.type == 1) || (this.type == 3))
        {
          // For type 3 with upCount 4 and dayUp 1, the counts become 5 and 2, and praise is set
          // while criticism is cleared.
          localStudentGetModel.setUpCount(1L + localStudentGetModel.getUpCount());
          localStudentGetModel.setDayUp(1L + localStudentGetModel.getDayUp());
          localStudentGetModel.setPraise(true);
          localStudentGetModel.setCriticism(false);
          continue;
        }
        // A matched student with a type outside 1 to 4 keeps its counts and flags unchanged.
        if ((this.type != 2) && (this.type != 4))
          continue;
        localStudentGetModel.setDownCount(1L + localStudentGetModel.getDownCount());
        localStudentGetModel.setDayDown(1L + localStudentGetModel.getDayDown());
        localStudentGetModel.setCriticism(true);
        localStudentGetModel.setPraise(false);
        continue;
      }
      // Only non-matching students reach these lines, because every path for the matched student
      // ends in continue.
      localStudentGetModel.setPraise(false);
      localStudentGetModel.setCriticism(false);
    }
    this.fragment.studentAdapter.notifyDataSetChanged();
    Message localMessage = new Message();
    localMessage.what = 0;
    // A message with what 0 is delivered to handler3 500 ms later.
    this.fragment.handler3.sendMessageDelayed(localMessage, 500L);
    // The type and currentStudentName go to access$4400 along with the two dialog listeners.
    ContactFragment.access$4400(this.fragment, this.type, this.fragment.currentStudentName, new ContactFragment$23$1(this), new ContactFragment$23$2(this));
  }
}
