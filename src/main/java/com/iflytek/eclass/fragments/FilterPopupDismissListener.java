/*
 * Popup dismiss listener that calls the group fragment's showMessageGuide once the filter popup
 * closes.
 */
package com.iflytek.eclass.fragments;

import android.widget.PopupWindow;

class FilterPopupDismissListener implements PopupWindow.OnDismissListener {

    final GroupFragment fragment;

    /*package*/ FilterPopupDismissListener(GroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.showMessageGuide();
    }

}
