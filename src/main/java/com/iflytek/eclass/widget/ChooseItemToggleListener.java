/*
 * Click handler for ChooseItemView's toggle buttons, each tagged with its option index. It writes
 * the button's new state into the view's checked array and then applies the single-choice rules.
 */
package com.iflytek.eclass.widget;

import android.view.View;
import android.widget.ToggleButton;

class ChooseItemToggleListener implements View.OnClickListener {
    final ChooseItemView itemView;

    ChooseItemToggleListener(ChooseItemView itemView) {
        this.itemView = itemView;
    }
    @Override
    public void onClick(View v) {
        // The tag must be an Integer below optionCount, or the cast or the array write throws.
        Integer tag = Integer.valueOf(((Integer) v.getTag()).intValue());
        ToggleButton toggleButton = (ToggleButton) v;
        this.itemView.checked[tag.intValue()] = toggleButton.isChecked();
        // In single-choice mode an option can only be unchecked when cancelable; checking one clears the others
        if (this.itemView.singleChoice) {
            if (!this.itemView.cancelable && !toggleButton.isChecked()) {
                toggleButton.setChecked(true);
                this.itemView.checked[tag.intValue()] = true;
            } else if (toggleButton.isChecked()) {
                // For example, with three options, checking option 1 sets options 0 and 2 to
                // false, and refreshChecked redraws the buttons from the array.
                for (int i = 0; i < this.itemView.optionCount; i++) {
                    if (i != tag.intValue())
                        this.itemView.checked[i] = false;
                    this.itemView.refreshChecked();
                }
            }
        }
    }
}
