/*
 * HTTP handler for an evaluation sent to all selected students. On success it updates each
 * selected student's counts and flags by type, and clears the flags of unselected students. It
 * also takes the fragment out of evaluate mode and restores its normal controls. Last it refreshes
 * the list, posts a delayed message to handler3 and calls access$4400 with selectedStudentNames.
 */
package com.iflytek.eclass.fragments;

import android.os.Message;

import com.iflytek.eclass.R;
import com.iflytek.eclass.models.StudentGetModel;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.eclass.views.HomepageView;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.Iterator;

import org.apache.http.Header;

class ContactFragment$24 extends TextHttpResponseHandler
{
  final ContactFragment fragment;
  final int type;

  ContactFragment$24(ContactFragment paramContactFragment, int paramInt)
  {
    fragment = paramContactFragment;
    type = paramInt;
  }

  @Override
  public void onFailure(int paramInt, Header[] paramArrayOfHeader, String paramString, Throwable paramThrowable)
  {
    // On failure only the dialog is dismissed and an error toast is shown; evaluate mode stays on.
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
      // isSelected() picks the students who received this evaluation.
      if (localStudentGetModel.isSelected())
      {
        // Types 1 and 3 are praise, 2 and 4 criticism
        if ((this.type == 1) || (this.type == 3))
        {
          // For type 1 with upCount 2 and dayUp 0, the counts become 3 and 1.
          localStudentGetModel.setUpCount(1L + localStudentGetModel.getUpCount());
          localStudentGetModel.setDayUp(1L + localStudentGetModel.getDayUp());
          localStudentGetModel.setPraise(true);
          localStudentGetModel.setCriticism(false);
          continue;
        }
        // A selected student with a type outside 1 to 4 is left unchanged.
        if ((this.type != 2) && (this.type != 4))
          continue;
        localStudentGetModel.setDownCount(1L + localStudentGetModel.getDownCount());
        localStudentGetModel.setDayDown(1L + localStudentGetModel.getDayDown());
        localStudentGetModel.setCriticism(true);
        localStudentGetModel.setPraise(false);
        continue;
      }
      localStudentGetModel.setPraise(false);
      localStudentGetModel.setCriticism(false);
    }
    // evaluateMode is cleared here, after the students are updated.
    this.fragment.evaluateMode = false;
    // The class arrow is visible and the selector clickable only when there is more than one
    // class, so a single class cannot be switched.
    if (this.fragment.classList.size() > 1)
    {
      this.fragment.classArrowImage.setVisibility(0);
      this.fragment.classSelectLayout.setClickable(true);
    }
    else
    {
      this.fragment.classArrowImage.setVisibility(8);
      this.fragment.classSelectLayout.setClickable(false);
    }
    this.fragment.sortLayout.setVisibility(0);
    this.fragment.evaluateMuchText.setText(this.fragment.r().getString(R.string.contact_fragment_evaluate));
    this.fragment.evaluateMuchTempLayout.setVisibility(8);
    ((HomepageView)this.fragment.context).showBottomTab();
    this.fragment.studentAdapter.notifyDataSetChanged();
    Message localMessage = new Message();
    localMessage.what = 0;
    // A message with what 0 is delivered to handler3 500 ms later.
    this.fragment.handler3.sendMessageDelayed(localMessage, 500L);
    ContactFragment.access$4400(this.fragment, this.type, this.fragment.selectedStudentNames, new ContactFragment$24$1(this), new ContactFragment$24$2(this));
  }
}
