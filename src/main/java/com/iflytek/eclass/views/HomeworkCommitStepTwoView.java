/*
 * Second step of submitting homework. The student rates the homework's amount and difficulty with
 * one to five stars each, and picks the time spent on hour and minute wheels. Then the submission
 * is sent. onCreate reads the Intent extras in initData and wires the views in initUI. Every star
 * or wheel change reruns checkCanCommit, which makes submit clickable only when both ratings, the
 * time panel and a non-zero time are present. An answer-card model from the Intent sends the
 * commit through doCommitAnswerCard; otherwise homeworkCommit builds attachments from the from
 * extra. Both paths hand the request to mCommit and turn each outcome, including a one-minute
 * timeout, into a message for mHandler, where the shared isFinished flag controls whether it still
 * acts.
 */
package com.iflytek.eclass.views;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.eclass.R;
import com.iflytek.eclass.api.asyncupload.HomeworkCommitBase;
import com.iflytek.eclass.api.asyncupload.HomeworkCommitUploader;
import com.iflytek.eclass.api.okhttp.callback.ResponseCallback;
import com.iflytek.eclass.event.Message2;
import com.iflytek.eclass.event.MessageCodes;
import com.iflytek.eclass.models.FeedAttachmentModel;
import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.models.HomeworkAssignGetModel;
import com.iflytek.eclass.models.HomeworkCardAttachInfoItemModel;
import com.iflytek.eclass.models.HomeworkCardSubmitModel;
import com.iflytek.eclass.models.PicModel;
import com.iflytek.eclass.models.requestModel.AttachInfoModel;
import com.iflytek.eclass.models.requestModel.FeedBackModel;
import com.iflytek.eclass.models.requestModel.RequestCommitModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.DialogUtil;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.utilities.NetAlertEnum;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.eclass.views.dialog.LoadingDialog2;
import com.iflytek.sunflower.FlowerCollector;
import com.iflytek.utilities.NetworkUtil;
import com.iflytek.utilities.WheelView;
import com.squareup.okhttp.Request;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.jsoup.helper.StringUtil;

/**
 * Serves as the click listener for the ten star images, the time layout and the submit view
 * through onClick, and keeps all submission state in its fields.
 */
public class HomeworkCommitStepTwoView extends InsideActivity implements View.OnClickListener{
	
	private static final String TAG = "HomeworkCommitStepTwoView";

	private EClassApplication app;

	/**
	 * 作业反馈选择
	 */
	private ImageView mCountStar1, mCountStar2, mCountStar3, mCountStar4, mCountStar5; // 作业数量选择
	private ImageView mDifficultyStar1, mDifficultyStar2, mDifficultyStar3, mDifficultyStar4, mDifficultyStar5; // 作业难度选择
	private TextView mHomeworkCountText;		// 作业数量描述
	private TextView mHomeworkDifficultyText;	// 作业难度描述
	private RelativeLayout mHomeworkCostTimeLayout;	// 作业花费时间布局
	TextView mHomeworkCostTimeText, mSubmitText;				// 作业花费时间描述、提交按钮
	LoadingDialog2 mLoadingDialog;
	WheelView mHourPicker;
	WheelView mMinPicker;
	private String[] mins, hours;
	/**
	 * Star levels from 0 to 5, where 0 means that row has not been tapped yet; when both stay 0,
	 * the commit paths send a time cost of 0 whatever the wheels show.
	 */
	private int mHomeworkCountFlag = 0;			// 作业量星级
	private int mHomeworkDifficultyFlag = 0;	// 作业难度星级
	LinearLayout mTimerTitleLayout, mTimerLayout;
	/**
	 * A new Timer is created by setTimeOutProcess for each ordinary commit; it is cancelled on
	 * success, in commitFailure and in onDestroy, so that its TIME_OUT does not reach a finished
	 * screen.
	 */
	Timer timer;

	/**
	 * Compared with the content length in chars in homeworkSubmit, so 500 characters pass and 501
	 * are rejected with a toast.
	 */
	private final int MAXCONTENT = 500;// 描述的最大字数
	public static final String FROM_RECORD = "from_record";// 从录音进来
	public static final String FROM_ALBUM = "from_album";// 从相册进来
	public static final String FROM_CAMERA = "from_camera";// 从相机进来
	public static final String FROM_VIDEO = "from_video";// 从视频进入
	private String from = "";
	/**
	 * Set by getAttaches to 2 for a recording, 3 for album or camera pictures and 1 for video, and
	 * left unchanged if from matches none of these; the answer-card path never calls getAttaches,
	 * so it passes the current value.
	 */
	public int fromType = -1; // 录音 or 图片 or 视频
	private String homeworkTitle = "";
	private int mHomeworkType;
	private int mMediaHomeworkId;
	private long recordLength;
	/**
	 * The uploaded audio file; for homework type 5 it comes from the recordOralUrl extra,
	 * otherwise from recordUrl.
	 */
	private String recordUrl;
	/**
	 * Always the recordUrl extra, used only for the local feed attachment built in recordProcess.
	 */
	private String recordUrlMp3;
	private String recordImageUrl;
	private String videoUrl;
	private int videoLength;
	public ArrayList<PicModel> mPiclist = new ArrayList<PicModel>();
	
	/**
	 * attachments (files to upload), attachInfoList (their metadata, also sent as JSON) and
	 * attachs (local feed entries) are filled together by getAttaches, so position i in each list
	 * describes the same file.
	 */
	final List<File> attachments = new ArrayList<File>();
	private ArrayList<AttachInfoModel> attachInfoList = new ArrayList<AttachInfoModel>();
	
	/**
	 * While false, the success, timeout, async-success and failure branches act, and each then
	 * sets it true so that later outcomes of the same submit are ignored; both submit paths reset
	 * it to false when sending.
	 */
	boolean isFinished = false;
	String contextIds = "";
	/**
	 * Filtered homework text assigned only in homeworkCommit; it is copied into the local
	 * FeedModel and assignment model after a successful reply.
	 */
	private String content;
	final ArrayList<FeedAttachmentModel> attachs = new ArrayList<FeedAttachmentModel>();
	
	private String mHomeworkContent;
	/**
	 * Read from homework_id for answer cards in initData, then overwritten from homeworkIds in
	 * homeworkCommit; MSG_ASYNC_SUCCESS parses it as an int, which throws if it is not numeric.
	 */
	String mHomeworkId;

	// 以下是答题卡添加内容
	private HomeworkCardSubmitModel mAnswerCardModel;
	/**
	 * Uploader obtained in onCreate; both commit paths send through it, and the timeout branch
	 * cancels by tag through it.
	 */
	HomeworkCommitBase mCommit;
	
