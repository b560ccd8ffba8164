/*
 * Toggles a class's selection when a ChooseClassAdapter row is clicked. The adapter's mode decides
 * which activity the context is cast to. That activity's set of receiving class ids, not the
 * model's selected flag, decides whether the click selects or deselects. If the id is already
 * present, the hook turns gray, the flag is cleared and the id is removed; otherwise the hook
 * turns coloured, the flag is set and the id is added. The hook image is changed directly on the
 * held view, so the row updates without a data-set refresh.
 */
package com.iflytek.eclass.adapters;

import android.view.View;

import com.iflytek.eclass.R;
import com.iflytek.eclass.views.HomepageView;
import com.iflytek.eclass.views.TeacherHomeworkListView;

class ClassSelectListener implements View.OnClickListener {
    final ChooseClassAdapter adapter;
    final int position;
    /**
     * This is the holder of the row view the listener was attached to, so the image change lands
     * on that visible row.
     */
    final ChooseClassAdapter.ViewHolder holder;

    ClassSelectListener(ChooseClassAdapter adapter, int i, ChooseClassAdapter.ViewHolder holder) {
        this.adapter = adapter;
        position = i;
        this.holder = holder;
    }

    public void onClick(View v) {
        if (adapter.mode == 1) {
            // In mode 1 the context must be a HomepageView, or the cast throws ClassCastException.
            if (((HomepageView) adapter.context).isContainClassId(adapter.classes.get(position).getClassId())) {
                holder.hookView.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.ic_hook_gray));
                adapter.classes.get(position).setSelected(false);
                ((HomepageView) adapter.context).removeHomeworkReceiveClass(adapter.classes.get(position).getClassId());
            } else {
                holder.hookView.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.ic_hook));
                adapter.classes.get(position).setSelected(true);
                ((HomepageView) adapter.context).addHomeworkReceiveClass(adapter.classes.get(position).getClassId());
            }
        } else if (adapter.mode == 2) {
            // In mode 2 the context must be a TeacherHomeworkListView. The toggle logic is the
            // same as in mode 1.
            if (((TeacherHomeworkListView) adapter.context).isContainClassId(adapter.classes.get(position).getClassId())) {
                holder.hookView.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.ic_hook_gray));
                adapter.classes.get(position).setSelected(false);
                ((TeacherHomeworkListView) adapter.context).removeHomeworkReceiveClass(adapter.classes.get(position).getClassId());
            } else {
                holder.hookView.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.ic_hook));
                adapter.classes.get(position).setSelected(true);
                ((TeacherHomeworkListView) adapter.context).addHomeworkReceiveClass(adapter.classes.get(position).getClassId());
            }
        }
    }
}
