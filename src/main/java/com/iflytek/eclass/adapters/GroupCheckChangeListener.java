/*
 * Handles a class header's select-all checkbox. It sets every member of the group to one state
 * through setClassSelected, keeps the group model's flag and groupCancelFlags in step, then
 * redraws the list. Checking normally selects every member; unchecking clears them all and sets
 * the flag to true.
 */
package com.iflytek.eclass.adapters;

import android.widget.CompoundButton;

class GroupCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    final RecipientExpandableAdapter parent;
    final int groupIndex;

    GroupCheckChangeListener(RecipientExpandableAdapter recipientExpandableAdapter, int position) {
        parent = recipientExpandableAdapter;
        groupIndex = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton checkButton, boolean isChecked) {
        if (isChecked == true) {
            boolean hasSelected = false;
            // Special case: the flag still says the group is fully selected, but the box arrives
            // unchecked, which happens after a member is unticked on its own row. If any member is
            // still selected, the tap clears the group instead. Example: 3 of 3 are selected and
            // one is unticked; tapping the header clears the other two.
            if (parent.groupCancelFlags.get(groupIndex) != null
                    && parent.groupCancelFlags.get(groupIndex).equals(false)) {
                for (int m = 0; m < parent.groups.get(groupIndex).getConnector().size(); m++) {

                    if (parent.groups.get(groupIndex).getConnector().get(m).isSelected()) {
                        parent.groups.get(groupIndex).setSelected(false);
                        parent.groupCancelFlags.put(groupIndex, true);
                        hasSelected = true;

                        break;
                    }
                }
            }
            if (hasSelected) {
                parent.setClassSelected(groupIndex, false);
            } else {
                parent.setClassSelected(groupIndex, isChecked);
                parent.groups.get(groupIndex).setSelected(true);
                parent.groupCancelFlags.put(groupIndex, false);
            }
            parent.notifyDataSetChanged();

        } else {
            parent.setClassSelected(groupIndex, isChecked);
            parent.groupCancelFlags.put(groupIndex, true);
            parent.groups.get(groupIndex).setSelected(false);
            parent.notifyDataSetChanged();
        }

    }
}
