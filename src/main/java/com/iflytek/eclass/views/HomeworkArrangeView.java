/*
 * Lets a user compose and post a homework assignment with a title, content, optional deadline,
 * visibility level, online-submission and oral-evaluation switches, and either one recording
 * (optionally with an image) or up to nine pictures. The post button runs homeworkAssign, which
 * checks the content and calls generateAssignModel. That method checks the title, works out the
 * deadline and gathers the attachments through generateAttachments. uploadAttachmentsThread then
 * sends the files on a worker thread while a 60-second Timer races it, and both report to mHandler
 * with the attempt's serial so results from older attempts are dropped. On success,
 * jsonFromArrangeResult combines the server's ids with the screen's state into a FeedModel, and
 * the handler posts it on EventBus. The shared `from` field records the active attachment kind and
 * drives both the icons' enabled state and what generateAttachments collects.
 */
package com.iflytek.eclass.views;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.iflytek.eclass.R;
import com.iflytek.eclass.adapters.DeletablePicGridAdapter;
import com.iflytek.eclass.common.ApiUrls;
import com.iflytek.eclass.event.Message2;
import com.iflytek.eclass.event.MessageCodes;
import com.iflytek.eclass.models.AlbumListModel;
import com.iflytek.eclass.models.AvatarModel;
import com.iflytek.eclass.models.ClazzModel;
import com.iflytek.eclass.models.FeedAttachmentModel;
import com.iflytek.eclass.models.FeedLabelModel;
import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.models.HomeworkAssignGetModel;
import com.iflytek.eclass.models.PicModel;
import com.iflytek.eclass.models.UserClazzModel;
import com.iflytek.eclass.models.UserModel;
import com.iflytek.eclass.models.requestModel.AttachInfoModel;
import com.iflytek.eclass.models.requestModel.RequestAssignModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.DateUtil;
import com.iflytek.eclass.utilities.DialogUtil;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.utilities.NetAlertEnum;
import com.iflytek.eclass.utilities.StringUtils;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.eclass.views.dialog.DeadlinePickerDialog;
import com.iflytek.eclass.views.dialog.HomeworkOralBookDialog;
import com.iflytek.eclass.views.dialog.LoadingDialog2;
import com.iflytek.eclass.views.dialog.ThreeChoiceDialog;
import com.iflytek.eclass.views.dialog.TwoButtonDialog;
import com.iflytek.eclass.widget.AudioPlayView;
import com.iflytek.sunflower.FlowerCollector;
import com.iflytek.utilities.MyGridView;
import com.iflytek.utilities.NetworkUtil;
import com.iflytek.utilities.SlipButton;
import com.iflytek.utilities.album.AlbumItem;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.jsoup.helper.StringUtil;

import de.greenrobot.event.EventBus;

public class HomeworkArrangeView extends InsideActivity {
	EClassApplication app;
	InputMethodManager imm;

	/**
	 * Checked against the trimmed content in homeworkAssign, so leading and trailing spaces do not
	 * count toward the limit.
	 */
	private final int MAXCONTENT = 500; // 限制输入最大字符个数

	/**
	 * Each id here becomes a bare UserModel receiver in addReceiverInfo.
	 */
	private List<String> selectedUserList = new ArrayList<String>();
	/**
	 * Replaced in onCreate by the intent's "classIds" extra, then sent as the request's classes
	 * and matched against the app's class list in generateClasses.
	 */
	private ArrayList<String> selectedClassList = new ArrayList<String>();

	private RelativeLayout homework_online_lay, homework_oral_evaluation;

	/**
	 * Sent as the request's pubLevel and passed to the chooser as its checked option; mode 1 also
	 * makes the deadline picker open with needTime false.
	 */
	int mPublicMode = 0; // 0为公开 1为稍后公开 2为私密

	RelativeLayout mAttchmentsImagesRl;
	private RelativeLayout mChooseDeadLineIcon;

	LinearLayout mAttchmentsRecordRl, mAttchmentsOnlyRecordRl;

	TextView mPublicTypeText, homework_message_text;

	private EditText mHomeWorkTitleEdit;
	EditText mHomeworkContentEdit;

	private LinearLayout mRecordLayout, mOnlyRecordLayout;

	ImageView mPicImage, mRecordImage;
	private ImageView mAttchmentsImagesImage, mOnlyRecordDeleteImg,
			mRecordDeleteImg, mDeleteImages;

	TwoButtonDialog mChooseDialog;

	private FeedModel newFeed = new FeedModel();

	DeadlinePickerDialog mChooseTimeDialog;
	ThreeChoiceDialog mChooseCancelDialog;
	LoadingDialog2 mLoadingDialog;
	AudioPlayView recordWithPic, singleAudioView;

	/**
	 * Files to upload, filled by generateAttachments; uploadAttachmentsThread copies it before
	 * starting, so clearing it in mHandler does not affect a running upload.
	 */
	final List<File> attachments = new ArrayList<File>();
	/**
	 * One entry per file in attachments, in the same order, built by generateAttachments and sent
	 * inside the request model.
	 */
	private List<AttachInfoModel> attachInfoList = new ArrayList<AttachInfoModel>();
	/**
	 * Display models for the new feed, built alongside attachments and attached in
	 * generateFeedModel.
	 */
	ArrayList<FeedAttachmentModel> attachs = new ArrayList<FeedAttachmentModel>();

	LinearLayout mDeadLineTimeLayout;

	private TextView mPostHomeWorkText;
	TextView mDeadlineDateText, mDeadlineTimeText;

	/**
	 * Latest upload thread; interrupted when a new attempt starts or when the timeout timer fires.
	 */
	Thread postThread;

	// Serial of the latest upload attempt; each upload thread tags its messages with its own.
	int postSerial = 0;

