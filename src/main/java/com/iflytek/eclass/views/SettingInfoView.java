/*
 * Settings screen that opens the feedback and about screens and toggles a new-message push flag.
 * The switch starts from the flag in the private "SettingInfo" preference file, defaulting to on.
 * Its state is mirrored into one of two on/off labels and written back on every change.
 */
package com.iflytek.eclass.views;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.sunflower.FlowerCollector;
import com.iflytek.utilities.SlipButton;

public class SettingInfoView extends InsideActivity {
	private RelativeLayout aboutlay;
	private LinearLayout push_message;
	private RelativeLayout feed_back;
	private EClassApplication app;
	private SlipButton push_button;
	TextView push_message_on;
	TextView push_message_off;
	/**
	 * This private "SettingInfo" file is separate from the default preferences used for account
	 * data.
	 */
	SharedPreferences preference;
	private static String TAG = "SettingInfoView";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_view);

		app = (EClassApplication) getApplicationContext();
		FlowerCollector.setUserID(this, app.getCurrentUser().getUserId()); // 根据userId进行用户统计
		// 绑定控件
		preference = getSharedPreferences("SettingInfo", MODE_PRIVATE);
		aboutlay = (RelativeLayout) findViewById(R.id.about);
		push_message = (LinearLayout) findViewById(R.id.push_message);
		feed_back = (RelativeLayout) findViewById(R.id.feed_back);
		aboutlay.setOnClickListener(buttonClickListener);
		// The listener has no case for push_message, so a tap on that row falls to default and
		// does nothing; the switch handles its own changes.
		push_message.setOnClickListener(buttonClickListener);
		feed_back.setOnClickListener(buttonClickListener);
		push_button = (SlipButton) findViewById(R.id.push_button);
		push_message_on = (TextView) findViewById(R.id.push_message_on);
		push_message_off = (TextView) findViewById(R.id.push_message_off);
		// Defaults to true, so push shows as on until the user first turns it off.
		boolean isOpenBool = preference.getBoolean("isNewMessagePush", true);
		push_button.setCheck(isOpenBool);
		if (isOpenBool) {
			push_message_on.setVisibility(View.VISIBLE);
			push_message_off.setVisibility(View.GONE);
		} else {
			push_message_on.setVisibility(View.GONE);
			push_message_off.setVisibility(View.VISIBLE);
		}
		push_button.setOnChangedListener(new SlipButton.OnChangedListener() {
			@Override
			public void OnChanged(boolean CheckState) {
				if (CheckState) {
					push_message_on.setVisibility(View.VISIBLE);
					push_message_off.setVisibility(View.GONE);
				} else {
					push_message_on.setVisibility(View.GONE);
					push_message_off.setVisibility(View.VISIBLE);
				}
				// Each toggle is committed at once, so the stored flag always matches the last
				// switch position.
				preference.edit()
						.putBoolean("isNewMessagePush", CheckState).commit();

			}

		});

	}

	View.OnClickListener buttonClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			Intent intent;
			switch (view.getId()) {
			case R.id.feed_back:
				intent = new Intent();
				intent.setClass(SettingInfoView.this, SettingsFeedbackView.class);
				startActivity(intent);
				break;
			case R.id.about:
				intent = new Intent();
				intent.setClass(SettingInfoView.this, SettingAboutView.class);
				startActivity(intent);
				break;

			default:
				break;
			}

		}
	};

	/**
	 * Handles the back button; any other id is ignored.
	 */
	public void buttonClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			finish();
			break;

		default:
			break;
		}
	}
}
