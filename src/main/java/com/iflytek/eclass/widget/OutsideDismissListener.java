/*
 * Click handler for the area around the class list; it dismisses the class select popup without a
 * selection.
 */
package com.iflytek.eclass.widget;

import android.view.View;

class OutsideDismissListener implements View.OnClickListener {
    final ClassSelectPopup popup;

    OutsideDismissListener(ClassSelectPopup popup) {
        this.popup = popup;
    }
    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
