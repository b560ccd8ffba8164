/*
 * Confirm click for the evaluate dialog. It checks for a network, then for a chosen appraise type.
 * It then sends either a single-student or a multi-student evaluation, with selectedAppraiseId and
 * appraiseType taken from the fragment.
 */
package com.iflytek.eclass.fragments;

import android.view.View;

import com.iflytek.eclass.R;
import com.iflytek.eclass.utilities.NetAlertEnum;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.utilities.NetworkUtil;

class ContactFragment$19
  implements View.OnClickListener
{
  final ContactFragment this$0;
  final String val$studentId;

  ContactFragment$19(ContactFragment paramContactFragment, String paramString)
  {
    this$0 = paramContactFragment;
    val$studentId = paramString;
  }

  @Override
  public void onClick(View paramView)
  {
    if (NetworkUtil.isNetworkAvailable())
    {
      // An appraiseType of zero or below sends nothing and shows the evaluate_empty notice
      // instead.
      if (this$0.appraiseType > 0)
      {
        // "much" marks an evaluation of all selected students
        if (!val$studentId.equals("much"))
        {
          // Any studentId other than "much" takes the single-student path.
          ContactFragment.access$4300(this$0, this$0.selectedAppraiseId, this$0.appraiseType);
        }
        else
        {
          ContactFragment.access$5000(this$0, this$0.selectedAppraiseId, this$0.appraiseType);
        }
      }
      else
      {
        ToastUtil.showNoticeToast(this$0.activity, this$0.r().getString(R.string.evaluate_empty));
      }
    }
    else
    {
      // With no network, nothing is checked or sent.
      NetAlertEnum.NO_NET.showToast();
    }
  }
}
