/*
 * Opens ArchivePerformanceView for the performance details. It passes the student's name, taken
 * from the app's addon list at currentAddonIndex, and the appraiseData last stored by
 * AppraiseResponseHandler.
 */
package com.iflytek.eclass.fragments;

import android.content.Intent;
import android.view.View;

import com.iflytek.eclass.views.ArchivePerformanceView;

class PerformanceDetailClickListener implements View.OnClickListener {
    final ArchiveFragment fragment;

    PerformanceDetailClickListener(final ArchiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(fragment.app.getApplicationContext(), ArchivePerformanceView.class);
        intent.putExtra("studentName", fragment.app
                .getAddonList().get(fragment.currentAddonIndex)
                .getUserName());
        intent.putExtra("appraise", fragment.appraiseData);
        fragment.startActivity(intent);
    }
}
