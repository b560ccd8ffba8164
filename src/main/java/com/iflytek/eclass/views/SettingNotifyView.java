/*
 * Lets the user switch message push options on and off and pick a start and end time, storing
 * every choice in the private "SettingInfo" preferences. onCreate reads four flags and two time
 * strings, applies them to the switches, panels and time rows, then attaches listeners that write
 * each change straight back. Tapping a time row passes that row's current text to mShowDialog,
 * which opens an hour and minute wheel dialog; OK writes the picked time to both the row and the
 * matching preference key. The row text is the state the screen and the dialog share.
 */
package com.iflytek.eclass.views;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.sunflower.FlowerCollector;
import com.iflytek.utilities.SlipButton;
import com.iflytek.utilities.WheelView;

import java.util.Arrays;

public class SettingNotifyView extends InsideActivity {
    private ImageView mBackBtn;
    private SlipButton new_message_push_setting, system_message_push_setting, related_message_push_setting, message_receive_time_btn;
    /**
     * Opened in onCreate before any listener is attached, then used by every switch listener and
     * by the dialog's OK button.
     */
    SharedPreferences preference;
    LinearLayout new_message_layout, message_receive_time_layout;
    private RelativeLayout start_time_layout, end_time_layout;
    TextView notifyStartTextView, notifyEndTextView;
    /**
     * Wheel label arrays, rebuilt on each mShowDialog call: "00" to "23" and "00" to "59", so each
     * label's index equals its number.
     */
    private String[] hours, minites;
    private EClassApplication app;
    private static String TAG = SettingNotifyView.class.getSimpleName();