	/**
	 * Message codes for mHandler; each network result is converted into one of these and posted,
	 * so that all UI reactions run on the main looper.
	 */
	private static final int MSG_SUCCESS = 0;
	private static final int MSG_FAILURE = 1;
	private static final int MSG_ASYNC_SUCCESS = 6;
	private static final int HOMEWORK_DELETE = 3;
	private static final int HOMEWORK_COMMIT_REPEAT = 4;
	private static final int MSG_BEFORE_JOIN = 5;
	private static final int TIME_OUT = 2;
	/**
	 * 1 * 60 * 1000 = 60000 ms, used both by the Timer in setTimeOutProcess and by the delayed
	 * TIME_OUT in doCommitAnswerCard.
	 */
	private static final int TIME_LIMIT = 1 * 60 * 1000;

	/**
	 * Gson target for the ordinary commit reply: statusCode 0 leads to building the feed from
	 * result, and any other code goes through processStatusExcep.
	 */
	class FeedResult {

		public int statusCode;

		public String statusMsg;

		public Result result;
	}

	class Result {

		public int homeworkCommitId;

		public FeedModel feedModel;

	}

	/**
	 * Bound to the main looper, so callbacks from upload threads and from the Timer thread end up
	 * on the UI thread, where the dialog, toasts and finish are called.
	 */
	Handler mHandler = new Handler(Looper.getMainLooper()) {

		public void handleMessage(Message msg) {
			// Every message, whatever its code, clears the pending file list and makes submit
			// clickable again before the outcome is handled.
			attachments.clear();
			mSubmitText.setClickable(true);
			switch (msg.what) {
				case MSG_SUCCESS:
					if(!isFinished) {
						FeedModel mFeedModel = (FeedModel) msg.obj;
						DialogUtil.cancelDialog(mLoadingDialog);
						ToastUtil.showHookToast(HomeworkCommitStepTwoView.this, getResources().getString(R.string.homework_commit_success));
						// Subscribers are notified in a fixed order: committed, posted, labels
						// (only when the feed has any), then commit-finished, and only after that
						// is the screen closed.
						de.greenrobot.event.EventBus.getDefault().post(new Message2(MessageCodes.HOMEWORK_COMMITTED, mFeedModel));
						de.greenrobot.event.EventBus.getDefault().post(new Message2(MessageCodes.HOMEWORK_SUBMISSION_POSTED, mFeedModel));
						if (mFeedModel.getLabels() != null && mFeedModel.getLabels().size() > 0) {
							de.greenrobot.event.EventBus.getDefault().post(new Message2(MessageCodes.FEED_LABELS_ADDED, mFeedModel.getLabels()));
						}
						de.greenrobot.event.EventBus.getDefault().post(new Message2(MessageCodes.HOMEWORK_COMMIT_FINISHED));
						finish();
						isFinished = true;
						if (timer != null) {
							timer.cancel();
						}
					}
					break;
				case MSG_FAILURE:
					commitFailure(getResources().getString(R.string.homework_commit_fail));
					break;
				case TIME_OUT:
					if(!isFinished) {
						// The ordinary path puts the tag of its request in obj; the answer-card
						// path sends TIME_OUT as an empty message, so tag is null there.
						Object tag = msg.obj;
						mCommit.cancelRequest(tag);
						DialogUtil.cancelDialog(mLoadingDialog);
						ToastUtil.showErrorToast(HomeworkCommitStepTwoView.this, getResources().getString(R.string.homework_commit_timeout));
						// A timeout only dismisses the dialog and shows a toast; the screen stays
						// open, and a late reply is then ignored because the flag is set.
						isFinished = true;
					}
					break;
				case HOMEWORK_COMMIT_REPEAT:
					commitFailure(getResources().getString(R.string.homework_commit_repeat));
					break;
				case HOMEWORK_DELETE:
					commitFailure(getResources().getString(R.string.homework_already_delete));
					break;
				case MSG_BEFORE_JOIN: // 未加入班级
					commitFailure(getResources().getString(R.string.homework_commit_before_join));
					break;
				case MSG_ASYNC_SUCCESS:
					if (!isFinished) {
						DialogUtil.cancelDialog(mLoadingDialog);
						// For uploads with attachments the reply body is not parsed; instead a
						// placeholder feed with the homework id and uploading status 2 is posted
						// so that listeners can update that entry.
						FeedModel tempFeedModel = new FeedModel();
						tempFeedModel.setId(Integer.valueOf(mHomeworkId));
						tempFeedModel.setUploadingStatus(2);
						de.greenrobot.event.EventBus.getDefault().post(new Message2(MessageCodes.FEED_UPLOAD_STATUS_CHANGED, tempFeedModel));
						de.greenrobot.event.EventBus.getDefault().post(new Message2(MessageCodes.HOMEWORK_COMMIT_FINISHED));
						finish();
						isFinished = true;
					}
					break;
				default:
					break;
			}
		}
	};

	ResponseCallback<String> callBack = new ResponseCallback<String>() {
		@Override
		public void onError(Request request, Exception exception) {
		}

		@Override
		public void onResponse(String response) {
			if (!TextUtils.isEmpty(response)) {
				jsonFromCommitResult(response);
			}
		}
	};

	/**
	 * Common end for every failure code: it acts once per submit, dismisses the dialog, shows the
	 * prompt and stops the Timer, and unlike success it leaves the screen open so the user can try
	 * again.
	 */
	final void commitFailure(String prompt) {
		if (!isFinished) {
			DialogUtil.cancelDialog(mLoadingDialog);
			ToastUtil.showNoticeToast(this, prompt);
			isFinished = true;
			if (timer != null) {
				timer.cancel();
			}
		}
	}

	/**
	 * Labels for star levels 1 to 5 at indexes 0 to 4, filled in onCreate; the redraw methods
	 * index them with the flag minus one.
	 */
	private String mHomeworkCountString[];
	private String mHomeworkDifficultyString[];

