/*
 * Toggles TaskDetailView's on-time-stretch flag on each click and then calls notifyDataSetChanged
 * so the list picks up the new flag.
 */
package com.iflytek.eclass.adapters;

import android.view.View;

import com.iflytek.eclass.views.TaskDetailView;

class OnTimeStretchClickListener implements View.OnClickListener {

    final TaskDetailAdapter adapter;

    OnTimeStretchClickListener(TaskDetailAdapter a) {
        adapter = a;
    }

    @Override
    public void onClick(View view) {
        // Nothing changes while getCommentBoxHidden() is true; a context that is not a
        // TaskDetailView makes the cast throw.
        if (((TaskDetailView) adapter.context).getCommentBoxHidden()) return;
        if (!((TaskDetailView) adapter.context).isOnTimeStrech()) {
            ((TaskDetailView) adapter.context).setOnTimeStrech(true);
        } else {
            ((TaskDetailView) adapter.context).setOnTimeStrech(false);
        }
        adapter.notifyDataSetChanged();
    }
}
