/*
 * Keeps one member's selected flag in step with its checkbox, finding the member by group and
 * child position in the adapter's groups list, then redraws the list so headers and the selection
 * summary are recomputed. getChildView attaches it only after the box's initial state is set, so
 * restoring that state does not reach this listener.
 */
package com.iflytek.eclass.adapters;

import android.widget.CompoundButton;

class ChildCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final RecipientExpandableAdapter parent;
    final int groupIndex;
    final int childIndex;

    ChildCheckChangeListener(RecipientExpandableAdapter recipientExpandableAdapter, int groupPosition, int childPosition) {
        this.parent = recipientExpandableAdapter;
        this.groupIndex = groupPosition;
        this.childIndex = childPosition;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            parent.groups.get(groupIndex).getConnector().get(childIndex).setSelected(true);
            parent.notifyDataSetChanged();
        } else {
            parent.groups.get(groupIndex).getConnector().get(childIndex).setSelected(false);
            parent.notifyDataSetChanged();
        }
    }
}
