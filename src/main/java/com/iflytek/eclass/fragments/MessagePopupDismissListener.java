/*
 * Popup dismiss listener that hides the group fragment's new-message indicator once the popup
 * closes.
 */
package com.iflytek.eclass.fragments;

import android.widget.PopupWindow;

class MessagePopupDismissListener implements PopupWindow.OnDismissListener {

    final GroupFragment fragment;

    /*package*/ MessagePopupDismissListener(GroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.setNewMessageVisible(false);
    }

}
