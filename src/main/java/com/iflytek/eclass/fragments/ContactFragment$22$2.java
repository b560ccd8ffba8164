/*
 * TypeToken for Map<Integer, List<AppraiseItemModel>>, used when the success handler parses the
 * server response into appraise lists.
 */
package com.iflytek.eclass.fragments;

import com.google.gson.reflect.TypeToken;
import com.iflytek.eclass.models.AppraiseItemModel;

import java.util.List;
import java.util.Map;

class ContactFragment$22$2 extends TypeToken<Map<Integer, List<AppraiseItemModel>>>
{
  final ContactFragment$22 this$1;

  ContactFragment$22$2(ContactFragment$22 param22)
  {
    this$1 = param22;
  }
}
