/*
 * Hands the header holder's talkInfo and the adapter context to GroupUtil.longClick on a long
 * press.
 */
package com.iflytek.eclass.adapters;

import android.view.View;

import com.iflytek.eclass.utilities.GroupUtil;

class HomeworkItemLongClickListener implements View.OnLongClickListener {

    final TaskDetailAdapter adapter;
    final TaskDetailAdapter.HeaderViewHolder holder;

    HomeworkItemLongClickListener(TaskDetailAdapter a, TaskDetailAdapter.HeaderViewHolder h) {
        adapter = a;
        holder = h;
    }

    @Override
    public boolean onLongClick(View view) {
        GroupUtil.longClick(adapter.context, holder.talkInfo);
        // Returning false leaves the long press unconsumed, so a click listener on the same view
        // can still fire on release.
        return false;
    }

}
