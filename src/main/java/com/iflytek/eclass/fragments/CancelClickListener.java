/*
 * Dismisses the settings fragment's share dialog when the view it is bound to is tapped, by
 * calling cancel on the fragment's shareDialog.
 */
package com.iflytek.eclass.fragments;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final SettingsFragment settingsFragment;

    CancelClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public void onClick(View view) {
        settingsFragment.shareDialog.cancel();
    }
}
