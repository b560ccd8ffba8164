/*
 * Click listener that passes the tap to the group fragment's confirmDeleteFailedTasks.
 */
package com.iflytek.eclass.fragments;

import android.view.View;

class ConfirmDeleteFailedClickListener implements View.OnClickListener {

    final GroupFragment fragment;

    /*package*/ ConfirmDeleteFailedClickListener(GroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.confirmDeleteFailedTasks();
    }

}