    /**
     * Only the back id does anything, closing the screen; any other id falls through the switch
     * and is ignored.
     */
    public void buttonClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_message_push);
        app = (EClassApplication) getApplicationContext();
        // The chained call needs getCurrentUser() to return a user, or it throws a
        // NullPointerException before the layout is filled.
        FlowerCollector.setUserID(SettingNotifyView.this, app.getCurrentUser().getUserId());
        // The key names read below must match the ones written by the
        // listeners, or a saved choice falls back to its default.
        preference = getSharedPreferences("SettingInfo", MODE_PRIVATE);
        // Defaults used when nothing is stored yet: the three push switches on, the time limit
        // off, and the window from 22:00 to 08:00.
        boolean isNewMessagePush = preference.getBoolean("isNewMessagePush", true);
        boolean isSystemMessagePush = preference.getBoolean("isSystemMessagePush", true);
        boolean isRelatedMessagePush = preference.getBoolean("isRelatedMessagePush", true);
        boolean isLimitedMessagePush = preference.getBoolean("isLimitedMessagePush", false);
        String startTime = preference.getString("startTime", "22:00");
        String endTime = preference.getString("endTime", "08:00");

        new_message_layout = (LinearLayout) findViewById(R.id.message_push_setting);
        new_message_push_setting = (SlipButton) findViewById(R.id.new_message_push_btn);
        // Visibility is set from the stored flag here as well as in the listener, so the screen
        // opens in the state the last toggle left it.
        new_message_push_setting.setCheck(isNewMessagePush);
        if (isNewMessagePush) {
            new_message_layout.setVisibility(View.VISIBLE);
        } else {
            new_message_layout.setVisibility(View.GONE);
        }
        new_message_push_setting.setOnChangedListener(new SlipButton.OnChangedListener() {
            @Override
            public void OnChanged(boolean checkState) {
                if (checkState) {
                    new_message_layout.setVisibility(View.VISIBLE);
                } else {
                    new_message_layout.setVisibility(View.GONE);
                }
                // commit() writes synchronously, so each toggle is saved at once and no save step
                // is needed when the screen closes.
                preference.edit().putBoolean("isNewMessagePush", checkState).commit();

            }
        });

        system_message_push_setting = (SlipButton) findViewById(R.id.system_message_push);
        system_message_push_setting.setCheck(isSystemMessagePush);
        system_message_push_setting.setOnChangedListener(new SlipButton.OnChangedListener() {
            @Override
            public void OnChanged(boolean checkState) {
                preference.edit().putBoolean("isSystemMessagePush", checkState).commit();
            }
        });

        related_message_push_setting = (SlipButton) findViewById(R.id.related_message_push);
        related_message_push_setting.setCheck(isRelatedMessagePush);
        related_message_push_setting.setOnChangedListener(new SlipButton.OnChangedListener() {
            @Override
            public void OnChanged(boolean checkState) {
                preference.edit().putBoolean("isRelatedMessagePush", checkState).commit();
            }
        });

        message_receive_time_layout = (LinearLayout) findViewById(R.id.message_receive_time_setting);
        message_receive_time_btn = (SlipButton) findViewById(R.id.message_receive_time_btn);
        // The start and end rows are shown only while the time limit switch is on, both on opening
        // and after each toggle.
        message_receive_time_btn.setCheck(isLimitedMessagePush);
        if (isLimitedMessagePush) {
            message_receive_time_layout.setVisibility(View.VISIBLE);
        } else {
            message_receive_time_layout.setVisibility(View.GONE);
        }
        message_receive_time_btn.setOnChangedListener(new SlipButton.OnChangedListener() {

            @Override
            public void OnChanged(boolean checkState) {
                if (checkState) {
                    message_receive_time_layout.setVisibility(View.VISIBLE);
                } else {
                    message_receive_time_layout.setVisibility(View.GONE);
                }
                preference.edit().putBoolean("isLimitedMessagePush", checkState).commit();
            }
        });


        notifyStartTextView = (TextView) findViewById(R.id.notify_start_time);
        notifyEndTextView = (TextView) findViewById(R.id.notify_end_time);
        // The rows show the stored strings as they are; mShowDialog later parses this text, so it
        // must stay in hour:minute form with numeric parts.
        notifyStartTextView.setText(startTime);
        notifyEndTextView.setText(endTime);

        start_time_layout = (RelativeLayout) findViewById(R.id.start_time_layout);
        start_time_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Passing 1 selects the start time; mShowDialog treats any other value as the end
                // time.
                mShowDialog(1, notifyStartTextView.getText().toString());
            }
        });
        end_time_layout = (RelativeLayout) findViewById(R.id.end_time_layout);
        end_time_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mShowDialog(2, notifyEndTextView.getText().toString());
            }
        });
    }

    /**
     * Builds and shows the time picker, preselecting the hour and minute parsed from time and
     * writing the result only when OK is pressed.
     */
    final void mShowDialog(final int type, String time) {

        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        // Splitting "22:00" gives ["22", "00"]; text without a colon leaves a single part, and
        // reading parts[1] below then throws ArrayIndexOutOfBoundsException.
        String[] parts = time.split(":");
        hours = new String[24];
        for (int i = 0; i < 24; i++) {
            // Zero-pads to two digits: 5 becomes "05", while 12 stays "12".
            hours[i] = (i < 10 ? "0" : "") + i + "";
        }

        minites = new String[60];
        for (int i = 0; i < 60; i++) {
            minites[i] = (i < 10 ? "0" : "") + i + "";
        }

        int layoutId;
        // Each time type inflates its own dialog layout; both must contain the hour, min,
        // cancel_btn and ok_btn views looked up below.
        if(type==1){
            layoutId=R.layout.setting_start_time_dialog;
        }else{
            layoutId=R.layout.setting_end_time_dialog;
        }

        View outerView = LayoutInflater.from(SettingNotifyView.this).inflate(layoutId, null);
        final WheelView hourPicker = (WheelView) outerView.findViewById(R.id.hour);
        // Integer.parseInt("08") is 8, so a stored "08:30" selects index 8 on the hour wheel and
        // index 30 on the minute wheel, which hold the labels "08" and "30".
        hourPicker.setSeletion(Integer.parseInt(parts[0]));
        hourPicker.setItems(Arrays.asList(hours));
        final WheelView minPicker = (WheelView) outerView.findViewById(R.id.min);
        minPicker.setSeletion(Integer.parseInt(parts[1]));
        minPicker.setItems(Arrays.asList(minites));
        Button cancelButton = (Button) outerView.findViewById(R.id.cancel_btn);
        Button okButton = (Button) outerView.findViewById(R.id.ok_btn);
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closes without writing anything, so the row and the stored value keep their
                // previous time.
                dlg.dismiss();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Joins the two wheel selections with a colon, for example "07" and "30" give
                // "07:30"; the padded labels keep the saved value in the form the split in
                // mShowDialog reads next time.
                String time = hourPicker.getSeletedItem() + ":" + minPicker.getSeletedItem();
                // type is captured from the enclosing call, so this button updates only the row
                // that opened the dialog.
                if (type == 1) {
                	notifyStartTextView.setText(time);
                    preference.edit().putString("startTime", time).commit();
                } else {
                	notifyEndTextView.setText(time);
                    preference.edit().putString("endTime", time).commit();
                }
                dlg.dismiss();
            }
        });
        // The four zeros remove the spacing around the custom view, so the inflated layout fills
        // the dialog body.
        dlg.setView(outerView, 0, 0, 0, 0);
        dlg.show();

    }
}
