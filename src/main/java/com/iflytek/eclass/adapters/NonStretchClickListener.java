/*
 * Toggles TaskDetailView's non-stretch flag on each click and calls notifyDataSetChanged so the
 * list redraws with the section expanded or collapsed.
 */
package com.iflytek.eclass.adapters;

import android.view.View;

import com.iflytek.eclass.views.TaskDetailView;

class NonStretchClickListener implements View.OnClickListener {

    final TaskDetailAdapter adapter;

    NonStretchClickListener(TaskDetailAdapter a) {
        adapter = a;

    }

    @Override
    public void onClick(View view) {
        // Clicks are dropped while the comment box is hidden; the cast needs adapter.context to be
        // a TaskDetailView.
        if (((TaskDetailView) adapter.context).getCommentBoxHidden()) return;
        if (!((TaskDetailView) adapter.context).isNonStrech()) {
            ((TaskDetailView) adapter.context).setNonStrech(true);
        } else {
            ((TaskDetailView) adapter.context).setNonStrech(false);
        }
        adapter.notifyDataSetChanged();
    }
}
