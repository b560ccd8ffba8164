/*
 * Shows a one-time guide popup on the settings screen. When run, it reads a first-show flag from
 * the default shared preferences, where an absent flag counts as true. It anchors the popup to the
 * fragment's avatar view and keeps it in the fragment's popupWindow field. It then commits the
 * flag as false, so later runs show nothing.
 */
package com.iflytek.eclass.fragments;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.iflytek.eclass.R;
import com.iflytek.eclass.utilities.PopupwindowUtil;

class GuideRunnable implements Runnable {
    final SettingsFragment settingsFragment;

    GuideRunnable(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public void run() {
        SharedPreferences preferences = PreferenceManager.
                getDefaultSharedPreferences(settingsFragment.context);
        if (preferences.getBoolean(SettingsFragment.SETTING_FIRST_SHOW_KEY, true)) {
            settingsFragment.popupWindow = PopupwindowUtil.showPopupwindow(settingsFragment.context,
                    R.drawable.popwindow_up_left, R.string.guide_setting,
                    PopupwindowUtil.DOWN_RIGHT, settingsFragment.avatarView);
            preferences.edit().putBoolean(SettingsFragment.SETTING_FIRST_SHOW_KEY, false).commit();
        }
    }
}
