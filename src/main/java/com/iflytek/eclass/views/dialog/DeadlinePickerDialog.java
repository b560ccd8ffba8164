/*
 * A bottom-docked picker with three wheels for a deadline: a day among the next 31 days starting
 * today, an hour and a minute. The constructor precomputes every label array from the current
 * date. onCreate finds the wheels and preselects the time passed in. The selection is read back
 * later through the getters, which return null until onCreate has run. Cancel and OK only call the
 * listeners set by the caller, with which values 0 and 1.
 */
package com.iflytek.eclass.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.utilities.WheelView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

public class DeadlinePickerDialog extends Dialog implements View.OnClickListener {

	private WheelView dateWheel;
	private WheelView hourWheel;
	private WheelView minuteWheel;

	public Button cancelButton;
	public Button okButton;
	private boolean showCancelButton = false;

	private Context context;

	private SimpleDateFormat dayFormat;

	private String[] dayLabels;
	private String[] shortDates;
	private String[] fullDates;
	private String[] hourLabels;
	private String[] minuteLabels;

	private TextView timeLabel;
	private TextView noticeTips;
	private Calendar calendar;
	private static final int MAX_DAYS = 31;

	private DialogInterface.OnClickListener cancelListener;
	private DialogInterface.OnClickListener okListener;

	private boolean isToday;

	private int hour = 0;
	private int minute = 0;
	private String timeText;

	/**
	 * Needs the wheels, so it is only called from onCreate. Only day index 0 (today) or 1 (the
	 * next day) can be chosen. Hour and minute are zero-padded and looked up in the label arrays,
	 * so hour 7 becomes "07" at index 7. A value outside 0–23 or 0–59 gives index -1.
	 */
	public void setSelectedTime(boolean isToday, int hour, int minute) {
		if (isToday) {
			dateWheel.selectedIndex = 0;
			dateWheel.setSeletion(0);
		} else {
			dateWheel.selectedIndex = 1;
			dateWheel.setSeletion(1);
		}
		dateWheel.setItems(Arrays.asList(dayLabels));

		int h = Arrays.asList(hourLabels).indexOf(
				hour < 10 ? "0" + hour : "" + hour);
		hourWheel.selectedIndex = h;
		hourWheel.setSeletion(h);
		hourWheel.setItems(Arrays.asList(hourLabels));

		int min = Arrays.asList(minuteLabels).indexOf(
				minute < 10 ? "0" + minute : "" + minute);
		minuteWheel.selectedIndex = min;
		minuteWheel.setSeletion(min);
		minuteWheel.setItems(Arrays.asList(minuteLabels));

	}

	public DeadlinePickerDialog(Context context, boolean showCancelButton,
			String timeText, int hour, int minute, boolean isToday) {

		super(context, R.style.transparentFrameWindowStyle);
		this.context = context;
		this.showCancelButton = showCancelButton;
		this.timeText = timeText;
		this.hour = hour;
		this.minute = minute;
		this.isToday = isToday;
		calendar = Calendar.getInstance();
		dayLabels = new String[MAX_DAYS];
		shortDates = new String[MAX_DAYS];
		fullDates = new String[MAX_DAYS];
		hourLabels = new String[24];
		minuteLabels = new String[60];
		dayFormat = new SimpleDateFormat("MM.dd E");
		SimpleDateFormat shortFormat = new SimpleDateFormat("MM-dd");
		SimpleDateFormat fullFormat = new SimpleDateFormat("yyyy-MM-dd");

		// Today first, then one entry per following day
		for (int i = 0; i < MAX_DAYS; i++) {
			// The calendar moves cumulatively: 0 days on the first pass and one more day on each
			// later pass, so index i is today plus i days. Month and year rollovers are handled by
			// Calendar.
			calendar.add(Calendar.DATE, i == 0 ? 0 : 1);
			dayLabels[i] = dayFormat.format(calendar.getTime());
			shortDates[i] = shortFormat.format(calendar.getTime());
			fullDates[i] = fullFormat.format(calendar.getTime());
		}

		for (int i = 0; i < 24; i++) {
			// Pads single digits with a leading zero, so 5 becomes "05" and 12 stays "12";
			// setSelectedTime relies on this same format.
			hourLabels[i] = (i < 10 ? "0" : "") + i + "";
		}

		for (int i = 0; i < 60; i++) {
			minuteLabels[i] = (i < 10 ? "0" : "") + i + "";

		}
	}

	/**
	 * Month and day only, with no year; use getSelectedFullDate when the range crosses a year end.
	 */
	public String getSelectedDate() {
		if (dateWheel != null) {
			return shortDates[dateWheel.getSeletedIndex()];
		} else {
			return null;
		}
	}

	public String getSelectedFullDate() {
		if (dateWheel != null) {
			// yyyy-MM-dd of the chosen day, with its own year. Null before onCreate.
			return fullDates[dateWheel.getSeletedIndex()];
		} else {
			return null;
		}
	}

	public void setCancelListener(DialogInterface.OnClickListener onClickListener) {
		this.cancelListener = onClickListener;
	}

	/**
	 * Joins the two wheel labels as "HH:mm", for example "08:05"; null before onCreate.
	 */
	public String getSelectedTime() {
		if (hourWheel != null && minuteWheel != null) {
			return hourWheel.getSeletedItem() + ":" + minuteWheel.getSeletedItem();
		} else {
			return null;
		}
	}

	public void setOkListener(DialogInterface.OnClickListener onClickListener) {
		this.okListener = onClickListener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// This case is reached only when showCancelButton was true, because otherwise no click
		// listener is attached to the cancel button.
		case R.id.cancel_btn:
			if (cancelListener != null) {
				cancelListener.onClick(this, 0);
			}
			break;
		case R.id.ok_btn:
			if (okListener != null) {
				okListener.onClick(this, 1);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homework_choose_deadline_two);
		cancelButton = (Button) findViewById(R.id.cancel_btn);

		if (showCancelButton) {
			cancelButton.setOnClickListener(this);
		} else {
			cancelButton.setClickable(false);
			cancelButton.setBackgroundResource(R.drawable.bg_camera_cancel_selector);
		}

		setCanceledOnTouchOutside(true);
		setCancelable(true);

		dateWheel = (WheelView) findViewById(R.id.date);
		hourWheel = (WheelView) findViewById(R.id.hour);
		minuteWheel = (WheelView) findViewById(R.id.min);
		okButton = (Button) findViewById(R.id.ok_btn);
		okButton.setOnClickListener(this);

		timeLabel = (TextView) findViewById(R.id.time_label);
		timeLabel.setText(timeText);
		noticeTips = (TextView) findViewById(R.id.notice_tips);
		// The notice is visible only when the initial hour is exactly 20.
		if (hour == 20) {
			noticeTips.setVisibility(View.VISIBLE);
		} else {
			noticeTips.setVisibility(View.GONE);
		}
		setSelectedTime(isToday, hour, minute);

		Window window = getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);

		// Full-width dialog docked at the bottom of the screen
		if (context instanceof Activity) {
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.x = 0;
			lp.y = ((Activity) context).getWindowManager().getDefaultDisplay()
					.getHeight();
			lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
			lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			this.onWindowAttributesChanged(lp);
		}

	}

}
