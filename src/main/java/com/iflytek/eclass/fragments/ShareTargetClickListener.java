/*
 * Sends the app's recommendation text to the share target the user picks in the share dialog. The
 * clicked position indexes the fragment's shareTargets list of resolved activities, and the Intent
 * is aimed at that exact activity by package and class name. The share dialog is closed after the
 * launch.
 */
package com.iflytek.eclass.fragments;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.AdapterView;

class ShareTargetClickListener implements AdapterView.OnItemClickListener {
    final SettingsFragment settingsFragment;

    ShareTargetClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ResolveInfo info = settingsFragment.shareTargets.get(position);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setComponent(new ComponentName(info.activityInfo.packageName,
                info.activityInfo.name));
        intent.setType("text/plain");
        // Both extras append the application's short URL. EXTRA_TEXT serves ordinary share
        // targets, and a separate literal goes under sms_body for messaging apps that read that
        // key.
        intent.putExtra(Intent.EXTRA_TEXT,
                "\u6211\u6b63\u5728\u4f7f\u7528\u6559\u5b66\u901a\uff0c\u63a8\u8350\u4f60\u4e5f\u4e00\u8d77\u6765\u4f53\u9a8c\u3002\u4e0b\u8f7d\u5730\u5740\uff1a"
                + settingsFragment.app.getShortUrl());
        intent.putExtra("sms_body",
                "\u6211\u6b63\u5728\u4f7f\u7528\u6559\u5b66\u901a,\u63a8\u8350\u4f60\u4e5f\u4e00\u8d77\u6765\u4e0b\u8f7d\u4f53\u9a8c:"
                + settingsFragment.app.getShortUrl());
        // FLAG_ACTIVITY_NEW_TASK starts the chosen activity in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        settingsFragment.startActivity(intent);
        settingsFragment.shareDialog.cancel();
    }
}
