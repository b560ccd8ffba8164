/*
 * A comment bar with picture, voice-recorder and video attachment buttons plus an optional
 * text-message reminder row. The attachment type attribute decides at inflation whether the video
 * button exists, and setAttachListeners must be called before the buttons respond to clicks. The
 * reminder is fixed at 20:00 and is worded for today or tomorrow depending on
 * DateUtil.beyondCurrTime.
 */
package com.iflytek.eclass.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.eclass.AppResourceIds;
import com.iflytek.eclass.R;
import com.iflytek.eclass.models.PicModel;
import com.iflytek.eclass.utilities.DateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 *此类为评论的公共页面
 */
public class BottomCommentView extends	LinearLayout {

	Context context;
	
	private ImageView picButton;

	private ImageView recorderButton;

	private ImageView videoButton;

	/**
	 * Pictures picked for the comment; setmPiclist replaces this reference with the caller's list
	 * rather than copying entries.
	 */
	public ArrayList<PicModel> picList = new ArrayList<PicModel>();




	public TextView timeView;

	public ImageView noticeIcon;


	private LinearLayout messageLayout;

	private static final int ATTACH_TYPE_NO_VIDEO = 0;

	//默认有视频
	private static final int ATTACH_TYPE_DEFAULT = 1;




	Activity activity;

	/**
	 * Read from the first TweetAttachType attribute; any value other than ATTACH_TYPE_NO_VIDEO
	 * keeps the video button.
	 */
	public int attachType = ATTACH_TYPE_DEFAULT;

	public int extraFlag;




	public BottomCommentView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		this.initView(context, attrs);
	}

	public BottomCommentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.initView(context, attrs);
	}

	private void initView(Context context, AttributeSet attrs) {
		// Inflation must come first, since readAttributes hides videoButton and would otherwise
		// reach a null field.
		inflate(context, R.layout.bottom_comment_lay, this);

		picButton = (ImageView)findViewById(R.id.img_pic);
		recorderButton = (ImageView)findViewById(R.id.img_recorder);
		videoButton = (ImageView)findViewById(R.id.img_video);


		messageLayout = (LinearLayout)findViewById(R.id.img_message);
		timeView = (TextView)findViewById(R.id.send_notice_time);
		noticeIcon = (ImageView)findViewById(R.id.notice_time_img);

		this.readAttributes(attrs);

	}

	/***
	 * 读取初始化参数
	 * @param attrs
     */
	private void readAttributes(AttributeSet attrs) {
		TypedArray arr = this.getContext().obtainStyledAttributes(attrs, AppResourceIds.Styleable.TweetAttachType);
		this.attachType = arr.getInt(0, ATTACH_TYPE_DEFAULT);
		arr.recycle();
		switch (this.attachType) {
			//无视频
			case ATTACH_TYPE_NO_VIDEO:
				videoButton.setVisibility(View.GONE);
				break;
			default:
				break;
		}
	}

	/**
	 * Turns off clicks and shows the disabled icons; enableAttachments restores clicks and the
	 * selector icons.
	 */
	public void disableAttachments() {
		this.recorderButton.setClickable(false);
		this.recorderButton.setImageDrawable(this.getResources().getDrawable(R.drawable.ico_recorder_dis));
		this.videoButton.setClickable(false);
		this.videoButton.setImageDrawable(this.getResources().getDrawable(R.drawable.ico_vedio_dis));
		this.picButton.setClickable(false);
		this.picButton.setImageDrawable(this.getResources().getDrawable(R.drawable.ico_pic_dis));
	}

	public void enableAttachments() {
		this.recorderButton.setClickable(true);
		this.recorderButton.setImageDrawable(this.getResources().getDrawable(R.drawable.ico_recorder_selector));
		this.picButton.setClickable(true);
		this.picButton.setImageDrawable(this.getResources().getDrawable(R.drawable.ico_pic_selector));
		this.videoButton.setClickable(true);
		this.videoButton.setImageDrawable(this.getResources().getDrawable(R.drawable.ico_video_selector));
	}

	/**
	 * Each button gets a listener built around this view; the host activity is stored first, and
	 * tweetType goes only to the picture listener.
	 */
	public void setAttachListeners(Activity attachHost, int tweetType) {
		this.activity = attachHost;
		this.picButton.setOnClickListener(new AlbumClickListener(this, tweetType));
		this.recorderButton.setOnClickListener(new MediaRecordClickListener(this));
		this.videoButton.setOnClickListener(new ShootingClickListener(this));
		this.messageLayout.setOnClickListener(new MessageTimeClickListener(this));
	}

	/**
	 * The video button is hidden in both cases; only teachers see the reminder row, and the label
	 * is recomputed on each call.
	 */
	public void showMessageNotice(boolean isTeacher) {
		this.videoButton.setVisibility(View.GONE);
		if (isTeacher) {
			this.messageLayout.setVisibility(View.VISIBLE);
		} else {
			this.messageLayout.setVisibility(View.GONE);
		}
		updateNoticeTime();
	}

	public void setmPiclist(ArrayList<PicModel> mPiclist) {
		this.picList = mPiclist;
	}

	public ArrayList<PicModel> getmPiclist() {
		return picList;
	}

	/**
	 * Builds the current date in yyyy-MM-dd followed by 20:00; when beyondCurrTime returns true
	 * the label reads today's 20:00, otherwise tomorrow's. A failure leaves the label as it was.
	 */
	public void updateNoticeTime() {

		Date curDate = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String curDateStr = sdf.format(curDate);
		String msgTime = "" + curDateStr + " 20:00"; //自定义时间;
		try {
			if (DateUtil.beyondCurrTime(msgTime)) {
				this.setMsgTime("今日20:00");
			} else {
				this.setMsgTime("明日20:00");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Same check as updateNoticeTime, but a failure counts as true.
	 */
	public boolean isBeyondNoticeTime() {
		Date curDate = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String curDateStr = sdf.format(curDate);
		String msgTime = "" + curDateStr + " 20:00"; //自定义时间;
		boolean beyondCurrTime = true;
		try {
			beyondCurrTime =  DateUtil.beyondCurrTime(msgTime);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return beyondCurrTime;
	}

	/**
	 * 隐藏message选择的item
	 */
	public void hideMessageNotice() {
		this.messageLayout.setVisibility(View.GONE);
	}

	/**
	 * Returns the label text, including the 短信提醒 suffix that setMsgTime adds, or the default
	 * prompt.
	 */
	public String getTime() {
		return timeView.getText().toString();
	}

	/**
	 * An empty value restores the grey default prompt and unselected icon; any other value gets
	 * the 短信提醒 suffix and highlighting, so 今日20:00 becomes 今日20:00短信提醒.
	 */
	public void setMsgTime(String msgTime) {
		if (TextUtils.isEmpty(msgTime)) {
			this.timeView.setText(this.getResources().getString(R.string.homepage_send_message_time));
			this.timeView.setTextColor(this.getResources().getColor(R.color.color_999));
			this.noticeIcon.setBackgroundResource(R.drawable.ico_message_selector);
		} else {
			this.timeView.setText(msgTime + "短信提醒");
			this.timeView.setTextColor(this.getResources().getColor(R.color.banner_color));
			this.noticeIcon.setBackgroundResource(R.drawable.ico_message_selected);
		}
	}
}
