/*
 * Click listener that opens the evaluate dialog for many students, passing false as the first
 * flag, -1, "much" and an empty string. It opens the dialog only when hasSelectedStudent() returns
 * true; otherwise it shows the evaluate_much_tip notice.
 */
package com.iflytek.eclass.fragments;

import android.view.View;

import com.iflytek.eclass.R;
import com.iflytek.eclass.utilities.ToastUtil;

class ContactFragment$3
  implements View.OnClickListener
{
  final ContactFragment this$0;

  ContactFragment$3(ContactFragment paramContactFragment)
  {
    this$0 = paramContactFragment;
  }

  @Override
  public void onClick(View paramView)
  {
    if (this$0.hasSelectedStudent())
    {
      this$0.showEvaluateDialog(false, -1, "much", "");
      return;
    }
    ToastUtil.showNoticeToast(this$0.context, this$0.r().getString(R.string.evaluate_much_tip));
  }
}