	/**
	 * The deadline picker's confirm button, shared by every place that opens the picker. The
	 * picker's date carries its own year, and the time gets ":00" added for whole seconds. A time
	 * that is not later than now keeps the dialog open and shows a toast.
	 */
	private final DialogInterface.OnClickListener deadlineOkListener = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			String t = mChooseTimeDialog.getSelectedFullDate() + " "
					+ mChooseTimeDialog.getSelectedTime()
					+ ":00";
			try {
				if (DateUtil.beyondCurrTime(t)) {
					mDeadLineTimeLayout
							.setVisibility(View.VISIBLE);
					mDeadlineDateText.setText(mChooseTimeDialog
							.getSelectedFullDate());
					mDeadlineTimeText.setText(mChooseTimeDialog
							.getSelectedTime());
					dialog.dismiss();
				} else {
					ToastUtil
							.showNoticeToast(
									HomeworkArrangeView.this,
									getResources()
											.getString(
													R.string.before_curr_time));
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}

		}
	};

	/**
	 * Picture grid items. After each refresh a PicModel with from 0 is kept as the last entry as
	 * the grid's add cell; 1 marks camera pictures and 2 album pictures.
	 */
	public ArrayList<PicModel> mPiclist = new ArrayList<PicModel>();

	/**
	 * Filled from the "hangupIds" extra in onCreate and joined with commas into both the assign
	 * request and the state update sent in onDestroy.
	 */
	private List<String> mHangupIdsList = new ArrayList<String>();

	/**
	 * Reset at the start of each attempt; the first of success, failure or timeout sets it, so
	 * only one outcome is shown per attempt.
	 */
	boolean isFinished = false;

	private ImageView mDeleteRecord, mDeleteRecordImg;
	private MyGridView mPicgrid;
	DeletablePicGridAdapter mPicadapter;
	private String volumeCache, gradeCache, editionCache;
	/**
	 * content holds the filtered, unencoded text set in generateAssignModel and reused by
	 * generateFeedModel; title holds the URL-encoded title.
	 */
	private String content, title = "";
	/**
	 * Set by generateAssignModel to the date text, a space, the time text and ":00", or null when
	 * the time text is the "no time" string.
	 */
	private String deadTime;
	boolean hasDeleteAttchments = true;

	/**
	 * Together these set commitType (1 online, 2 otherwise) and type (5 only when both are on) in
	 * the request and in the local feed.
	 */
	boolean isOnlineHomeWork = true, isOralEva = false;
	private SlipButton homework_setting_btn, oral_evaluation_btn;

	View divider_line;

	// 图片适配器的删除回调
	private DeletablePicGridAdapter.AttachDeleteListener callBack;

	private static final int MSG_SUCCESS = 0;// 获取成功的标识
	private static final int MSG_FAILURE = 1;// 获取失败的标识
	private static final int TIME_OUT = 2;// 超时的标识
	/**
	 * Milliseconds before the timer reports TIME_OUT: 60000 ms is 60 seconds.
	 */
	private static final int TIME_LIMIT = 60000;
	private static final String TAG = "HomeworkArrangeView";
	/**
	 * Intent keys and `from` values shared with the recorder and picture screens; `from` is
	 * compared against FROM_RECORD, FROM_ALBUM and FROM_CAMERA.
	 */
	public static final String FROM_TYPE = "from_type";
	public static final String FROM_CAMERA = "from_camera";
	public static final String FROM_ALBUM = "from_album";
	public static final String FROM_RECORD = "from_record";
	public static final String URLS = "urls";
	private String recordImageUrl = "";
	private String recordName = "";
	private String recordUrl = "";
	private long recordLength = 0;
	public final static int RESULT_CODE = 1001;
	/**
	 * Empty means no attachment is selected; quitView treats a non-empty value as unsaved work.
	 */
	public String from = "";
	private FeedModel mFromModel;
	private HomeworkOralBookDialog bookDialog;
	private SharedPreferences preferences;

	/**
	 * A new Timer is created for each upload attempt.
	 */
	Timer timer;

	/**
	 * Handles the back view: it hides the keyboard first, then runs the same unsaved-work check as
	 * the hardware back key.
	 */
	public void buttonClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

			quitView();

			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.homework_arrange);

		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		app = (EClassApplication) getApplication();
		// Tags analytics with the current user's id before any UI work.
		FlowerCollector.setUserID(this, app.getCurrentUser().getUserId());

		initUI();

		selectedClassList = getIntent().getStringArrayListExtra("classIds");

		getHangupIds();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		RequestParams rp = new RequestParams();
		// Ids are joined with commas, for example ["a","b"] becomes "a,b".
		rp.put("hangupIds", StringUtil.join(mHangupIdsList, ","));
		app.getClient().get(
				this,
				ApiUrls.HOMEWORK_ASSIGN_STATE_UPDATE_URL + "&access_token="
						+ app.getToken(), rp, new TextHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String response) {
						Gson gson = new Gson();
						HomeworkAssignState state = gson.fromJson(response,
								HomeworkAssignState.class);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String response, Throwable e) {

					}
				});

		DialogUtil.cancelDialog(mLoadingDialog);
		DialogUtil.cancelDialog(mChooseDialog);
		DialogUtil.cancelDialog(mChooseCancelDialog);
		DialogUtil.cancelDialog(mChooseTimeDialog);
		if (timer != null) {
			timer.cancel();
		}
	}

	@Override
	public final boolean onKeyDown(final int keyCode, final KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			quitView();
			return true;
		} else {
			return false;
		}
	}

	// 布置作业
	public void homeworkAssign() {
		if (!NetworkUtil.isNetworkAvailable()) {
			NetAlertEnum.NO_NET.showToast();
			return;
		}

		isFinished = false;

		// Trimmed text is used only for the checks; generateAssignModel reads the untrimmed text
		// again for the request.
		String et = mHomeworkContentEdit.getText().toString().trim();
		int LenContent = et.length();

		// 算出输入长度
		if (LenContent > MAXCONTENT) {
			// 如果输入超过长度则提示用户
			ToastUtil
					.showNoticeToast(
							this,
							getResources().getString(
									R.string.feed_content_overlimit));
			return;
		}

		// 判断提交的内容是否为空字符串
		if (StringUtils.isEmpty(et)) {
			ToastUtil
					.showNoticeToast(this,
							getResources().getString(R.string.homework_no_content));

			return;
		}

		Map<String, String> params = new HashMap<String, String>();
		// "method" picks the server operation; the JSON model goes in "assignModel", URL-encoded
		// as UTF-8 because this map later builds the request URL.
		params.put("method", "homeworkex.assign");
		RequestAssignModel generateAssignModel = generateAssignModel();
		// Null means the title check failed and a toast is already shown.
		if (generateAssignModel == null)
			return;
		Gson gson = new Gson();
		String json = gson.toJson(generateAssignModel);
		try {
			params.put("assignModel", URLEncoder.encode(json, "utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		showLoadingDialog(getResources().getString(R.string.post_ing));
		// Stops an earlier upload thread; its messages would be ignored anyway because the serial
		// changes.
		if (postThread != null) {
			postThread.interrupt();
		}
		uploadAttachmentsThread(params);
	}

	public void initUI() {

		mChooseDeadLineIcon = (RelativeLayout) findViewById(R.id.deadline_ico);

		mHomeWorkTitleEdit = (EditText) findViewById(R.id.homework_name);
		mDeadLineTimeLayout = (LinearLayout) findViewById(R.id.deadline_dt);
		mHomeworkContentEdit = (EditText) findViewById(R.id.post_description);

		mDeadlineDateText = (TextView) findViewById(R.id.deadline_date);
		mDeadlineTimeText = (TextView) findViewById(R.id.deadline_time);

		mPublicTypeText = (TextView) findViewById(R.id.ispublic_content);

		mRecordImage = (ImageView) findViewById(R.id.icon_recorder);
		mPicImage = (ImageView) findViewById(R.id.icon_pic);

		mOnlyRecordLayout = (LinearLayout) findViewById(R.id.attchments_only_record_layout);
		mRecordLayout = (LinearLayout) findViewById(R.id.attchments_record_layout);

		recordWithPic = (AudioPlayView) findViewById(R.id.record_with_pic);
		singleAudioView = (AudioPlayView) findViewById(R.id.single_audio_view);
		mOnlyRecordDeleteImg = (ImageView) findViewById(R.id.btn_delete_record);

		mPicgrid = (MyGridView) findViewById(R.id.picgrid);
		mPostHomeWorkText = (TextView) findViewById(R.id.post_save);

		mRecordDeleteImg = (ImageView) findViewById(R.id.btn_delete_record_img);

		mAttchmentsOnlyRecordRl = (LinearLayout) findViewById(R.id.attchments_only_record_layout);
		mAttchmentsRecordRl = (LinearLayout) findViewById(R.id.attchments_record_layout);
		mAttchmentsImagesRl = (RelativeLayout) findViewById(R.id.attchments_images_layout);
		mAttchmentsImagesImage = (ImageView) findViewById(R.id.attchments_images_img);

		mDeleteRecord = (ImageView) findViewById(R.id.btn_delete_record);
		mDeleteRecordImg = (ImageView) findViewById(R.id.btn_delete_record_img);
		mDeleteImages = (ImageView) findViewById(R.id.btn_delete_imgs);

		homework_setting_btn = (SlipButton) findViewById(R.id.homework_btn);
		homework_message_text = (TextView) findViewById(R.id.homework_message_text);
		homework_online_lay = (RelativeLayout) findViewById(R.id.homework_online_lay);
		choose_isOnline_layout = (LinearLayout) findViewById(R.id.online_layout);
		// Starts in the online state to match isOnlineHomeWork's initial true; turning the switch
		// off hides the online options and shows the divider.
		homework_message_text.setText("学生需提交语音、图片、视频或文字等反馈");
		homework_setting_btn
				.setOnChangedListener(new SlipButton.OnChangedListener() {
					@Override
					public void OnChanged(boolean CheckState) {
						if (CheckState == true) {
							choose_isOnline_layout.setVisibility(View.VISIBLE);
							isOnlineHomeWork = true;
							divider_line.setVisibility(View.GONE);
							homework_message_text
									.setText("学生需提交语音、图片、视频或文字等反馈");
						} else {
							choose_isOnline_layout.setVisibility(View.GONE);
							isOnlineHomeWork = false;
							divider_line.setVisibility(View.VISIBLE);
							homework_message_text
									.setText("开启后，学生需提交语音、图片、视频或文字等反馈");
						}
					}
				});

		homework_oral_evaluation = (RelativeLayout) findViewById(R.id.homework_oral_evaluation);
		oral_evaluation_btn = (SlipButton) findViewById(R.id.oral_evaluation_btn);
		// Starts off to match isOralEva's initial false.
		oral_evaluation_btn.setCheck(false);
		oral_evaluation_btn
				.setOnChangedListener(new SlipButton.OnChangedListener() {

					@Override
					public void OnChanged(boolean CheckState) {
						TextView oral_evaluation_text = (TextView) findViewById(R.id.oral_evaluation_text);
						if (CheckState == true) {
							isOralEva = true;
							oral_evaluation_text
									.setText("自动对学生提交的朗读作业进行评分");
						} else {
							isOralEva = false;
							oral_evaluation_text
									.setText("打开后将自动对学生提交的朗读作业进行评分");
						}
					}
				});

		divider_line = findViewById(R.id.divider_line);

		mDeleteRecord.setOnClickListener(onDeleteListener);

		mDeleteRecordImg.setOnClickListener(onDeleteListener);
		mDeleteImages.setOnClickListener(onDeleteListener);
		mHomeworkContentEdit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mHomeworkContentEdit.requestFocus();
				mHomeworkContentEdit.setCursorVisible(true);
			}
		});

		// Prefills the title with the weekday-based default from getHomeworkTitle.
		String homeworkTitle = getHomeworkTitle();
		mHomeWorkTitleEdit.setText(homeworkTitle);

		mPostHomeWorkText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With the "fromTask" extra set to true, the post button does nothing.
				if (!getIntent().getBooleanExtra("fromTask", false)) {
					homeworkAssign();
				}
			}
		});

		// Shared by the deadline icon and the deadline text. In "later public" mode the picker
		// opens with needTime false; otherwise with true. Its clear button sets the time text to
		// the "no time" string, which generateAssignModel and generateFeedModel read as no
		// deadline.
		View.OnClickListener setTime = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mPublicMode == 1) {
					showChooseTimeDialog(new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							mDeadlineDateText.setText("");
							mDeadlineTimeText
									.setText(getResources()
											.getString(
													R.string.homework_arrange_no_time));
							dialog.dismiss();

						}
					}, deadlineOkListener, false,
							getResources().getString(
									R.string.set_deadline_time));
				} else {
					showChooseTimeDialog(new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							mDeadlineDateText.setText("");
							mDeadlineTimeText
									.setText(getResources()
											.getString(
													R.string.homework_arrange_no_time));
							dialog.dismiss();

						}
					}, deadlineOkListener, true,
							getResources().getString(
									R.string.set_deadline_time));
				}
			}
		};
		mChooseDeadLineIcon.setOnClickListener(setTime);
		/* 设置时间 */
		mDeadLineTimeLayout.setOnClickListener(setTime);

		/* 公开 */
		mPublicTypeText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Three listeners map to public (0), later public (1) and private (2). Choosing
				// later public opens the deadline picker at once if no deadline is shown yet.
				showChooseCancelDialog(new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						mPublicMode = 0;
						mPublicTypeText.setText("公开");
						DialogUtil.cancelDialog(mChooseCancelDialog);

					}
				}, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						mPublicMode = 1;
						mPublicTypeText.setText("稍后公开");
						DialogUtil.cancelDialog(mChooseCancelDialog);

						if (mDeadLineTimeLayout.getVisibility() != View.VISIBLE) {
							showChooseTimeDialog(
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											mDeadlineDateText.setText("");
											mDeadlineTimeText
													.setText(getResources()
															.getString(
																	R.string.homework_arrange_no_time));
										}
									},
									deadlineOkListener, false,
									getResources().getString(
											R.string.set_deadline_time));
						}

					}
				}, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						mPublicMode = 2;
						mPublicTypeText.setText("私密");
						DialogUtil.cancelDialog(mChooseCancelDialog);

					}
				}, mPublicMode);

			}
		});

		/* 语音录制 */
		mRecordImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the recorder with from 7; its result returns to onActivityResult with
				// result code 20.
				Intent it = new Intent(HomeworkArrangeView.this,
						MediaRecordView.class);
				it.putExtra("from", 7);
				startActivityForResult(it, 0);
			}
		});

		// 图片
		mPicImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(HomeworkArrangeView.this,
						AlbumView.class);
				it.putExtra("from", AlbumView.FROM_HOMEWORK);
				if (mPiclist.size() > 0) {
					// The list includes the add cell, so with 4 pictures the size is 5 and maxnum
					// is 9 - 5 + 1 = 5, allowing 9 in total; with an empty list no maxnum is
					// passed.
					it.putExtra("maxnum", 9 - mPiclist.size() + 1);
				}
				startActivityForResult(it, 0);
			}
		});

		mOnlyRecordDeleteImg.setOnClickListener(onDeleteListener);
		mRecordDeleteImg.setOnClickListener(onDeleteListener);

		// 非老师角色
		if (!app.getCurrentUser().getRoleName().equals("teacher")) {
			mHomeworkContentEdit.setHint(getResources().getString(
					R.string.homework_arrange_tips));
		}

		// 图片适配器的删除回调
		callBack = new DeletablePicGridAdapter.AttachDeleteListener() {

			@Override
			public void deleteAttaches() {
			}

			@Override
			public void deleteAllAttaches() {
				hasDeleteAllPic();
			}
		};
	}

	// 语音录制和图片录制的删除点击事件监听
	View.OnClickListener onDeleteListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			hasDeleteAttchments = true;

			mAttchmentsOnlyRecordRl.setVisibility(View.GONE);
			mAttchmentsRecordRl.setVisibility(View.GONE);
			mAttchmentsImagesRl.setVisibility(View.GONE);
			from = "";

			singleAudioView.pauseIfCurrent();
			recordWithPic.pauseIfCurrent();

			mPicImage.setClickable(true);
			mPicImage.setImageDrawable(getResources().getDrawable(
					R.drawable.ico_pic_selector));

			mRecordImage.setClickable(true);
			mRecordImage.setImageDrawable(getResources().getDrawable(
					R.drawable.ico_recorder_selector));

		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == 20) {

			mPicImage.setClickable(false);
			mPicImage.setImageDrawable(getResources().getDrawable(
					R.drawable.ico_pic_dis));

			mRecordImage.setClickable(false);
			mRecordImage.setImageDrawable(getResources().getDrawable(
					R.drawable.ico_recorder_dis));

			recordImageUrl = data.getStringExtra("record_image");
			from = data.getStringExtra("from_type");
			recordName = data.getStringExtra("record_name");
			recordUrl = data.getStringExtra("record_url");
			recordLength = data.getLongExtra("record_length", 0l);

			// A recording with an image uses the combined layout; otherwise the audio-only layout
			// is shown.
			if (!StringUtil.isBlank(recordImageUrl)) {
				mOnlyRecordLayout.setVisibility(View.GONE);
				mRecordLayout.setVisibility(View.VISIBLE);
				recordWithPic.showImage(recordImageUrl, recordImageUrl);
				recordWithPic.setAudioInfo(recordLength, recordName, recordUrl,
						true);
			} else {
				mOnlyRecordLayout.setVisibility(View.VISIBLE);
				mRecordLayout.setVisibility(View.GONE);
				singleAudioView.setAudioInfo(recordLength, recordName,
						recordUrl, true);
			}
		} else if (resultCode == 30) {

			mRecordImage.setClickable(false);
			mRecordImage.setImageDrawable(getResources().getDrawable(
					R.drawable.ico_recorder_dis));

			mPicImage.setClickable(false);
			mPicImage.setImageDrawable(getResources().getDrawable(
					R.drawable.ico_pic_dis));
			from = data.getStringExtra("from_type");

			// Drops the trailing add cell before appending and then adds a new one, for example
			// [a, +] plus album [b, c] gives [a, b, c, +].
			if (mPiclist.size() > 0) {
				mPiclist.remove(mPiclist.size() - 1);
			}
			PicModel p;
			if (FROM_ALBUM.equals(from)) {

				for (String url : data.getStringArrayListExtra(URLS)) {
					p = new PicModel();
					p.setFrom(2);
					p.setUrl(url);

					mPiclist.add(p);
				}
			} else if (FROM_CAMERA.equals(from)) {
				for (String url : data.getStringArrayListExtra(URLS)) {
					p = new PicModel();
					p.setFrom(1);
					p.setUrl(url);

					mPiclist.add(p);
				}
			}
			p = new PicModel();
			p.setFrom(0);

			mPiclist.add(p);

			// A new adapter is built on each result instead of notifying the old one.
			mPicadapter = new DeletablePicGridAdapter(this, mPiclist, 1,
					callBack);

			mPicgrid.setAdapter(mPicadapter);

			mPicgrid.setOnItemClickListener(picgridItemclicklistener);

		} else if (resultCode == RESULT_OK && requestCode == 110) {
			// The pager returns the full list that remains, so the grid is rebuilt from it, with
			// every entry marked as album (2).
			mPiclist.clear();
			PicModel p;
			for (String url : data.getStringArrayListExtra(URLS)) {
				p = new PicModel();
				p.setFrom(2);
				p.setUrl(url);

				mPiclist.add(p);
			}
			p = new PicModel();
			p.setFrom(0);

			mPiclist.add(p);
			mPicadapter.notifyDataSetInvalidated();

			LogUtil.debug(TAG, "图片数量" + mPicadapter.getCount());
			// A count of 1 means only the add cell is left, so the list is emptied and both
			// pickers are enabled again.
			if (mPicadapter.getCount() == 1) {
				mPiclist.clear();
				mPicadapter.notifyDataSetInvalidated();
				mRecordImage.setClickable(true);
				mRecordImage.setImageDrawable(getResources().getDrawable(
						R.drawable.ico_recorder_selector));

				mPicImage.setClickable(true);
				mPicImage.setImageDrawable(getResources().getDrawable(
						R.drawable.ico_pic_selector));
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	};

	/**
	 * DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes the array; for
	 * example Wednesday is 4, giving index 3, "周三".
	 */
	public static String getWeekOfDate() {
		Date date = new Date();
		String[] weekDaysName = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		int dayIndex = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		if (dayIndex < 0) {
			dayIndex = 0;
		}
		return weekDaysName[dayIndex];
	}

	/**
	 * When "isStudent" is set, the subject comes from the stored subject list and the "subject"
	 * extra; otherwise it comes from the first class, unless that name is empty or the literal
	 * text "null". With no classes the title is just the weekday plus "作业".
	 */
	private String getHomeworkTitle() {
		String defaultTitle = getWeekOfDate() + "作业";
		if (getIntent().getBooleanExtra("isStudent", false)) {
			SharedPreferences locationSp;
			locationSp = getSharedPreferences("subjectListInfo",
					Context.MODE_PRIVATE);
			defaultTitle = getWeekOfDate()
					+ getSubjectName(locationSp,
							getIntent().getStringExtra("subject")) + "作业";
		} else {
			if (app.getClassList().size() > 0) {
				LogUtil.debug(TAG,
						"默认学科"
								+ app.getClassList().get(0).getSubjectName());
				if (!StringUtils.isEmpty(app.getClassList().get(0)
						.getSubjectName())
						&& !app.getClassList().get(0).getSubjectName()
								.equals("null")) {
					defaultTitle = getWeekOfDate()
							+ app.getClassList().get(0).getSubjectName() + "作业";
				} else {
					defaultTitle = getWeekOfDate() + "作业";
				}
			}
		}
		return defaultTitle;
	}

	/**
	 * 通过code 获取 学科名称
	 */

	public String getSubjectName(SharedPreferences sp, String code) {
		String result = "";
		try {
			JSONTokener jsonParser = new JSONTokener(sp.getString("result", ""));
			// 此时还未读取任何json文本，直接读取就是一个JSONObject对象。

			JSONObject jsonObject = (JSONObject) jsonParser.nextValue();

			JSONArray jsonObjectSub = jsonObject.getJSONArray("result");
			for (int i = 0; i < jsonObjectSub.length(); i++) {
				JSONObject resultObject = jsonObjectSub.getJSONObject(i);

				if (resultObject.get("code").equals(code)) {
					result = resultObject.getString("name");
				}
			}
			return result;
		} catch (Exception e) {
			return result;
		}

	}

	/**
	 * Closes any earlier chooser so only one is open; mChooseCancelDialog always points to the
	 * visible one, which the option listeners cancel.
	 */
	final void showChooseCancelDialog(DialogInterface.OnClickListener btn1,
			DialogInterface.OnClickListener btn2,
			DialogInterface.OnClickListener btn3, int checked) {
		DialogUtil.cancelDialog(mChooseCancelDialog);

		mChooseCancelDialog = DialogUtil.createChooseCancelDialog(
				HomeworkArrangeView.this, btn1, btn2, btn3, checked);
		mChooseCancelDialog.show();
	}

	private void showChooseDialog(String title, String positiveBtnText,
			String negativeBtnText, DialogInterface.OnClickListener ok,
			DialogInterface.OnClickListener cancel) {
		DialogUtil.cancelDialog(mChooseDialog);

		mChooseDialog = DialogUtil.createChooseDialog(HomeworkArrangeView.this,
				title, positiveBtnText, negativeBtnText, ok, cancel);

		mChooseDialog.show();
	}

	/**
	 * Replaces any open picker. deadlineOkListener reads mChooseTimeDialog, so the field must hold
	 * this new dialog before its OK button is pressed.
	 */
	final void showChooseTimeDialog(DialogInterface.OnClickListener clean,
			DialogInterface.OnClickListener ok, boolean needTime, String title) {

		DialogUtil.cancelDialog(mChooseTimeDialog);

		mChooseTimeDialog = DialogUtil.createChooseTimeDialog(this, clean, ok,
				needTime, title, 22, 0, true);
		mChooseTimeDialog.show();

	}

	/**
	 * Only one loading dialog exists at a time; mHandler cancels it when the attempt ends.
	 */
	private void showLoadingDialog(String msg) {
		DialogUtil.cancelDialog(mLoadingDialog);
		mLoadingDialog = DialogUtil.createLoadingDialog(this, msg);
		mLoadingDialog.show();

	}

	/**
	 * Built on the main thread, so messages from the upload thread and the timer are handled
	 * there. Messages from earlier attempts are ignored; attachments is cleared on every message
	 * of the current attempt.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			if (msg.arg1 != postSerial) {
				return;
			}
			imm.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), 0);
			// Runs for success, failure and timeout, so a later attempt starts from whatever
			// generateAttachments rebuilds.
			attachments.clear();
			switch (msg.what) {
			case MSG_SUCCESS:

				if (!isFinished) {
					FeedModel feed = (FeedModel) msg.obj;
					DialogUtil.cancelDialog(mLoadingDialog);
					ToastUtil.showHookToast(HomeworkArrangeView.this,
							getResources().getString(R.string.post_success));

					if (!getIntent().getBooleanExtra("fromTask", false)) {
						EventBus.getDefault().post(
								new Message2(MessageCodes.HOMEWORK_ASSIGNED, feed));
						EventBus.getDefault().post(
								new Message2(MessageCodes.FEED_PUBLISHED, feed));
					}else{
						EventBus.getDefault().post(new Message2(MessageCodes.HOMEWORK_REPOSTED, feed));
					}

					 // Success finishes the screen. Success and failure cancel the timer so no
					 // timeout follows; the timeout branch cancels it so its thread ends.
					 finish();
					isFinished = true;
					timer.cancel();
				}
				break;

			case MSG_FAILURE:
				if (!isFinished) {
					DialogUtil.cancelDialog(mLoadingDialog);
					ToastUtil.showErrorToast(HomeworkArrangeView.this,
							getResources().getString(R.string.post_failed));
					isFinished = true;
					timer.cancel();
				}

				break;

			case TIME_OUT:
				if (!isFinished) {
					DialogUtil.cancelDialog(mLoadingDialog);
					ToastUtil.showErrorToast(HomeworkArrangeView.this,
							getResources().getString(R.string.post_timeout));
					isFinished = true;
					timer.cancel();
				}

				break;

			default:
				break;
			}
		}

	};
	/**
	 * Tapping a picture opens the pager with every real picture (from not 0) at the tapped index
	 * and request code 110; tapping the last cell, the add cell, opens the album for more
	 * pictures.
	 */
	private AdapterView.OnItemClickListener picgridItemclicklistener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int i,
				long l) {
			if (i != mPicadapter.getCount() - 1) {
				final Intent startAlbumPagerIntent = new Intent(
						HomeworkArrangeView.this, AlbumPagerView.class);
				ArrayList<AlbumItem> imagesUrlList = new ArrayList<AlbumItem>();
				AlbumItem item;
				for (PicModel p : mPiclist) {
					item = new AlbumItem();
					item.setPath(p.getUrl());
					item.setSelected(true);
					if (p.getFrom() != 0) {
						imagesUrlList.add(item);
					}

				}
				AlbumListModel.setList(imagesUrlList);
				startAlbumPagerIntent
						.putExtra("from", AlbumView.FROM_POSTVIEW);
				startAlbumPagerIntent.putExtra("image_index", i);
				startActivityForResult(startAlbumPagerIntent, 110);

			} else {
				// A count above 9 means nine pictures plus the add cell, so no more may be added.
				if ((mPicadapter.getCount()) > 9) {
					Toast.makeText(HomeworkArrangeView.this, "您不能上传超过9张图片",
							0).show();
				} else {
					Intent it = new Intent(HomeworkArrangeView.this,
							AlbumView.class);
					it.putExtra("maxnum", 9 - mPiclist.size() + 1);
					it.putExtra("from", AlbumView.FROM_HOMEWORK);
					startActivityForResult(it, 0);
				}
			}
		}
	};

	/* 上传附件 */
	private void uploadAttachmentsThread(final Map<String, String> params) {
		// Each attempt takes the next serial, and the worker and the timer both tag their messages
		// with it.
		final int serial = ++postSerial;
		final List<File> files = new ArrayList<File>(attachments);

		postThread = new Thread(new Runnable() {

			@Override
			public void run() {
				// Gives the worker thread a Looper before the upload runs on it.
				Looper.prepare();

				// The screen size is passed to NetworkUtil.uploadFiles along with the files.
				WindowManager wm = getWindowManager();
				@SuppressWarnings("deprecation")
				int width = wm.getDefaultDisplay().getWidth();
				@SuppressWarnings("deprecation")
				int height = wm.getDefaultDisplay().getHeight();
				HttpURLConnection connection = null;
				try {
					URL url = new URL(ApiUrls.buildSecondaryUrl(params)
							+ "&access_token=" + app.getToken());
					connection = (HttpURLConnection) url.openConnection();
				} catch (Exception e1) {
					e1.printStackTrace();
				}

				String response = NetworkUtil.uploadFiles(connection, "", "", "", files,
						width, height);
				try {
					// An empty response counts as failure; any exception while parsing a non-empty
					// response also reports failure.
					if (response.equals("")) {
						connection.disconnect();
						mHandler.obtainMessage(MSG_FAILURE, serial, 0).sendToTarget();
					} else {
						jsonFromArrangeResult(response, serial, connection);
					}
				} catch (Exception e) {
					connection.disconnect();
					mHandler.obtainMessage(MSG_FAILURE, serial, 0).sendToTarget();
				}
			}

		});

		postThread.start();

		// Fires once after TIME_LIMIT. It sends TIME_OUT with this attempt's serial and interrupts
		// whichever thread postThread holds at that moment.
		timer = new Timer();
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				android.os.Message message = new android.os.Message();
				message.what = TIME_OUT;
				message.arg1 = serial;
				mHandler.sendMessage(message);
				if (postThread != null) {
					postThread.interrupt();
				}
			}
		}, TIME_LIMIT);
	}

	// 根据返回的结果，转化为FeedModel
	final void jsonFromArrangeResult(String jObject, int serial, HttpURLConnection connection) {
		Gson gson = new Gson();
		if (app.getCurrentUser().getRoleName().equals("teacher")) {
			FeedTeaResult result = gson.fromJson(jObject, FeedTeaResult.class);

			if (result.statusCode != 0) {
				// 再判断是否出现在返回的statusCode不为0的情况
				connection.disconnect();
				mHandler.obtainMessage(MSG_FAILURE, serial, 0).sendToTarget();
			} else {
				FeedModel newFeed = generateFeedModel(result.result.feedId,
						app.getCurrentUser(), result.result.homeworkAssignId);
				mHandler.obtainMessage(MSG_SUCCESS, serial, 0, newFeed).sendToTarget();
			}
		} else {

			FeedStuResult feedResult = gson.fromJson(jObject, FeedStuResult.class);

			if (feedResult.statusCode != 0) {
				connection.disconnect();
				mHandler.obtainMessage(MSG_FAILURE, serial, 0).sendToTarget();
			} else {
				UserModel mUserModel = generateUserModel(feedResult.result);

				FeedModel newFeed = generateFeedModel(feedResult.result.feedId,
						mUserModel, feedResult.result.homeworkAssignId);
				mHandler.obtainMessage(MSG_SUCCESS, serial, 0, newFeed).sendToTarget();
			}
		}

	}

	// 生成FeedModel对象
	private FeedModel generateFeedModel(final int feedId, UserModel model,
			final int assignId) {
		FeedModel newFeed = new FeedModel();
		newFeed.setId(feedId);
		newFeed.setContent(content);
		newFeed.setFromApp(1);
		newFeed.setCreateTime(System.currentTimeMillis());
		if (mDeadlineTimeText.getText().toString()
				.equals(getResources().getString(R.string.homework_arrange_no_time))) {
			newFeed.setDeadline(null);
		} else {
			newFeed.setDeadline(deadTime);
		}

		ArrayList<ClazzModel> classList = new ArrayList<ClazzModel>();
		generateClasses(classList);
		newFeed.setClazzs(classList);

		HomeworkAssignGetModel homeworkAssignNewModel = new HomeworkAssignGetModel();
		generateHomeworkAssignNewModel(homeworkAssignNewModel, assignId);
		// The single "作业" label is added only when online submission is off.
		if (!isOnlineHomeWork) {
			newFeed.setLabels(getLables());
		}
		newFeed.setHomeworkAssignNew(homeworkAssignNewModel);

		newFeed.setCurUser(model);
		newFeed.setOwner(model);
		newFeed.setTypeExt(1);
		newFeed.setAttachments(attachs);
		addReceiverInfo(newFeed);
		return newFeed;
	}

	/**
	 * Only the middle avatar size is filled from the response.
	 */
	private UserModel generateUserModel(StuResult result) {
		UserModel userModel = new UserModel();
		userModel.setUserId(result.creator);
		userModel.setUserName(result.userName);
		AvatarModel avatarModel = new AvatarModel();
		avatarModel.setMiddle(result.userAvatar);
		userModel.setAvatar(avatarModel);
		return userModel;
	}

	// 生成作业标签
	private ArrayList<FeedLabelModel> getLables() {
		ArrayList<FeedLabelModel> list = new ArrayList<FeedLabelModel>();
		FeedLabelModel labelModel = new FeedLabelModel();
		labelModel.setLabelId(1);
		labelModel.setLabelName("作业");
		list.add(labelModel);
		return list;
	}

	/*
	 * 描述：设置homeworkAssignNewModel数据
	 */
	private void generateHomeworkAssignNewModel(
			HomeworkAssignGetModel homeworkAssignNewModel, int assignId) {
		homeworkAssignNewModel.setContent(content);
		homeworkAssignNewModel.setTitle(mHomeWorkTitleEdit.getText()
				.toString().trim());
		// 是否为替人布置
		if (getIntent().getBooleanExtra("isStudent", false)) {
			homeworkAssignNewModel.setIsSubstitute(1);
			homeworkAssignNewModel
					.setSubstituteUserName(app.getCurrentUser().getUserName());
		} else {
			homeworkAssignNewModel.setIsSubstitute(0);
		}
		homeworkAssignNewModel.setSubstituteUserId(app.getCurrentUser()
				.getUserId());
		homeworkAssignNewModel.setCommitCout(0);
		if (mDeadlineTimeText.getText().toString()
				.equals(getResources().getString(R.string.homework_arrange_no_time))) {
			homeworkAssignNewModel.setDeadline(null);
		} else {
			homeworkAssignNewModel.setDeadline(deadTime);
		}
		homeworkAssignNewModel.setHomeworkAssignId(assignId);
		// Commit type is 1 for online submission and 2 otherwise. Type 5 requires both online
		// submission and oral evaluation, as in the request.
		homeworkAssignNewModel.setCommitType(isOnlineHomeWork ? 1 : 2);
		homeworkAssignNewModel.setType(isOnlineHomeWork && isOralEva ? 5 : 1);
	}

	// 生成班级中的ClassModel对象
	private void generateClasses(ArrayList<ClazzModel> classList) {
		for (int i = 0; i < selectedClassList.size(); i++) {
			for (int j = 0; j < app.getClassList().size(); j++) {
				if (selectedClassList.get(i).equals(
						app.getClassList().get(j).getClassId())) {
					ClazzModel clazz = new ClazzModel();
					clazz.setClassId(selectedClassList.get(i));
					clazz.setStudentCount(app.getClassList().get(j)
							.getStudentCount());
					clazz.setClassName(queryClassName(selectedClassList.get(i)));
					classList.add(clazz);
					break;
				}
			}
		}
	}

	// 学生端返回结果，封装成java对象
	class FeedStuResult {
		public StuResult result;
		public int statusCode;
		public String statusMsg;
	}

	class StuResult {
		public int feedId;
		public String creator;
		public String userName;
		public String userAvatar;
		public int homeworkAssignId;
	}

	// 学生端返回结果 end
	// 老师端返回结果，封装成java对象
	class FeedTeaResult {
		public TeaResult result;
		public int statusCode;
		public String statusMsg;
	}

	class TeaResult {
		public int feedId;
		public int homeworkAssignId;
	}

	/**
	 * Gson target for the state-update response in onDestroy.
	 */
	class HomeworkAssignState {
		boolean result;
		int statusCode;
		String statusMsg;
	}

	/*
	 * 描述:添加接收者信息
	 */
	private void addReceiverInfo(FeedModel feedModel) {
		ArrayList<UserModel> receivers = new ArrayList<UserModel>();
		UserModel receiver;
		for (int i = 0; i < selectedUserList.size(); i++) {
			receiver = new UserModel();
			receiver.setUserId(selectedUserList.get(i));
			receivers.add(receiver);
		}
		feedModel.setRecievers(receivers);
	}

	// 封装发布作业接口需要的RequestAssignModel对象
	private RequestAssignModel generateAssignModel() {
		RequestAssignModel model = new RequestAssignModel();
		model.setCreator(app.getCurrentUser().getUserId());
		model.setCommitType(isOnlineHomeWork ? 1 : 2);

		if (isOnlineHomeWork && isOralEva)
			model.setType(5);
		else {
			model.setType(1);
		}
		model.setFromApp(1);

		// A deadline is considered only while its layout is shown; a time not later than now is
		// replaced by DateUtil.getCurrTime() with ":00" appended.
		if (mDeadLineTimeLayout.getVisibility() == View.VISIBLE) {
			String t = mDeadlineDateText.getText().toString()
					+ " "
					+ mDeadlineTimeText.getText().toString()
					+ ":00";
			try {
				if (!DateUtil.beyondCurrTime(t)) {
					t = DateUtil.getCurrTime() + ":00";
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}

			if (!mDeadlineTimeText
					.getText()
					.toString()
					.equals(getResources().getString(R.string.homework_arrange_no_time))) {
				// Spaces are replaced with %20 for the request; deadTime keeps the readable form.
				model.setDeadLine(t.replace(" ", "%20"));
				this.deadTime = t;
			} else {
				deadTime = null;
			}
		}
		try {
			// The encoded title is what is sent; an encoding error leaves it empty, which leads to
			// the enter-title toast.
			title = java.net.URLEncoder.encode(mHomeWorkTitleEdit.getText()
					.toString().trim(), "UTF-8");

		} catch (Exception e) {
			title = "";
			e.printStackTrace();
		}

		Pattern namePattern = Pattern
				.compile("^([a-z]|[A-Z]|[0-9]|[\u2e80-\u9fff]|[\\p{P}]){1,20}$");
		Matcher m = namePattern.matcher(mHomeWorkTitleEdit.getText()
				.toString().replaceAll(" ", ""));
		if (title.equals("")) {
			ToastUtil.showNoticeToast(HomeworkArrangeView.this, getResources().getString(R.string.enter_title));
			return null;
		}
		else if (!m.matches()) {
			ToastUtil.showNoticeToast(HomeworkArrangeView.this, getResources().getString(R.string.error_text));
			return null;
		}

		// Attachments are rebuilt only after the title checks pass.
		generateAttachments();

		model.setTitle(title);

		model.setSubjectCode(getIntent().getStringExtra("subject"));

		model.setPubLevel(mPublicMode);

		if (getIntent().getBooleanExtra("isStudent", false)) {
			model.setSubstitue(true);
		} else {
			model.setSubstitue(false);
		}
		model.setHangupIds(StringUtil.join(mHangupIdsList, ","));

		model.setClasses(selectedClassList);

		model.setAttachInfoList(attachInfoList);

		content = mHomeworkContentEdit.getText().toString();

		try {
			// Re-decodes the bytes as UTF-8 and passes them through NetworkUtil.filterContent
			// before sending.
			content = NetworkUtil.filterContent(new String(content.getBytes(), "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		try {
			// Backslashes are doubled before URL encoding, so "a\b" is sent as the encoding of
			// "a\\b".
			model.setContent(URLEncoder.encode(content.replace("\\", "\\\\"),
					"utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		model.setSubstitueUid(app.getCurrentUser().getUserId());

		return model;
	}

	// 生成上传用的FeedAttachmentModel
	private ArrayList<FeedAttachmentModel> generateAttachments() {

		attachments.clear();
		attachInfoList.clear();
		attachs.clear();

		if (FROM_RECORD.equals(from)) {
			File file = new File(recordUrl);

			attachments.add(file);

			AttachInfoModel i = new AttachInfoModel(1, 0, recordLength, 0, 0);

			attachInfoList.add(i);
			attachs.add(new FeedAttachmentModel(file.getName(), recordUrl,
					recordUrl, recordUrl, 1, recordLength));

			if (!StringUtil.isBlank(recordImageUrl)) {
				file = new File(recordImageUrl);

				attachments.add(file);

				i = new AttachInfoModel(0, 0, 0, 1, 0);

				attachInfoList.add(i);

				attachs.add(new FeedAttachmentModel(file.getName(), "file://"
						+ recordImageUrl, "file://" + recordImageUrl, "file://"
						+ recordImageUrl, 0, 0));

			}

		} else if (FROM_ALBUM.equals(from) || FROM_CAMERA.equals(from)) {
			int size = 0;

			for (PicModel p3 : mPiclist) {
				if (p3.getFrom() == 0) {
					continue;
				}
				File file = new File(p3.getUrl());
				attachments.add(file);

				AttachInfoModel i = new AttachInfoModel(0, 0, 0, size, 0);

				attachInfoList.add(i);

				attachs.add(new FeedAttachmentModel(file.getName(), "file://"
						+ p3.getUrl(), "file://" + p3.getUrl(), "file://"
						+ p3.getUrl(), 0, 0));
				size++;
			}
		}

		return attachs;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		mRecordImage.setClickable(false);
		mRecordImage.setImageDrawable(getResources().getDrawable(
				R.drawable.ico_recorder_dis));

		mPicImage.setClickable(false);
		mPicImage.setImageDrawable(getResources()
				.getDrawable(R.drawable.ico_pic_dis));
		from = intent.getStringExtra("from_type");

		if (mPiclist.size() > 0) {
			mPiclist.remove(mPiclist.size() - 1);
		}
		PicModel p;
		if (FROM_ALBUM.equals(from)) {
			for (String url : intent.getStringArrayListExtra(URLS)) {
				p = new PicModel();
				p.setFrom(2);
				p.setUrl(url);

				mPiclist.add(p);
			}
		}

		p = new PicModel();
		p.setFrom(0);

		mPiclist.add(p);

		mPicadapter = new DeletablePicGridAdapter(this, mPiclist, 1, callBack);

		mPicgrid.setAdapter(mPicadapter);

		mPicgrid.setOnItemClickListener(picgridItemclicklistener);
		super.onNewIntent(intent);
	}

	/*
	 * 描述：通过classId来获取对应的班级名字
	 */
	private String queryClassName(String classId) {
		List<UserClazzModel> classList = EClassApplication.getApplication()
				.getClassList();
		String className = "";

		for (UserClazzModel model : classList) {
			if (model.getClassId().equals(classId)) {
				className = model.getClassName();
				break;
			}
		}
		return className;
	}

	/**
	 * Called when the grid reports that every picture is deleted; it empties `from` and enables
	 * both pickers without touching the layouts.
	 */
	public void hasDeleteAllPic() {
		LogUtil.debug(TAG, "hasDeleteAllPic");
		hasDeleteAttchments = true;
		from = "";

		mPicImage.setClickable(true);
		mPicImage.setImageDrawable(getResources()
				.getDrawable(R.drawable.ico_pic_selector));

		mRecordImage.setClickable(true);
		mRecordImage.setImageDrawable(getResources().getDrawable(
				R.drawable.ico_recorder_selector));
	}

	
	LinearLayout choose_isOnline_layout;

	/* 被布置作业的列表 */
	public void getHangupIds() {
		for (int i = 0; i < getIntent().getStringArrayExtra("hangupIds").length; i++) {
			mHangupIdsList
					.add(getIntent().getStringArrayExtra("hangupIds")[i]);
		}

	}

	/**
	 * Asks for confirmation only when the trimmed content is non-blank or an attachment is
	 * selected; a title alone does not count. The first listener just closes the dialog and stays;
	 * the second closes it and finishes.
	 */
	private void quitView() {

		if (!mHomeworkContentEdit.getText().toString().trim().equals("")
				|| !TextUtils.isEmpty(from)) {

			showChooseDialog(
					getResources().getString(R.string.sure_to_quit),

					getResources().getString(R.string.send_cancel),
					getResources().getString(R.string.send_ok),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							DialogUtil.cancelDialog(mChooseDialog);

						}
					}, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							DialogUtil.cancelDialog(mChooseDialog);
							finish();

						}
					});

		} else {
			finish();
		}

	}

}
