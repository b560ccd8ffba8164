/*
 * Runnable that shows a one-time guide popup anchored to the evaluate_say layout. Whether the
 * guide has been shown is kept in the default shared preferences under EVALUATE_GUIDE_KEY.
 */
package com.iflytek.eclass.fragments;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;

import com.iflytek.eclass.R;
import com.iflytek.eclass.utilities.PopupwindowUtil;

class ContactFragment$17
  implements Runnable
{
  final ContactFragment this$0;
  final LinearLayout val$evaluate_say;

  ContactFragment$17(ContactFragment paramContactFragment, LinearLayout paramLinearLayout)
  {
    this$0 = paramContactFragment;
    val$evaluate_say = paramLinearLayout;
  }

  @Override
  public void run()
  {
    SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this$0.context);
    // The key defaults to true, so the guide appears on the first run and on any run before the
    // flag is saved.
    if (localSharedPreferences.getBoolean(ContactFragment.EVALUATE_GUIDE_KEY, true))
    {
      PopupwindowUtil.showPopupwindow(this$0.context, R.drawable.popwindow_up_right, R.string.guide_free_edit, 5, val$evaluate_say);
      // commit() writes false at once, so later runs skip the popup.
      localSharedPreferences.edit().putBoolean(ContactFragment.EVALUATE_GUIDE_KEY, false).commit();
    }
  }
}
