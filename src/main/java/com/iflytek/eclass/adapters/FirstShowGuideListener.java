/*
 * When a guide popup closes, shows the next bubble with the guide_comment text and DOWN_LEFT
 * placement, anchored to the praise text view in the ContactGuideTask's row holder.
 */
package com.iflytek.eclass.adapters;

import com.iflytek.eclass.R;
import com.iflytek.eclass.utilities.PopupwindowUtil;

class FirstShowGuideListener implements android.widget.PopupWindow.OnDismissListener {

	public void onDismiss() {
		PopupwindowUtil.showPopupwindow(guideTask.adapter.context, R.drawable.popwindow_up_right, R.string.guide_comment, PopupwindowUtil.DOWN_LEFT, guideTask.holder.praiseText);
	}

	final ContactGuideTask guideTask;

	FirstShowGuideListener(ContactGuideTask mytask) {
		guideTask = mytask;
	}
}
