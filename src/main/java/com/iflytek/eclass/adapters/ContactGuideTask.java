package com.iflytek.eclass.adapters;

import com.iflytek.eclass.R;
import com.iflytek.eclass.utilities.PopupwindowUtil;

/**
 * Posted by ContactAdapter.getView for row 0 on the first show of the contact list: builds the
 * praise guide bubble and shows it on the row's praise total, or keeps the anchors on the adapter
 * for showGuide() when the guide is disabled.
 */
class ContactGuideTask implements Runnable {

	final ContactAdapter adapter;
	final ContactAdapter.ContactViewHolder holder;

	ContactGuideTask(ContactAdapter adapter, ContactAdapter.ContactViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void run() {
		adapter.popupWindow = PopupwindowUtil.createPopupwindow(adapter.context, R.drawable.popwindow_down_left, R.string.guide_praise);
		if (adapter.guideEnabled) {
			PopupwindowUtil.showPopup(adapter.popupWindow, 4, holder.praiseTotal);
			adapter.popupWindow.setOnDismissListener(new FirstShowGuideListener(this));
			return;
		}
		adapter.anchorView = holder.praiseTotal;
		adapter.guideView = holder.praiseText;
	}
}
