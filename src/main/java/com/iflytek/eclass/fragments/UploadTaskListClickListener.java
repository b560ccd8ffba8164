/*
 * Click listener that hides the group fragment's upload info bar and opens UpLoadTaskListActivity
 * from the fragment.
 */
package com.iflytek.eclass.fragments;

import android.content.Intent;
import android.view.View;

import com.iflytek.eclass.views.UpLoadTaskListActivity;

class UploadTaskListClickListener implements View.OnClickListener {

    final GroupFragment fragment;

    /*package*/ UploadTaskListClickListener(GroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The bar is hidden first, so it is already gone when the user returns from the task list.
        fragment.uploadInfoLayout.setVisibility(View.GONE);
        Intent intent = new Intent(fragment.context, UpLoadTaskListActivity.class);
        fragment.startActivity(intent);
    }

}
