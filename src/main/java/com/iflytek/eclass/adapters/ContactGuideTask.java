/*
 * Runs for one contact row and creates the praise guide popup. It stores the popup on the adapter.
 * When the adapter's guide is enabled, it shows the popup anchored to the row's praise total, and
 * dismissal goes to FirstShowGuideListener. Otherwise the row's praise views are only recorded on
 * the adapter.
 */
package com.iflytek.eclass.adapters;

import com.iflytek.eclass.R;
import com.iflytek.eclass.utilities.PopupwindowUtil;

class ContactGuideTask
  implements Runnable
{
  final ContactAdapter adapter;
  final ContactAdapter.ContactViewHolder holder;

  ContactGuideTask(ContactAdapter adapter, ContactAdapter.ContactViewHolder holder)
  {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public void run()
  {
    // The popup is built and stored on the adapter in both branches, replacing any earlier one.
    this.adapter.popupWindow = PopupwindowUtil.createPopupwindow(this.adapter.context, R.drawable.popwindow_down_left, R.string.guide_praise);
    if (this.adapter.guideEnabled == true)
    {
      PopupwindowUtil.showPopup(this.adapter.popupWindow, PopupwindowUtil.UP_RIGHT, this.holder.praiseTotal);
      this.adapter.popupWindow.setOnDismissListener(new FirstShowGuideListener(this));
      return;
    }
    this.adapter.anchorView = this.holder.praiseTotal;
    this.adapter.guideView = this.holder.praiseText;
  }
}
