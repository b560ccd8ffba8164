/*
 * Runnable that shows the message-guide popup under the group fragment's message button, but only
 * when the new-message icon is visible. The popup is built from the application context with the
 * up-right background and the guide text.
 */
package com.iflytek.eclass.fragments;

import android.view.View;
import android.widget.ImageView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.PopupwindowUtil;

class MessageGuideRunnable implements Runnable {

    final GroupFragment fragment;

    /*package*/ MessageGuideRunnable(GroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ImageView newMessageView = (ImageView) fragment.rootView.findViewById(R.id.new_message);
        if (newMessageView.getVisibility() == View.VISIBLE) {
            PopupwindowUtil.showPopupwindow(EClassApplication.getApplication(), R.drawable.popwindow_up_right,
                    R.string.guide_message, PopupwindowUtil.DOWN_LEFT, fragment.messageButton);
        }
    }

}