	/*
	 * 初始化activity
	 * */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.homework_commit_steptwo);
		
		app = EClassApplication.getApplication();
		FlowerCollector.setUserID(this,  app.getCurrentUser().getUserId());

		mHomeworkCountString = new String[]{getResources().getString(R.string.homework_count_one),
				getResources().getString(R.string.homework_count_two),
				getResources().getString(R.string.homework_count_three),
				getResources().getString(R.string.homework_count_four),
				getResources().getString(R.string.homework_count_five)};
		mHomeworkDifficultyString = new String[]{getResources().getString(R.string.homework_difficulty_one),
				getResources().getString(R.string.homework_difficulty_two),
				getResources().getString(R.string.homework_difficulty_three),
				getResources().getString(R.string.homework_difficulty_four),
				getResources().getString(R.string.homework_difficulty_five)};
		
		// Lifts all StrictMode checks on the main thread, so disk or network calls made there are
		// not reported or penalised.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
			.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		
		// Order: extras first, then views (initTimer inside initUI sets up the wheels), then the
		// uploader, which is used only after a submit click.
		initData();
		initUI();
		mCommit = HomeworkCommitUploader.getInstance(this);
	}

	@Override
	protected void onDestroy() {
		
		// Stops everything that could still fire: the loading dialog, the ordinary-path Timer and
		// any pending answer-card TIME_OUT message.
		DialogUtil.cancelDialog(mLoadingDialog);
		mLoadingDialog = null;
		if (timer != null) {
			timer.cancel();
		}
		mHandler.removeMessages(TIME_OUT);
		
		super.onDestroy();
	}

	/**
	 * 初始化声明变量
	 */
	private void initData() {
		Intent intent = getIntent();
		if (intent != null) {
			// 如果是从手写答题卡进来
			String type = intent.getStringExtra("src");
			// A src of HomeworkCardActivity puts the screen in answer-card mode; a non-null
			// mAnswerCardModel is what homeworkSubmit checks to choose that path.
			if (null != type && type.equals("HomeworkCardActivity")) {
				mAnswerCardModel = (HomeworkCardSubmitModel) intent.getSerializableExtra("card_detail_model");
				mHomeworkId = intent.getStringExtra("homework_id");
			}
			mHomeworkContent = intent.getStringExtra("content");
			// The homework type defaults to 1; only type 5 changes which extra supplies the
			// recording to upload.
			mHomeworkType = intent.getIntExtra("homeworkType", 1);
			// Defaults to -1 and is used only as the id in the HOMEWORK_DELETED event.
			mMediaHomeworkId = intent.getIntExtra("homeworkId", -1);
			from = intent.getStringExtra("from");
			recordImageUrl = intent.getStringExtra("recordImageUrl");
			if (mHomeworkType == 5) {
				recordUrl = intent.getStringExtra("recordOralUrl");
			} else {
				recordUrl = intent.getStringExtra("recordUrl");
			}
			recordUrlMp3 = intent.getStringExtra("recordUrl");
			recordLength = intent.getLongExtra("recordLength", 0);
			videoUrl = intent.getStringExtra("videoUrl");
			videoLength = intent.getIntExtra("videoLength", 0);
			// Read as the picture list for the album and camera sources; getAttaches iterates it
			// in those cases, so the extra must be present then.
			mPiclist = (ArrayList<PicModel>) intent.getSerializableExtra("picList");
			homeworkTitle = intent.getStringExtra("homeworktitle");
		}
	}
	
	private void initUI() {
		
		// Each star and the time layout route their clicks to onClick, which maps a view id to a
		// star level or action.
		mCountStar1 = (ImageView) findViewById(R.id.homework_count_star1);
		mCountStar1.setOnClickListener(this);
		mCountStar2 = (ImageView) findViewById(R.id.homework_count_star2);
		mCountStar2.setOnClickListener(this);
		mCountStar3 = (ImageView) findViewById(R.id.homework_count_star3);
		mCountStar3.setOnClickListener(this);
		mCountStar4 = (ImageView) findViewById(R.id.homework_count_star4);
		mCountStar4.setOnClickListener(this);
		mCountStar5 = (ImageView) findViewById(R.id.homework_count_star5);
		mCountStar5.setOnClickListener(this);
		
		mDifficultyStar1 = (ImageView) findViewById(R.id.homework_difficulty_star1);
		mDifficultyStar1.setOnClickListener(this);
		mDifficultyStar2 = (ImageView) findViewById(R.id.homework_difficulty_star2);
		mDifficultyStar2.setOnClickListener(this);
		mDifficultyStar3 = (ImageView) findViewById(R.id.homework_difficulty_star3);
		mDifficultyStar3.setOnClickListener(this);
		mDifficultyStar4 = (ImageView) findViewById(R.id.homework_difficulty_star4);
		mDifficultyStar4.setOnClickListener(this);
		mDifficultyStar5 = (ImageView) findViewById(R.id.homework_difficulty_star5);
		mDifficultyStar5.setOnClickListener(this);
		mHomeworkCountText = (TextView) findViewById(R.id.homework_count_des);
		mHomeworkDifficultyText = (TextView) findViewById(R.id.homework_difficulty_des);
		mHomeworkCostTimeLayout = (RelativeLayout) findViewById(R.id.homework_cost_time_layout);
		mHomeworkCostTimeLayout.setOnClickListener(this);
		mHomeworkCostTimeText = (TextView) findViewById(R.id.homework_commit_choose_cost_time);

		mHourPicker = (WheelView) findViewById(R.id.hour_picker);
		mMinPicker = (WheelView) findViewById(R.id.min_picker);

		mTimerTitleLayout = (LinearLayout) findViewById(R.id.homework_commit_cost_time_title_layout);
		mTimerLayout= (LinearLayout) findViewById(R.id.homework_commit_cost_time_layout);

		// 初始化计时按钮状态
		initTimer();

		mSubmitText = (TextView) findViewById(R.id.post_save);
		mSubmitText.setOnClickListener(this);
	}
	
	/**
	 * Only the back view is handled; it closes the screen without submitting.
	 */
	public void buttonClick(View v) {
		
		int id = v.getId();
		switch (id) {
		
		case R.id.back:
			finish();
			break;

		default:
			break;
		}
	}
	
	/**
	 * 难度选择事件
	 */
	public void homeworkDifficultyListener() {
		// Redraws the difficulty row: all stars turn grey, then the first mHomeworkDifficultyFlag
		// stars turn yellow. For example, flag 3 colours stars 1 to 3 and shows
		// mHomeworkDifficultyString[2]. Making the text visible marks this row as rated for
		// checkCanCommit.
		mDifficultyStar1.setImageDrawable(getResources().getDrawable(R.drawable.ico_star_gray));
		mDifficultyStar2.setImageDrawable(getResources().getDrawable(R.drawable.ico_star_gray));
		mDifficultyStar3.setImageDrawable(getResources().getDrawable(R.drawable.ico_star_gray));
		mDifficultyStar4.setImageDrawable(getResources().getDrawable(R.drawable.ico_star_gray));
		mDifficultyStar5.setImageDrawable(getResources().getDrawable(R.drawable.ico_star_gray));
		mHomeworkDifficultyText.setVisibility(View.VISIBLE);

		// 选择难度opinion时，默认不可提交
		mSubmitText.setClickable(false);
		mSubmitText.setTextColor(getResources().getColor(R.color.transparent40));
		// The button is dimmed first and checkCanCommit only ever re-enables it, so its state
		// follows the latest selection rather than an earlier one.
		checkCanCommit();

		switch (mHomeworkDifficultyFlag) {
			case 1:
				mDifficultyStar1.setImageDrawable(getResources().getDrawable(R.drawable.ico_star_yellow));
				mHomeworkDifficultyText.setText(mHomeworkDifficultyString[0]);
				break;
			case 2:
				mDifficultyStar1.setImageDrawable(getResources().getDrawable(R.drawable.ico_star_yellow));
				mDifficultyStar2.setImageDrawable(getResources().getDrawable(R.drawable.ico_star_yellow));
				mHomeworkDifficultyText.setText(mHomeworkDifficultyString[1]);
				break;
			case 3:
				mDifficultyStar1.setImageDrawable(getResources().getDrawable(R.drawable.ico_star_yellow));
				mDifficultyStar2.setImageDrawable(getResources().getDrawable(R.drawable.ico_star_yellow));
				mDifficultyStar3.setImageDrawable(getResources().getDrawable(R.drawable.ico_star_yellow));
				mHomeworkDifficultyText.setText(mHomeworkDifficultyString[2]);
				break;
			case 4:
				mDifficultyStar1.setImageDrawable(getResources().getDrawable(R.drawable.ico_star_yellow));
				mDifficultyStar2.setImageDrawable(getResources().getDrawable(R.drawable.ico_star_yellow));
				mDifficultyStar3.setImageDrawable(getResources().getDrawable(R.drawable.ico_star_yellow));
				mDifficultyStar4.setImageDrawable(getResources().getDrawable(R.drawable.ico_star_yellow));
				mHomeworkDifficultyText.setText(mHomeworkDifficultyString[3]);
				break;
			case 5:
				mDifficultyStar1.setImageDrawable(getResources().getDrawable(R.drawable.ico_star_yellow));
				mDifficultyStar2.setImageDrawable(getResources().getDrawable(R.drawable.ico_star_yellow));
				mDifficultyStar3.setImageDrawable(getResources().getDrawable(R.drawable.ico_star_yellow));
				mDifficultyStar4.setImageDrawable(getResources().getDrawable(R.drawable.ico_star_yellow));
				mDifficultyStar5.setImageDrawable(getResources().getDrawable(R.drawable.ico_star_yellow));
				mHomeworkDifficultyText.setText(mHomeworkDifficultyString[4]);
				break;
			default:
				break;
		}
	}

	/**
	 * 数量选择事件
	 */
	public void homeworkCountListener() {
		// Same redraw as the difficulty row, driven by mHomeworkCountFlag and
		// mHomeworkCountString; the visible text marks the amount row as rated.
		mCountStar1.setImageDrawable(getResources().getDrawable(R.drawable.ico_star_gray));
		mCountStar2.setImageDrawable(getResources().getDrawable(R.drawable.ico_star_gray));
		mCountStar3.setImageDrawable(getResources().getDrawable(R.drawable.ico_star_gray));
		mCountStar4.setImageDrawable(getResources().getDrawable(R.drawable.ico_star_gray));
		mCountStar5.setImageDrawable(getResources().getDrawable(R.drawable.ico_star_gray));
		mHomeworkCountText.setVisibility(View.VISIBLE);

		// 选择数量opinion时，默认不可提交
		mSubmitText.setClickable(false);
		mSubmitText.setTextColor(getResources().getColor(R.color.transparent40));
		checkCanCommit();

		switch (mHomeworkCountFlag) {
			case 1:
				mCountStar1.setImageDrawable(getResources().getDrawable(R.drawable.ico_star_yellow));
				mHomeworkCountText.setText(mHomeworkCountString[0]);
				break;
			case 2:
				mCountStar1.setImageDrawable(getResources().getDrawable(R.drawable.ico_star_yellow));
				mCountStar2.setImageDrawable(getResources().getDrawable(R.drawable.ico_star_yellow));
				mHomeworkCountText.setText(mHomeworkCountString[1]);
				break;
			case 3:
				mCountStar1.setImageDrawable(getResources().getDrawable(R.drawable.ico_star_yellow));
				mCountStar2.setImageDrawable(getResources().getDrawable(R.drawable.ico_star_yellow));
				mCountStar3.setImageDrawable(getResources().getDrawable(R.drawable.ico_star_yellow));
				mHomeworkCountText.setText(mHomeworkCountString[2]);
				break;
			case 4:
				mCountStar1.setImageDrawable(getResources().getDrawable(R.drawable.ico_star_yellow));
				mCountStar2.setImageDrawable(getResources().getDrawable(R.drawable.ico_star_yellow));
				mCountStar3.setImageDrawable(getResources().getDrawable(R.drawable.ico_star_yellow));
				mCountStar4.setImageDrawable(getResources().getDrawable(R.drawable.ico_star_yellow));
				mHomeworkCountText.setText(mHomeworkCountString[3]);
				break;
			case 5:
				mCountStar1.setImageDrawable(getResources().getDrawable(R.drawable.ico_star_yellow));
				mCountStar2.setImageDrawable(getResources().getDrawable(R.drawable.ico_star_yellow));
				mCountStar3.setImageDrawable(getResources().getDrawable(R.drawable.ico_star_yellow));
				mCountStar4.setImageDrawable(getResources().getDrawable(R.drawable.ico_star_yellow));
				mCountStar5.setImageDrawable(getResources().getDrawable(R.drawable.ico_star_yellow));
				mHomeworkCountText.setText(mHomeworkCountString[4]);
				break;
			default:
				break;
		}
	}

	/**
	 * 初始化作业计时按钮状态
	 */
	private void initTimer () {

		// Wheel entries are numbers padded with two spaces on each side; every reader trims them
		// before comparing or parsing, so "  2  " becomes 2.
		hours = new String[24];
		for (int i = 0; i < 24; i++) {
			hours[i] = "  "+i+"  ";
		}
		// The hour wheel starts at index 2, which matches the fixed 2小时 label shown when the time
		// panel is opened.
		mHourPicker.selectedIndex = 2;
		mHourPicker.setSeletion(2);
		mHourPicker.setItems(Arrays.asList(hours));
		mHourPicker.setOnWheelViewListener(mHourPicker.new OnWheelViewListener() {
			@Override
			public void onSelected(int selectedIndex, String item) {
				super.onSelected(selectedIndex, item);
				// Builds the label from both wheels: minutes only when hours are 0, hours only
				// when minutes are 0, both otherwise. For example, 1 and 30 gives 1小时30分钟, and 0
				// and 0 gives 0分钟.
				if (mHourPicker.getSeletedItem().trim().equals("0") && mMinPicker.getSeletedItem().trim().equals("0")) {
					mHomeworkCostTimeText
							.setText(mMinPicker.getSeletedItem().trim() + "分钟");
				} else if (!mHourPicker.getSeletedItem().trim().equals("0") && mMinPicker.getSeletedItem().trim().equals("0")) {
					mHomeworkCostTimeText
							.setText(mHourPicker.getSeletedItem().trim() + "小时");
				} else if (mHourPicker.getSeletedItem().trim().equals("0") && !mMinPicker.getSeletedItem().trim().equals("0")) {
					mHomeworkCostTimeText
							.setText(mMinPicker.getSeletedItem().trim() + "分钟");
				} else {
					mHomeworkCostTimeText
							.setText(mHourPicker.getSeletedItem().trim() + "小时" + mMinPicker.getSeletedItem().trim() + "分钟");
				}
				// 选择用时时，默认不可提交
				mSubmitText.setClickable(false);
				mSubmitText.setTextColor(getResources().getColor(R.color.color_tag_default));
				checkCanCommit();
			}
		});
		// Minute entries 0 to 59, padded the same way as the hours; the wheel starts at index 0.
		mins = new String[60];
		for (int i = 0; i < 60; i++) {
			mins[i] = "  "+i+"  ";
		}
		mMinPicker.selectedIndex = 0;
		mMinPicker.setSeletion(0);
		mMinPicker.setItems(Arrays.asList(mins));
		// Uses the same label logic as the hour listener, so a change on either wheel rebuilds the
		// text from both current values.
		mMinPicker.setOnWheelViewListener(mMinPicker.new OnWheelViewListener() {
			@Override
			public void onSelected(int selectedIndex, String item) {
				super.onSelected(selectedIndex, item);
				if (mHourPicker.getSeletedItem().trim().equals("0") && mMinPicker.getSeletedItem().trim().equals("0")) {
					mHomeworkCostTimeText
							.setText(mMinPicker.getSeletedItem().trim() + "分钟");
				} else if (!mHourPicker.getSeletedItem().trim().equals("0") && mMinPicker.getSeletedItem().trim().equals("0")) {
					mHomeworkCostTimeText
							.setText(mHourPicker.getSeletedItem().trim() + "小时");
				} else if (mHourPicker.getSeletedItem().trim().equals("0") && !mMinPicker.getSeletedItem().trim().equals("0")) {
					mHomeworkCostTimeText
							.setText(mMinPicker.getSeletedItem().trim() + "分钟");
				} else {
					mHomeworkCostTimeText
							.setText(mHourPicker.getSeletedItem().trim() + "小时" + mMinPicker.getSeletedItem().trim() + "分钟");
				}
				// 选择用时时，默认不可提交
				mSubmitText.setClickable(false);
				mSubmitText.setTextColor(getResources().getColor(R.color.color_tag_default));
				checkCanCommit();
			}
		});
	}

	public void checkCanCommit() {

		// Totals the wheels in minutes: an hour index above 0 adds hour*60, and a minute index
		// above 0 adds the minutes, so 1 hour 15 minutes gives 75. Index 0 holds 0, so skipping it
		// changes nothing.
		int hu = 0, min = 0, hour = 0;

		if (mHourPicker.getSeletedIndex() > 0) {
			hour = Integer.valueOf(mHourPicker.getSeletedItem().trim());
			hu = hu +hour*60;
		}

		if (mMinPicker.getSeletedIndex() > 0) {
			min = Integer.valueOf(mMinPicker.getSeletedItem().trim());
			hu = hu+min;
		}

		// Enables submit only when both rating texts are visible, the time panel is shown and the
		// total is above 0; it never disables the button, so callers dim it first.
		if (mHomeworkCountText.getVisibility() == View.VISIBLE && mHomeworkDifficultyText.getVisibility() == View.VISIBLE
				&& mTimerLayout.getVisibility() == View.VISIBLE && hu > 0) {
			mSubmitText.setClickable(true);
			mSubmitText.setTextColor(getResources().getColor(R.color.white));
		}
	}
	
	public void onClick(View v) {
		
		switch (v.getId()) {

			case R.id.homework_count_star1:// 作业量星星选择
				homeworkQuantity(1);
				break;
			case R.id.homework_count_star2:// 作业量星星选择
				homeworkQuantity(2);
				break;
			case R.id.homework_count_star3:// 作业量星星选择
				homeworkQuantity(3);
				break;
			case R.id.homework_count_star4:// 作业量星星选择
				homeworkQuantity(4);
				break;
			case R.id.homework_count_star5:// 作业量星星选择
				homeworkQuantity(5);
				break;
			case R.id.homework_difficulty_star1:// 作业难度星星选择
				homeworkDifficuly(1);
				break;
			case R.id.homework_difficulty_star2:// 作业难度星星选择
				homeworkDifficuly(2);
				break;
			case R.id.homework_difficulty_star3:// 作业难度星星选择
				homeworkDifficuly(3);
				break;
			case R.id.homework_difficulty_star4:// 作业难度星星选择
				homeworkDifficuly(4);
				break;
			case R.id.homework_difficulty_star5:// 作业难度星星选择
				homeworkDifficuly(5);
				break;
			case R.id.post_save:
				// Disabled at once so that a second tap cannot start another submit; handler
				// messages, the no-network paths and the over-length path make it clickable again.
				mSubmitText.setClickable(false);
				homeworkSubmit();
				break;
			case R.id.homework_cost_time_layout:// 用时选择
				homeworkCostTime();
				break;
			default:
				break;
		}
	}

	// 记录作业量星级并刷新显示
	private void homeworkQuantity(int quantityStar) {
		// The flag is stored before the redraw; runOnUiThread runs the Runnable at once when it is
		// already called on the UI thread, as it is from onClick.
		this.mHomeworkCountFlag = quantityStar;
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				homeworkCountListener();
			}
		});
	}

	// 记录作业难度星级并刷新显示
	private void homeworkDifficuly(int difficultyStar) {
		// Same pattern as homeworkQuantity: store the difficulty level, then redraw the row.
		this.mHomeworkDifficultyFlag = difficultyStar;
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				homeworkDifficultyListener();
			}
		});
	}

	// 用时选择
	private void homeworkCostTime() {
		// Opens the time panel only while it is INVISIBLE, so later taps do nothing; the label is
		// set to 2小时 to match the hour wheel's starting index.
		if(mTimerLayout.getVisibility() == View.INVISIBLE){
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					mTimerTitleLayout.setVisibility(View.VISIBLE);
					mTimerLayout.setVisibility(View.VISIBLE);
					mHomeworkCostTimeText.setTextColor(getResources().getColor(R.color.banner_color));
					mHomeworkCostTimeText.setText("2小时");
					// 选择用时时，默认不可提交
					mSubmitText.setClickable(false);
					mSubmitText.setTextColor(getResources().getColor(R.color.color_tag_default));
					checkCanCommit();
				}
			});
		}
	}

	private void homeworkSubmit() {
		// In the offline state reported by the app, the user is logged out and no request is made.
		if (EClassApplication.getApplication().checkOfflineStatus()) {
			NetworkUtil.hideSoftInput(mSubmitText);
			ToastUtil.showNoticeToast(this, R.string.msg_online_logout);
			EClassApplication.getApplication().logout(this);
			return;
		}
		/* 答题卡提交 */
		if (mAnswerCardModel != null) {
			// 对答题卡model设置课程反馈信息
			mAnswerCardModel.feedback.amount = mHomeworkCountFlag;
			mAnswerCardModel.feedback.difficulty = mHomeworkDifficultyFlag;
			int hu = 0, min = 0, hour = 0;

			if (mHourPicker.getSeletedIndex() > 0) {
				hour = Integer.valueOf(mHourPicker.getSeletedItem().trim());
				hu = hu +hour*60;
			}

			if (mMinPicker.getSeletedIndex() > 0) {
				min = Integer.valueOf(mMinPicker.getSeletedItem().trim());
				hu = hu+min;
			}
			// When neither row has been rated, the time cost is sent as 0 even if the wheels show
			// a value.
			if(mHomeworkCountFlag == 0 && mHomeworkDifficultyFlag == 0){
				hu = 0;
			}
			mAnswerCardModel.feedback.timeCost = hu;
			// The dialog is shown before doCommitAnswerCard, which dismisses it again if there is
			// no network.
			showLoadingDialog(getResources().getString(
					R.string.homework_commiting));
			doCommitAnswerCard();
			// 普通作业提交
		} else {

			if (!NetworkUtil.isNetworkAvailable()) {
				NetAlertEnum.NO_NET.showToast();
				mSubmitText.setClickable(true);
				return;
			}

			isFinished = false;
			String mFeedContentString = mHomeworkContent;
			// mHomeworkContent comes from the content extra; its length in chars decides whether
			// the ordinary commit proceeds.
			if (mFeedContentString.length() > MAXCONTENT) {
				ToastUtil.showNoticeToast(
						HomeworkCommitStepTwoView.this,
						getResources().getString(R.string.feed_content_overlimit));
				mSubmitText.setClickable(true);
			} else {
				showLoadingDialog(getResources().getString(R.string.homework_commiting));

				// getAttaches must run first, because it fills the three attachment lists and
				// fromType that homeworkCommit sends.
				getAttaches();
				homeworkCommit();
			}
		}
	}

	public void homeworkCommit() {
		// Form parameters are the student, the homework id (read again from the homeworkIds
		// extra), the context ids and a class id; feedback, attachment metadata and filtered
		// content go into a RequestCommitModel that is turned into JSON and URL-encoded as
		// commitModel.
		Map<String, String> params = new HashMap<String, String>();
		params.put("studentId", app.getCurrentUser().getUserId());
		mHomeworkId = getIntent().getStringExtra("homeworkIds");
		params.put("homeworkId", mHomeworkId);
		params.put("contextIds", contextIds);
		// Always the first class in the current user's class list, so that list must not be empty.
		params.put("classId", app.getClassList().get(0).getClassId());
		
		int hours_homework = 0;
		int mins_homework = 0;
		FeedBackModel feedback = new FeedBackModel();
		feedback.setAmount(mHomeworkCountFlag);
		feedback.setDifficulty(mHomeworkDifficultyFlag);
		int hu = 0;

		if (mHourPicker.getSeletedIndex() > 0) {
			hours_homework = Integer.valueOf(mHourPicker.getSeletedItem().trim());
			hu = hu +hours_homework*60;
		}

		if (mMinPicker.getSeletedIndex() > 0) {
			mins_homework = Integer.valueOf(mMinPicker.getSeletedItem().trim());
			hu = hu+mins_homework;
		}
		// Same rule as on the answer-card path: with no star in either row, the time cost becomes
		// 0.
		if(mHomeworkCountFlag == 0 && mHomeworkDifficultyFlag == 0){
			hu = 0;
		}
		feedback.setTimeCost(hu);
		
		RequestCommitModel requestCommitModel = new RequestCommitModel();
		requestCommitModel.setFeedback(feedback);
		requestCommitModel.setAttachInfoList(attachInfoList);
		requestCommitModel.setFromApp(1);
		content = "";
		LogUtil.error(TAG, "homeworkcommit content is " + mHomeworkContent);
		content = NetworkUtil.filterContent(mHomeworkContent);
		requestCommitModel.setContent(content);
		
		Gson gson = new Gson();
		String json_request = gson.toJson(requestCommitModel);
		
		LogUtil.error(TAG, "requestCommitModel to json " + json_request);
		
		try {
			params.put("commitModel", URLEncoder.encode(json_request, "utf-8"));
		} catch (UnsupportedEncodingException e) {
			
			e.printStackTrace();
		}
		
		LogUtil.error("生成接口参数完成 610行", "接口参数为字符串json：" + json_request);

		// A fresh token for this request, passed to startCommitWithTag and to the timeout so that
		// TIME_OUT can cancel this request by tag.
		final Object tag = new Object();

		// With attachments, the uploader takes the files and a reply only acknowledges the upload
		// (MSG_ASYNC_SUCCESS); without them, the JSON reply is parsed by jsonFromCommitResult into
		// a feed.
		if (attachInfoList.size() > 0) {
			ResponseCallback<String> callback = new ResponseCallback<String>() {
				@Override
				public void onError(Request request, Exception exception) {
					mHandler.obtainMessage(MSG_FAILURE).sendToTarget();
				}

				@Override
				public void onResponse(String response) {
					mHandler.obtainMessage(MSG_ASYNC_SUCCESS).sendToTarget();
				}
			};

			mCommit.commitWithAttachments(params, attachments, attachInfoList, attachs, new Gson()
							.toJson(attachInfoList), fromType, callback,
					HomeworkCommitBase.MODE_SUBMIT, "-1", homeworkTitle);
		} else {
			ResponseCallback<String> callback = new ResponseCallback<String>() {
				@Override
				public void onError(Request request, Exception exception) {
					mHandler.obtainMessage(MSG_FAILURE).sendToTarget();
				}

				@Override
				public void onResponse(String response) {
					jsonFromCommitResult(response);
				}
			};
			mCommit.startCommitWithTag(params, callback, tag, HomeworkCommitBase.MODE_SUBMIT, homeworkTitle);
		}
		// The timeout is armed on both branches, after the request has been handed to the
		// uploader.
		setTimeOutProcess(tag);
	}

	/**
	 * 超时设置
	 * @param tag 超时后要取消的请求标记
	 */
	private void setTimeOutProcess(final Object tag) {
		// Each call creates its own Timer, whose thread posts TIME_OUT with the tag after 60000 ms
		// unless it is cancelled first.
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				Message m = new Message();
				m.what = TIME_OUT;
				m.obj = tag;
				mHandler.sendMessage(m);
			}
		}, TIME_LIMIT);

	}
	
	private void getAttaches() {
		// All three lists are cleared first so that a repeated submit does not send the files of
		// an earlier attempt.
		attachInfoList.clear();
		attachments.clear();
		attachs.clear();
		// Recording source: the audio entry is added first through recordProcess, then an optional
		// cover image.
		if (FROM_RECORD.equals(from)) {
			fromType = 2;
			recordProcess(new File(recordUrl));
			// 判断是否存在配图
			boolean hasImage = !StringUtil.isBlank(recordImageUrl);
			if (hasImage) {
				File imageFile = new File(recordImageUrl);
				attachments.add(imageFile);
				AttachInfoModel imageInfo = new AttachInfoModel(0,
						3, 0, 1, 0);
				imageInfo.setFileName(imageFile.getName());
				attachInfoList.add(imageInfo);
				FeedAttachmentModel imageAttach = new FeedAttachmentModel(
						imageFile.getName(), "file://"
								+ recordImageUrl, "file://"
								+ recordImageUrl, "file://"
								+ recordImageUrl, 0, 0);
				attachs.add(imageAttach);
			}
		} else if (FROM_ALBUM.equals(from) || FROM_CAMERA.equals(from)) {
			fromType = 3;
			// i walks the whole picture list, while j counts only the kept pictures. Entries whose
			// getFrom() is 0 are skipped without leaving gaps; for example, from values 1, 0, 1
			// give two files with indexes 0 and 1.
			for (int i = 0, j = 0, size = mPiclist.size(); i < size; i++) {
				if (mPiclist.get(i).getFrom() == 0) {
					continue;
				}
				File imageFile = new File(mPiclist.get(i).getUrl());
				attachments.add(imageFile);
				AttachInfoModel imageInfo = new AttachInfoModel(0,
						3, 0, j, 0);
				imageInfo.setFileName(imageFile.getName());
				attachInfoList.add(imageInfo);
				
				FeedAttachmentModel imageAttach = new FeedAttachmentModel(imageFile.getName(), "file://" + mPiclist.get(i).getUrl(),
						"file://" + mPiclist.get(i).getUrl(), "file://" + mPiclist.get(i).getUrl(), 0, 0);
				attachs.add(imageAttach);
				j++;
			}
		} else if (FROM_VIDEO.equals(from)) { // 来自视频
			fromType = 1;
			File videoFile = new File(videoUrl);
			attachments.add(videoFile);
			AttachInfoModel videoInfo = new AttachInfoModel(
					2, 3, videoLength, 0, 0);
			videoInfo.setFileName(videoFile.getName());
			attachInfoList.add(videoInfo);
			// The preview path replaces the last four characters of the video path with .png, so
			// /a/b.mp4 becomes /a/b.png; this needs videoUrl to be at least four characters long.
			FeedAttachmentModel videoAttach = new FeedAttachmentModel(
					videoFile.getName(), "file://"
							+ videoUrl.substring(0, videoUrl.length() - 4) + ".png", "file://"
							+ videoUrl, "file://" + videoUrl, 2,
					videoLength);
			attachs.add(videoAttach);
		}
	}
	
	private void recordProcess(File file) {
		// The file at recordUrl is uploaded, but the local feed entry takes its name and paths
		// from recordUrlMp3; these differ only when the homework type is 5.
		attachments.add(file);
		AttachInfoModel audioInfo = new AttachInfoModel(1,
				3, recordLength, 0, 0);
		audioInfo.setFileName(file.getName());
		attachInfoList.add(audioInfo);
		FeedAttachmentModel audioAttach = new FeedAttachmentModel(
				new File(recordUrlMp3).getName(), recordUrlMp3, recordUrlMp3,
				recordUrlMp3, 1, recordLength);
		attachs.add(audioAttach);
		
	}
	
	// 对发布返回的json进行解析
	final void jsonFromCommitResult(String result) {
		// 返回为空则提交失败
		if (result.equals("")) {
			// An empty reply is treated as a commit failure.
			LogUtil.error("获取result的result为空字符串有问题1211 行", result);
			mHandler.obtainMessage(MSG_FAILURE).sendToTarget();
		} else {
			LogUtil.error("获取result的result非空开始执行 1214行", result);
			// A non-empty reply is parsed by Gson into FeedResult. A non-zero status goes to
			// processStatusExcep. Status 0 completes the returned feed with local data (attachs,
			// filtered content, the current time, the current user and the assignment) and posts
			// MSG_SUCCESS.
			Gson gson = new Gson();
			FeedResult mFeedResult = gson.fromJson(result, FeedResult.class);
			int status = mFeedResult.statusCode;
			if (status != 0) {
				LogUtil.error("获取statusCode不为0 1218行", "" + status);
				processStatusExcep(status);
			} else {
				LogUtil.error("获取statusCode为0 1224行", "进行结果解析生产feedModel");
				// With status 0, result and its feedModel must be present in the reply, because
				// they are used directly.
				FeedModel mFeedModel = mFeedResult.result.feedModel;
				mFeedModel.setHomeworkCommitId(String
						.valueOf(mFeedResult.result.homeworkCommitId));
				mFeedModel.setAttachments(attachs);
				mFeedModel.setContent(content);

				mFeedModel.setCreateTime(System.currentTimeMillis());
				mFeedModel.setFromApp(1);
				mFeedModel.setCurUser(app.getCurrentUser());
				mFeedModel.setOwner(app.getCurrentUser());
				HomeworkAssignGetModel homeworkModel = new HomeworkAssignGetModel();
				// The homeworkIds extra must be numeric here, since Integer.valueOf throws
				// otherwise.
				homeworkModel.setHomeworkAssignId(Integer.valueOf(getIntent()
						.getStringExtra("homeworkIds")));
				homeworkModel.setContent(content);
				mFeedModel.setHomeworkAssignNew(homeworkModel);

				mHandler.obtainMessage(MSG_SUCCESS, mFeedModel).sendToTarget();
				LogUtil.error("获取statusCode为0 1241行", "结果解析成功，完成提交");
			}
		}
	}

	/* 显示dialog */
	private void showLoadingDialog(String title) {
		// Any dialog already shown is dismissed before the new one is created, so at most one
		// loading dialog belongs to this screen.
		if (mLoadingDialog != null) {
			DialogUtil.cancelDialog(mLoadingDialog);
		}
		mLoadingDialog = DialogUtil.createLoadingDialog(this, title);
		mLoadingDialog.show();
	}
	/*
	 * ***************************手写答题卡内容添加，分割线*****************************
	 */

	/* 在答题卡页面提交，发送请求 */
	private void doCommitAnswerCard() {
		// Unlike the ordinary path, the timeout here is a delayed Handler message rather than a
		// Timer; any earlier TIME_OUT is removed first so that only one is pending.
		if (!NetworkUtil.isNetworkAvailable()) {
			NetAlertEnum.NO_NET.showToast();
			DialogUtil.cancelDialog(mLoadingDialog);
			mSubmitText.setClickable(true);
		} else {
			doCardInfoCommit();
			isFinished = false;
			if(mHandler.hasMessages(TIME_OUT)){
				mHandler.removeMessages(TIME_OUT);
			}
			mHandler.sendEmptyMessageDelayed(TIME_OUT, TIME_LIMIT);
		}
	}

	/* 解析服务器返回的答题卡提交信息 */
	final void parseCardInfoResponse(String result) {
		JSONTokener jsonParser = new JSONTokener(result);
		try {
			// Parsed with org.json rather than Gson. Status 0 builds the feed from
			// result.feedModel and adds the commit id, content, time, users, error rate and the
			// homework_id assignment before posting MSG_SUCCESS; other codes go to
			// processStatusExcep.
			JSONObject jsonObject = new JSONObject(jsonParser);
			int statusCode = jsonObject.getInt("statusCode");
			if (statusCode == 0) {
				FeedModel mFeedModel = new FeedModel();
				JSONObject resultJsonObject = jsonObject.getJSONObject("result");
				Gson gson = new Gson();
				Type type = new TypeToken<FeedModel>() {
				}.getType();
				FeedModel feedModel = gson.fromJson(resultJsonObject.getJSONObject("feedModel").toString(), type);
				feedModel.setHomeworkCommitId(resultJsonObject.getString("homeworkCommitId"));
				LogUtil.info(TAG, "FeedModel: " + feedModel);
				feedModel.setContent(content);// 信息显示
				feedModel.setCreateTime(System.currentTimeMillis());// 信息显示
				feedModel.setCurUser(app.getCurrentUser());
				feedModel.setOwner(app.getCurrentUser());
				LogUtil.debug(TAG, "err_rate = " + getIntent().getIntExtra("error_rate", -1));
				// The error_rate extra defaults to -1 when absent and is stored on the feed as
				// text.
				feedModel.setSubjectErrorRate(String.valueOf(getIntent().getIntExtra("error_rate", -1)));
				HomeworkAssignGetModel homeworkModel = new HomeworkAssignGetModel();
				homeworkModel.setHomeworkAssignId(Integer
						.valueOf(getIntent().getStringExtra(
								"homework_id")));
				homeworkModel.setContent(content);
				feedModel.setHomeworkAssignNew(homeworkModel);
				isFinished = false;
				mHandler.obtainMessage(MSG_SUCCESS, feedModel).sendToTarget();
			} else {
				isFinished = false;
				processStatusExcep(statusCode);
			}
		} catch (JSONException e) {
			// The raw server reply is shown, and a failure message is posted for this case.
			Toast.makeText(this, "返回数据解析异常: " + result, Toast.LENGTH_SHORT).show();
			mHandler.obtainMessage(MSG_FAILURE).sendToTarget();
		}
	}

	/**
	 * 根据错误码处理请求结果
	 *
	 */
	private void processStatusExcep(int statusCode) {
		// Maps server codes to messages: -4013 to the repeat notice; -4015 to the deleted notice,
		// after posting HOMEWORK_DELETED with mMediaHomeworkId; -4030 to the not-joined notice;
		// anything else to the generic failure.
		if(statusCode == -4013){
			mHandler.obtainMessage(HOMEWORK_COMMIT_REPEAT).sendToTarget();
		}else if(statusCode == -4015){
			de.greenrobot.event.EventBus.getDefault().post(new Message2(MessageCodes.HOMEWORK_DELETED, Integer.valueOf(mMediaHomeworkId)));
			mHandler.obtainMessage(HOMEWORK_DELETE).sendToTarget();
		}else if(statusCode == -4030){  // 未加入班级
			mHandler.obtainMessage(MSG_BEFORE_JOIN).sendToTarget();
		}else{
			mHandler.obtainMessage(MSG_FAILURE).sendToTarget();
		}
	}

	/* 网络请求，提交答题卡信息和数量、难度等反馈信息 */
	private void doCardInfoCommit() {

		LogUtil.debug(TAG, "mAnswerCardModel: " + mAnswerCardModel);
		// Starts from the card model's own request parameters and adds the same identity fields as
		// the ordinary path; mHomeworkId here is the homework_id extra read in initData.
		Map<String, String> params = mAnswerCardModel.toRequestParamsMap();
		params.put("studentId", EClassApplication.getApplication().getCurrentUser().getUserId());
		params.put("homeworkId", mHomeworkId);
		params.put("contextIds", contextIds);
		params.put("classId", app.getClassList().get(0).getClassId());

		final Object tag = new Object();
		if (!NetworkUtil.isEmpty(mAnswerCardModel.attachments)) {
			attachments.clear();
			attachments.addAll(mAnswerCardModel.attachments);
			// getAttachInfoList reads file names from attachments, so it must run after the addAll
			// above.
			attachInfoList = getAttachInfoList(mAnswerCardModel.attachInfo);
			ResponseCallback<String> callback = new ResponseCallback<String>() {
				@Override
				public void onError(Request request, Exception exception) {
					mHandler.obtainMessage(MSG_FAILURE).sendToTarget();
				}

				@Override
				public void onResponse(String response) {
					mHandler.obtainMessage(MSG_ASYNC_SUCCESS).sendToTarget();
				}
			}; 
			// Mode 2 and the error rate mark this as an answer-card upload. The ordinary path
			// passes MODE_SUBMIT and "-1".
			mCommit.commitWithAttachments(params, attachments, attachInfoList, attachs,
					 new Gson().toJson(attachInfoList), fromType, callback, 2,
					String.valueOf(getIntent().getIntExtra("error_rate", -1)), homeworkTitle);

		} else {
			// With no files, the card's attach info is emptied and the reply is parsed by
			// parseCardInfoResponse instead of only being acknowledged.
			mAnswerCardModel.attachInfo.clear();
			ResponseCallback<String> callback = new ResponseCallback<String>() {
				@Override
				public void onError(Request request, Exception exception) {
					isFinished = false;
					mHandler.obtainMessage(MSG_FAILURE).sendToTarget();
				}

				@Override
				public void onResponse(String response) {
					parseCardInfoResponse(response);
				}
			};
			mCommit.startCommitWithTag(params, callback, tag, 2, homeworkTitle);
		}

	}

	// 将答题卡附件信息转换为提交用的附件信息
	private ArrayList<AttachInfoModel> getAttachInfoList(ArrayList<HomeworkCardAttachInfoItemModel> attachList) {
		// Copies each card entry's type, attach type, duration, index and question index, and
		// takes the file name from attachments at the same position. Entry i must therefore match
		// file i, and more entries than files would throw. A list that NetworkUtil.isEmpty reports
		// as empty gives an empty result.
		ArrayList<AttachInfoModel> attachInfoList = new ArrayList<>();
		if (!NetworkUtil.isEmpty(attachList)) {
			int index = 0;
			for (HomeworkCardAttachInfoItemModel attachInfo : attachList) {
				AttachInfoModel attachInfoModel = new AttachInfoModel(attachInfo.type, attachInfo.homeworkAttachType, attachInfo.duration, attachInfo.index, attachInfo.questionIndex);
				attachInfoModel.setFileName(attachments.get(index).getName());
				attachInfoList.add(attachInfoModel);
				index++;
			}
		}
		return attachInfoList;
	}
}
