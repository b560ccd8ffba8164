/*
 * Shows a full-screen deadline reminder built from the JSON in the launching intent's "message"
 * extra, and it can appear over the lock screen. onCreate parses that JSON with getData into the
 * clock time of the deadline, the time left and its unit. It then calls initUI, which reads those
 * fields, so getData must run first. A double tap on the background opens FeedMessageView, a
 * single tap shows a hint toast after 500 ms, and the button closes the screen.
 */
package com.iflytek.eclass.views;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.eclass.R;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.sunflower.FlowerCollector;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class RemindView extends InsideActivity{

	private static String TAG = "RemindView";
	private EClassApplication app;
	private String mContent;
	private String mDeadLine;
	private String mLeftTime;
	private String mLeftTimeEnd;
	/**
	 * Unit chosen by getData: 1 for days, 2 for hours, 3 for minutes. It stays 0 if parsing fails.
	 */
	private int mLeftTimeType = 0;
	private String mMsg;
	private Button mBtnIKnow;
	private TextView mDeadLineText;
	private TextView mLeftTimeText;
	private TextView mLeftTimeEndText;
	private TextView mMessageText;
	private RelativeLayout mRootLayout;

	Handler mHandler;
	/**
	 * Tap state shared by the touch listener and its delayed runnable: the number of downs in the
	 * current gesture, the times of the first and second down, and whether the pending hint toast
	 * may still show.
	 */
	int count = 0;

	int firstClick = 0;
	int secondClick = 0;

	boolean showToast = true;

	public void getData(String response) {
		try {
			JSONObject result = new JSONObject(response);
			mContent = result.getString("content");
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			// Characters 11 to 16 of a "yyyy-MM-dd HH:mm" string are the HH:mm part, so only the
			// clock time is shown. A missing key or a parse failure is swallowed by the empty
			// catch, and the fields keep their earlier values.
			mDeadLine = result.getString("deadline").substring(11, 16);
			Date mDate = sdf.parse(result.getString("deadline"));
			Date nowDate = new Date();
			// At least 86,400,000 ms (one day) left gives whole days, truncated: 90,000,000 ms
			// left gives 1.
			if (mDate.getTime() - nowDate.getTime() >= 86400000) {
				long day = (mDate.getTime() - nowDate.getTime()) / 86400000;
				mLeftTime = day + "";
				mLeftTimeEnd = "天";
				mLeftTimeType = 1;
			} else {
				long day = (mDate.getTime() - nowDate.getTime()) / 86400000;
				// Below one day, day is 0 for a positive remainder, so hour is the whole hours
				// left. For example, 5,400,000 ms gives 1 hour, while 1,800,000 ms gives 0 hours
				// and falls through to minutes, giving 30.
				long hour = (mDate.getTime() - nowDate.getTime()) / 3600000 - day * 24;
				if (hour > 0) {
					mLeftTime = hour + "";
					mLeftTimeEnd = "小时";
					mLeftTimeType = 2;
				} else {
					long minute = (mDate.getTime() - nowDate.getTime()) / 60000 - day * 24 * 60 - hour * 60;
					mLeftTime = minute + "";
					mLeftTimeEnd = "分钟";
					mLeftTimeType = 3;
				}
			}
		} catch (Exception e) {
		}
	}

	public void initUI() {
		mRootLayout = (RelativeLayout) findViewById(R.id.remind_view_layout);  
		//为根布局添加点击事件
		mRootLayout.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// Only ACTION_DOWN counts as a tap. The first down opens a 500 ms window. Unless a
				// second down clears showToast first, the runnable shows the hint toast and resets
				// the counters for the next gesture.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					count++;
					if (count == 1) {
						firstClick = (int) System.currentTimeMillis();// 获取第一次点击的时间
						mHandler.postDelayed(new Runnable() {
							public void run() {
								if (showToast) {
									Toast.makeText(RemindView.this, "双击进入家校圈", Toast.LENGTH_SHORT).show();
									firstClick = 0;
									secondClick = 0;
									count = 0;
								}
							}
						}, 500);

					} else if (count == 2) {
						secondClick = (int) System.currentTimeMillis();// 获取第二次点击的时间
						// A second down inside the window opens the feed and closes this screen.
						// Clearing showToast stops the runnable that is already posted from
						// showing its hint afterwards.
						if (secondClick - firstClick < 500) {// 双击时间符合
							count = 0;
							firstClick = 0;
							secondClick = 0;
							showToast = false;
							Intent intent = new Intent(RemindView.this, FeedMessageView.class);
							startActivity(intent);
							finish();

						}
					}
				}
				// Returning false leaves the touch event unconsumed.
				return false;
			}
		});
		mDeadLineText = (TextView) findViewById(R.id.remind_view_deadline);
		mDeadLineText.setText("截止时间:" + mDeadLine);

		mLeftTimeText = (TextView) findViewById(R.id.remind_view_lefttime);
		mLeftTimeText.setText(mLeftTime);

		mLeftTimeEndText = (TextView) findViewById(R.id.remind_view_lefttime_end);
		mLeftTimeEndText.setText(mLeftTimeEnd);

		mMessageText = (TextView) findViewById(R.id.remind_view_message);
		mMessageText.setText(mContent);

		mBtnIKnow = (Button) findViewById(R.id.remind_view_btn);
		mBtnIKnow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (EClassApplication) getApplicationContext();
		FlowerCollector.setUserID(this, app.getCurrentUser().getUserId());
		// Registers this instance with the application; onDestroy sets it back to null.
		app.setRemindViewCreate(this);
		mMsg = getIntent().getStringExtra("message");
		getData(mMsg);
		// Must exist before the first tap, because the touch listener posts its delayed runnable
		// here.
		mHandler = new Handler();
		// Dismisses the keyguard, turns the screen on and keeps it on, and shows this activity
		// over the lock screen.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		this.setContentView(R.layout.remind_view);
		initUI();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		app.setRemindViewCreate(null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Posted so it runs after layout, when getLineCount reflects the wrapped text. A message
		// of exactly two lines is switched to left alignment.
		mMessageText.post(new Runnable() {
			@Override
			public void run() {
				if (mMessageText.getLineCount() == 2) {
					mMessageText.setGravity(Gravity.LEFT);
				}
			}
		});
	}
}
