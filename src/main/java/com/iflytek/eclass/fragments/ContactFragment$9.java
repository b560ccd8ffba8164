/*
 * TypeToken that gives Gson the generic type List<ClazzStudentModel>, the shape of a class list
 * with its students.
 */
package com.iflytek.eclass.fragments;

import com.google.gson.reflect.TypeToken;
import com.iflytek.eclass.models.ClazzStudentModel;

import java.util.List;

class ContactFragment$9 extends TypeToken<List<ClazzStudentModel>>
{
  final ContactFragment this$0;

  ContactFragment$9(ContactFragment paramContactFragment)
  {
    this$0 = paramContactFragment;
  }
}
