/*
 * Comparator over Integer objects that orders them ascending by converting each to a Double. Every
 * int is exact as a double, so comparing 3 with 5 gives a negative result, the same as comparing
 * the ints. Non-Integer arguments throw ClassCastException.
 */
package com.iflytek.eclass.fragments;

import java.util.Comparator;

class ContactFragment$21
  implements Comparator
{
  final ContactFragment this$0;

  ContactFragment$21(ContactFragment paramContactFragment)
  {
    this$0 = paramContactFragment;
  }

  @Override
  public int compare(Object paramObject1, Object paramObject2)
  {
    return new Double(((Integer)paramObject1).intValue()).compareTo(new Double(((Integer)paramObject2).intValue()));
  }
}
