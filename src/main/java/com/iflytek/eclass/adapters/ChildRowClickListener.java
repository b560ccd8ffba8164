/*
 * Lets a tap anywhere on a member row toggle that member: it flips the checkbox and the member's
 * selected flag together, then redraws the list.
 */
package com.iflytek.eclass.adapters;

import android.view.View;
import android.widget.CheckBox;

class ChildRowClickListener implements View.OnClickListener {

    final RecipientExpandableAdapter parent;
    final CheckBox checkBox;
    final int groupIndex;
    final int childIndex;

    ChildRowClickListener(RecipientExpandableAdapter recipientExpandableAdapter, CheckBox checkbox, int groupPosition, int childPosition) {
        this.parent = recipientExpandableAdapter;
        this.checkBox = checkbox;
        this.groupIndex = groupPosition;
        this.childIndex = childPosition;
    }

    @Override
    public void onClick(View v) {
        // setChecked also fires the ChildCheckChangeListener attached in getChildView, which
        // writes the same flag, so both paths leave the model in the same state.
        if (checkBox.isChecked()) {
            checkBox.setChecked(false);
            parent.groups.get(groupIndex).getConnector().get(childIndex).setSelected(false);
        } else {
            checkBox.setChecked(true);
            parent.groups.get(groupIndex).getConnector().get(childIndex).setSelected(true);
        }
        parent.notifyDataSetChanged();
    }
}
