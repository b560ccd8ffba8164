/*
 * Routes taps on the settings screen's entries by view id. Most entries start a fixed activity
 * through an explicit Intent built from the fragment's context, and the published-feeds entry also
 * passes the current user's id. The share entry shows the share dialog, first loading the upgrade
 * QR code from the server while the image view is empty. Ids not listed match no case and do
 * nothing.
 */
package com.iflytek.eclass.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.iflytek.eclass.R;
import com.iflytek.eclass.common.MessageConfig;
import com.iflytek.eclass.common.Notice;
import com.iflytek.eclass.network.ApiManager;
import com.iflytek.eclass.network.ResultCallback;
import com.iflytek.eclass.views.ExperienceEClassActivity;
import com.iflytek.eclass.views.FeedCollectedView;
import com.iflytek.eclass.views.FeedPublishedView;
import com.iflytek.eclass.views.SettingsFeedbackView;
import com.iflytek.eclass.views.SettingsHelpView;
import com.iflytek.eclass.views.SettingsUserInfoView;
import com.iflytek.eclass.views.SettingsView;

class NavClickListener implements View.OnClickListener {
    final SettingsFragment settingsFragment;

    NavClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.setup:
                // The settings screen opens only while the fragment is added to its activity.
                // Otherwise the tap does nothing.
                if (settingsFragment.isAdded()) {
                    intent = new Intent();
                    intent.setClass(settingsFragment.context, SettingsView.class);
                    settingsFragment.startActivity(intent);
                }
                break;
            // Unlike the setup entry, this and the remaining entries start their activity without
            // checking isAdded.
            case R.id.userinfo:
                intent = new Intent();
                intent.setClass(settingsFragment.context, SettingsUserInfoView.class);
                settingsFragment.startActivity(intent);
                break;
            case R.id.mycollect:
                intent = new Intent();
                intent.setClass(settingsFragment.context, FeedCollectedView.class);
                settingsFragment.startActivity(intent);
                break;
            case R.id.mysend:
                intent = new Intent();
                intent.setClass(settingsFragment.context, FeedPublishedView.class);
                // The id is read from the application's current user at tap time and is sent under
                // the "user_id" extra.
                intent.putExtra("user_id", settingsFragment.app.getCurrentUser().getUserId());
                settingsFragment.startActivity(intent);
                break;
            case R.id.experience_eclass:
                intent = new Intent();
                intent.setClass(settingsFragment.context, ExperienceEClassActivity.class);
                settingsFragment.startActivity(intent);
                break;
            case R.id.help:
                intent = new Intent();
                intent.setClass(settingsFragment.context, SettingsHelpView.class);
                settingsFragment.startActivity(intent);
                break;
            case R.id.share:
                // A drawable already on qrCodeView skips the request and opens the dialog at once.
                // Otherwise the dialog waits for the request. On success the bitmap is set before
                // show, so the dialog opens with the code in place.
                if (settingsFragment.qrCodeView.getDrawable() == null) {
                    ApiManager.INSTANCE.getUpgradeQrCode(settingsFragment.context,
                            new ResultCallback<Bitmap>() {
                                @Override
                                public void onSuccess(Notice notice, Bitmap bitmap) {
                                    settingsFragment.qrCodeView.setImageBitmap(bitmap);
                                    settingsFragment.shareDialog.show();
                                }

                                @Override
                                public void onFailure(Notice notice) {
                                    // On failure only an error is shown and the dialog stays
                                    // closed; qrCodeView remains empty, so the next tap sends the
                                    // request again.
                                    MessageConfig.showError(settingsFragment.context, notice);
                                }
                            });
                } else {
                    settingsFragment.shareDialog.show();
                }
                break;
            case R.id.feedback:
                intent = new Intent();
                intent.setClass(settingsFragment.context, SettingsFeedbackView.class);
                settingsFragment.startActivity(intent);
                break;
        }
    }
}
