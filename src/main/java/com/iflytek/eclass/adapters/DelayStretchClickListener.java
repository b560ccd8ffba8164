/*
 * Toggles TaskDetailView's delay-stretch flag on each click and calls notifyDataSetChanged so the
 * list rebuilds with the new state.
 */
package com.iflytek.eclass.adapters;

import android.view.View;

import com.iflytek.eclass.views.TaskDetailView;

class DelayStretchClickListener implements View.OnClickListener {

    final TaskDetailAdapter adapter;

    DelayStretchClickListener(TaskDetailAdapter a) {
        adapter = a;
    }

    @Override
    public void onClick(View view) {
        // Clicks do nothing while getCommentBoxHidden() is true; adapter.context must be a
        // TaskDetailView or the cast throws.
        if (((TaskDetailView) adapter.context).getCommentBoxHidden()) return;
        if (!((TaskDetailView) adapter.context).isDelayStrech()) {
            ((TaskDetailView) adapter.context).setDelayStrech(true);
        } else {
            ((TaskDetailView) adapter.context).setDelayStrech(false);
        }
        adapter.notifyDataSetChanged();
    }
}
