/*
 * Item-click listener for the class list. It makes the tapped class current: it shows the class
 * name, copies that class's students into the fragment's students list, records the index, id and
 * name, then re-sorts, redraws the list and closes sortPopup.
 */
package com.iflytek.eclass.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.models.ClazzStudentModel;

import java.util.ArrayList;
import java.util.Iterator;

class ContactFragment$14
  implements AdapterView.OnItemClickListener
{
  final ContactFragment this$0;

  ContactFragment$14(ContactFragment paramContactFragment)
  {
    this$0 = paramContactFragment;
  }

  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    this$0.currentClassText.setText(((ClazzStudentModel)this$0.classList.get(paramInt)).getClassName());
    ArrayList localArrayList = new ArrayList();
    // The loop finds the first class whose id equals the tapped class's id. With unique ids this
    // is the tapped entry itself; with duplicate ids the earliest match wins.
    Iterator localIterator = this$0.classList.iterator();
    while (localIterator.hasNext())
    {
      ClazzStudentModel localClazzStudentModel = (ClazzStudentModel)localIterator.next();
      if (!localClazzStudentModel.getClassId().equals(((ClazzStudentModel)this$0.classList.get(paramInt)).getClassId()))
        continue;
      localArrayList.addAll(localClazzStudentModel.getStudentList());
      break;
    }
    // Runs with the new position before selectedClassIndex is overwritten below, so the fragment
    // still holds the previous index during this call.
    ContactFragment.access$4200(this$0, paramInt);
    this$0.selectedClassIndex = paramInt;
    this$0.classId = ((ClazzStudentModel)this$0.classList.get(paramInt)).getClassId();
    this$0.className = ((ClazzStudentModel)this$0.classList.get(paramInt)).getClassName();
    this$0.classArrowImage.setBackgroundResource(R.drawable.group_ico_more_white);
    this$0.sortPopupShown = false;
    // students is cleared and refilled from the collected copy, so it holds only the chosen class.
    // Tapping position 1 of three classes yields class 1's students and selectedClassIndex 1.
    this$0.students.clear();
    this$0.students.addAll(localArrayList);
    this$0.sortStudents();
    this$0.studentAdapter.notifyDataSetChanged();
    this$0.sortPopup.dismiss();
  }
}
