/*
 * Attached in ContactAdapter.showGuide, so when that popup is dismissed it shows the guide_comment
 * bubble with DOWN_LEFT placement, anchored to the adapter's guideView.
 */
package com.iflytek.eclass.adapters;

import com.iflytek.eclass.R;
import com.iflytek.eclass.utilities.PopupwindowUtil;

class HeaderGuideListener implements android.widget.PopupWindow.OnDismissListener {

	public void onDismiss() {
		PopupwindowUtil.showPopupwindow(adapter.context, R.drawable.popwindow_up_right, R.string.guide_comment, PopupwindowUtil.DOWN_LEFT, adapter.guideView);
	}

	final ContactAdapter adapter;

	HeaderGuideListener(ContactAdapter contactadapter) {
		adapter = contactadapter;
	}
}
