/*
 * Builds a comment bar that types text with emoji, attaches a picture or records a voice clip,
 * then hands the send actions to listeners supplied by the host. init inflates the layout, builds
 * the emoji pages, looks up every child view and attaches helper listeners. Those helpers, and the
 * Show*Task runnables, reach back into the package-private panel fields. panelOpen, urls and the
 * recording counters are shared state read by showInput, removeRecord, clearRecordIfIdle and
 * onClick. The host should call setSendOnclickListener and setRecordSendClickListener before the
 * buttons wired in showInput can be clicked, because onClick forwards to them.
 */
package com.iflytek.eclass.views.commenviews;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.eclass.AppConfig;
import com.iflytek.eclass.R;
import com.iflytek.eclass.callback.ProgressCallback;
import com.iflytek.eclass.emoji.EmojiData;
import com.iflytek.eclass.emoji.EmojiEditTextView;
import com.iflytek.eclass.media.record.AudioRecorder;
import com.iflytek.eclass.media.record.AudioRecordManager;
import com.iflytek.eclass.models.UserModel;
import com.iflytek.eclass.utilities.DialogUtil;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.eclass.views.dialog.TwoButtonDialog;
import com.iflytek.utilities.RoundProgressBar;
import com.iflytek.utilities.superEdit.EmojiPageAdapter;
import com.iflytek.utilities.superEdit.ScrollLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InputEditext extends LinearLayout implements View.OnClickListener {

	TextView recordTimeLength;
	ImageView recorderImg;
	String timeText;
	TextView minText;
	LinearLayout playRecordLayout;
	private ImageView playRecordStopBtn;
	ImageView recordOpBtn;
	ImageView recordIngBgLeft;
	ImageView recordIngBgCopyLeft;
	ImageView recordIngBgRight;
	ImageView recordIngBgCopyRight;
	LinearLayout addRecorderLayout;
	LinearLayout addLayout;
	LinearLayout expLinear;
	LinearLayout recorderBtn;
	private LinearLayout commentInput;
	EmojiEditTextView etComment;
	private View.OnClickListener recordSendClickListener;
	private ImageView expressionShow;
	private ImageView addBtn;
	/**
	 * @Fields addPic : TODO(添加图片)
	 */
	private ImageView addPic;
	RelativeLayout showSelectPicLayout;
	/**
	 * @Fields showSelectPicImg : TODO(显示选择图片缩略图)
	 */
	private ImageView showSelectPicImg;
	private ImageView startRecord;
	private ImageView stopRecord;
	private TextView sureRecordBtn;
	private TextView cancelRecordBtn;
	TextView sendCommentBtn;
	LinearLayout startRecordLayout;
	LinearLayout stopRecordLayout;
	TwoButtonDialog chooseDialog;
	Context context;
	String recordFileName;
	AudioRecorder audioRecorder;

	/**
	 * @Fields recordTempName : TODO(暂存的录音文件名)
	 */
	String recordTempName;
	private ScrollLayout scrollLayout;
	/**
	 * Static, so every instance shares one manager, and each call to init assigns it again.
	 */
	static InputMethodManager inputMethodManager;
	Handler handler = new Handler();
	/**
	 * @Fields recordReset : TODO(录音状态重置)
	 */
	boolean recordReset = false;
	int recordSeconds;
	LinearLayout sendOrNot;

	FrameLayout playRecordStopLayout;
	RoundProgressBar playProgress;
	/**
	 * 当前状态 0:空闲，1：表情，2：添加，3：录音
	 */
	static final int STATE_IDLE = 0, STATE_EXPRESSION = 1, STATE_ADD = 2, STATE_RECORD = 3;
	/**
	 * @Fields state : TODO(切换显示内容时更新状态[0:空闲，1：表情，2：添加，3：录音])
	 */
	int state = STATE_IDLE;
	TextView secText;

	double maxRecordDuration = 20 * 1000;
	/**
	 * @Fields recordLength : TODO(录音时长)
	 */
	long recordLength = 0;
	/**
	 * @Fields recordUrl : TODO(录音文件url)
	 */
	String recordUrl = "";
	/**
	 * @Fields recordSizeLimit : TODO(录音文件大小检测)
	 */
	int recordSizeLimit = 2000;

	/**
	 * 显示录音时时候主题图片的handler
	 */
	Handler timeHandler = new InputEditextHandler(this);

	/**
	 * startTimer:(开始计时)
	 * 
	 */
	final void startTimer() {
		// Queues message code 3 on timeHandler 1000 ms from now; each call posts a single delayed
		// message.
		timeHandler.sendEmptyMessageDelayed(3, 1000);
	}

	/**
	 * tick:(更新时长)
	 * 
	 */
	final void tick() {
		// The counter moves first, so the labels show the new value; for example, 74 becomes 75,
		// giving minText "1:", secText "15" and timeText "1:15".
		recordSeconds++;
		timeText = getMin() + ":" + getSec();
		minText.setText(getMin() + ":");
		secText.setText(getSec());

	}

	/**
	 * getSec:(录制时间秒钟)
	 * 
	 */
	private CharSequence getSec() {
		String second = "";
		// Pads single digits so the seconds always take two characters: 65 gives 5, shown as "05";
		// 75 gives "15".
		int sec = recordSeconds % 60;
		if (sec < 10) {
			second = "0" + sec;
		} else {
			second = String.valueOf(sec);
		}
		return second;
	}

	/**
	 * getMin:(录制时间分钟)
	 * 
	 */
	private CharSequence getMin() {

		// Integer division with no padding, so 125 seconds gives "2" and 59 gives "0".
		return String.valueOf(recordSeconds / 60);
	}

	/**
	 * Keeps the fractional progress as a Double in playProgress's tag, because setProgress takes
	 * an int. Each run adds 10000/recordLength, so the value passes 100 after recordLength/100
	 * runs spaced 100 ms apart. For example, recordLength 5000 adds 2 per run. A recordLength of 0
	 * adds Infinity, which casts to Integer.MAX_VALUE and stops at once.
	 */
	Runnable progressRunnable = new Runnable() {

		@Override
		public void run() {
			playProgress.setTag((Double)playProgress.getTag()+10000/(double)recordLength);// 递增量
			int now = (int) ((Double) playProgress.getTag()).doubleValue();
			playProgress.setProgress(now);
			// Stops rescheduling once past 100, after that overshooting value has already been
			// set. The tag is not reset here.
			if (now > 100) {
				timeHandler.removeCallbacks(progressRunnable);
			} else {
				timeHandler.postDelayed(progressRunnable, 100);
			}
		}
	};
	/**
	 * True while the emoji, attachment or recording panel is shown. The Show*Task runnables set
	 * it, showInput and removeRecord clear it, and clearRecordIfIdle reads it.
	 */
	boolean panelOpen = false;

	/**
	 * Each constructor stores the context for later dialogs, toasts and resource lookups, then
	 * runs init.
	 */
	public InputEditext(Context style) {
		super(style);
		this.context = style;
		init(style);
	}

	public InputEditext(Context style, AttributeSet attrs) {
		super(style, attrs);
		this.context = style;
		init(style);
	}

	public InputEditext(Context style, AttributeSet attrs, int defStyle) {
		super(style, attrs, defStyle);

		this.context = style;
		init(style);
	}

	/**
	 * The button whose panel is open shows the keyboard drawable, offering a way back to typing.
	 * STATE_RECORD also disables the add button, the emoji button and the text field. Any other
	 * value changes nothing. The drawables are loaded again on every call.
	 */
	void updateIcons(int state, Context context) {
		Drawable expDrawable = context.getResources().getDrawable(R.drawable.input_keyboard);
		Drawable smileFace = context.getResources().getDrawable(R.drawable.input_smile_click);
		Drawable addBtnDrawable = context.getResources().getDrawable(R.drawable.input_add_attch_click);
		Drawable recorderDrawable = context.getResources().getDrawable(R.drawable.input_ico_voice);
		switch (state) {
			case STATE_IDLE:
				addBtn.setImageDrawable(addBtnDrawable);
				expressionShow.setImageDrawable(smileFace);
				recorderImg.setImageDrawable(recorderDrawable);
				addBtn.setEnabled(true);
				expressionShow.setEnabled(true);
				etComment.setEnabled(true);
				break;
			case STATE_EXPRESSION:
				addBtn.setImageDrawable(addBtnDrawable);
				expressionShow.setImageDrawable(expDrawable);
				recorderImg.setImageDrawable(recorderDrawable);
				addBtn.setEnabled(true);
				expressionShow.setEnabled(true);
				etComment.setEnabled(true);
				break;
			case STATE_ADD:
				addBtn.setImageDrawable(expDrawable);
				expressionShow.setImageDrawable(smileFace);
				recorderImg.setImageDrawable(recorderDrawable);
				addBtn.setEnabled(true);
				expressionShow.setEnabled(true);
				etComment.setEnabled(true);
				break;
			case STATE_RECORD:
				addBtn.setImageDrawable(addBtnDrawable);
				expressionShow.setImageDrawable(smileFace);
				recorderImg.setImageDrawable(expDrawable);
				addBtn.setEnabled(false);
				expressionShow.setEnabled(false);
				etComment.setEnabled(false);
				break;
			default:
				break;
		}

	}

	private void showChooseDialog(String mess, String negativeText, String positiveText,
			DialogInterface.OnClickListener clickLinstener,
			DialogInterface.OnClickListener clickLinstener2) {
		// Any earlier chooser is cancelled before a new one replaces it, so chooseDialog holds
		// just the latest dialog.
		DialogUtil.cancelDialog(chooseDialog);
		chooseDialog = DialogUtil.createChooseDialog(context, mess, negativeText, positiveText,
				clickLinstener, clickLinstener2);
		chooseDialog.show();
	}

	/**
	 * 输入框表情item的点击监听
	 */
	private AdapterView.OnItemClickListener emojiItemClickListener = new ItemClickListener(this);
	/**
	 * 录制回调
	 */
	ProgressCallback recordCallback = new RecordCallbackListener(this);
	private View.OnClickListener sendClickListener;
	private View.OnClickListener cancelSendRecordListener;
	/**
	 * A float, so the division in initEmoji keeps its fraction for rounding the page count up;
	 * each page holds 24 emoji.
	 */
	private static final float PAGE_SIZE = 24;

	private void init(Context context) {
		// Must come first, because every findViewById below looks inside this inflated layout.
		inflate(context, R.layout.input_editext, this);
		inputMethodManager = (InputMethodManager) (context.getSystemService(Context.INPUT_METHOD_SERVICE));
		// Runs before the other lookups; it finds its own scrollLayout and page indicator views.
		initEmoji(context);
		commentInput = (LinearLayout) findViewById(R.id.comment_input);
		etComment = (EmojiEditTextView) findViewById(R.id.etComment);
		expressionShow = (ImageView) findViewById(R.id.expression_show);
		expLinear = (LinearLayout) findViewById(R.id.explinear);
		// Created empty here; setUrls may replace it, and showSelectedPic and onClick read it.
		urls = new ArrayList<String>();
		commentInput = (LinearLayout) findViewById(R.id.comment_input);
		expressionShow = (ImageView) findViewById(R.id.expression_show);
		addBtn = (ImageView) findViewById(R.id.add);
		addPic = (ImageView) findViewById(R.id.add_pic);
		recorderBtn = (LinearLayout) findViewById(R.id.recorder_btn);
		recorderImg = (ImageView) findViewById(R.id.recorder_img);
		expLinear = (LinearLayout) findViewById(R.id.explinear);
		addLayout = (LinearLayout) findViewById(R.id.add_layout);
		addRecorderLayout = (LinearLayout) findViewById(R.id.add_recorder_layout);
		startRecord = (ImageView) findViewById(R.id.start_record);
		stopRecord = (ImageView) findViewById(R.id.stop_record);
		sureRecordBtn = (TextView) findViewById(R.id.sure_record_btn);
		cancelRecordBtn = (TextView) findViewById(R.id.cancel_record_btn);
		sendCommentBtn = (TextView) findViewById(R.id.send_comment_btn);
		showSelectPicImg = (ImageView) findViewById(R.id.show_selelct_pic_img);
		showSelectPicLayout = (RelativeLayout) findViewById(R.id.show_selelct_pic_layout);
		recordTimeLength = (TextView) findViewById(R.id.record_time_length);
		startRecordLayout = (LinearLayout) findViewById(R.id.start_record_layout);
		stopRecordLayout = (LinearLayout) findViewById(R.id.stop_record_layout);
		playRecordLayout = (LinearLayout) findViewById(R.id.play_record_layout);
		sendOrNot = (LinearLayout) findViewById(R.id.send_or_not);
		playProgress = (RoundProgressBar) findViewById(R.id.play_progress);
		playRecordStopBtn = (ImageView) findViewById(R.id.play_record_stop_btn);
		playRecordStopLayout = (FrameLayout) findViewById(R.id.play_record_stop_layout);
		recordOpBtn = (ImageView) findViewById(R.id.record_op_btn);
		recordIngBgLeft = (ImageView) findViewById(R.id.record_ing_bg_left);
		recordIngBgCopyLeft = (ImageView) findViewById(R.id.record_ing_bg_copy_left);
		recordIngBgRight = (ImageView) findViewById(R.id.record_ing_bg_right);
		recordIngBgCopyRight = (ImageView) findViewById(R.id.record_ing_bg_copy_right);
		secText = (TextView) findViewById(R.id.sec);
		minText = ((TextView) findViewById(R.id.min));
		// The tag must be a Double, because progressRunnable casts it to one; an Integer here
		// would throw ClassCastException on the first run.
		playProgress.setProgress(0);
		playProgress.setTag(0.);
		/************************ OnclickListener **************************/
		expressionShow.setOnClickListener(new ExpressionClickListener(this, context));
		addBtn.setOnClickListener(new AddClickListener(this, context));
		recorderBtn.setOnClickListener(new RecorderBtnListener(this, context));
		startRecord.setOnClickListener(new StartRecordListener(this));
		stopRecord.setOnClickListener(new StopRecordListener(this));
		recordOpBtn.setOnClickListener(new RecordOpListener(this, context));
		playRecordStopBtn.setOnClickListener(new PlayStopListener(this));
		etComment.addTextChangedListener(new CommentTextWatcher(this));
		etComment.setOnClickListener(new CommentClickListener(this, context));

	}

	/**
	 * @Title: initEmoji
	 * @Description: TODO(表情初始化)
	 * @param context
	 * @return void
	 */
	private void initEmoji(Context context) {
		scrollLayout = (ScrollLayout) findViewById(R.id.ScrollLayout);
		List<String> list = Arrays.asList(EmojiData.EMOJIS);
		// Rounds the page count up: 50 emoji / 24 = 2.08, giving 3 pages; 48 gives exactly 2; an
		// empty list gives 0 pages.
		int pageNumber = (list.size() / PAGE_SIZE) == (int) (list.size() / PAGE_SIZE) ? (int) (list
				.size() / PAGE_SIZE)
				: ((int) (list.size() / PAGE_SIZE)) + 1;

		for (int i = 0; i < pageNumber; i++) {
			GridView view = new GridView(context);
			// Every page gets the full list plus its own index i, and six columns per row.
			view.setAdapter(new EmojiPageAdapter(context, list, i));
			view.setNumColumns(6);
			view.setVerticalSpacing(5);
			view.setOnItemClickListener(emojiItemClickListener);
			scrollLayout.addView(view);
		}
		scrollLayout.setTagImage((ImageView) findViewById(R.id.page));

	}

	/**
	 * 
	 * @Title: removeRecord
	 * @Description: TODO(清除录制)
	 * @param @param pContext
	 * @return void
	 */
	public void removeRecord(Context pContext) {
		// A disabled recorderBtn leads to a confirmation dialog whose listeners decide the
		// outcome; an enabled one resets the bar immediately.
		if (!recorderBtn.isEnabled()) {
			showChooseDialog(pContext.getResources().getString(R.string.group_remove_record),
					pContext.getResources().getString(R.string.cancel), pContext.getResources()
							.getString(R.string.sure), new CancelRecordDialogListener(this),
					new SureRecordDialogListener(this, pContext));
		} else {

			showSelectPicLayout.setVisibility(View.GONE);
			commentInput.setVisibility(View.GONE);
			inputMethodManager.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
			expLinear.setVisibility(View.GONE);
			addRecorderLayout.setVisibility(View.GONE);
			panelOpen = false;
			sendCommentBtn.setEnabled(true);
			sendCommentBtn.setVisibility(View.GONE);
			recorderBtn.setVisibility(View.VISIBLE);
			addLayout.setVisibility(View.GONE);
			// Stops the recorder, then resets the counter and labels to the same "m:" and "ss"
			// format that tick writes.
			AudioRecordManager.getInstance().stop(); // 取消录音
			recordSeconds = 0;
			recordReset = true;
			minText.setText("0:");
			secText.setText("00");
		}
	}

	/**
	 * 
	 * @Title: showInput
	 * @Description: TODO(展示评论栏)
	 * @param @param pContext
	 * @param @param mUserModel
	 * @return void
	 */
	public void showInput(Context pContext, UserModel mUserModel) {
		updateIcons(STATE_IDLE, pContext);
		// When text already exists, the send button replaces the recorder button; otherwise the
		// recorder button shows.
		if (etComment.getText().length() > 0) {
			sendCommentBtn.setVisibility(View.VISIBLE);
			recorderBtn.setVisibility(View.GONE);
		} else {
			sendCommentBtn.setVisibility(View.GONE);
			recorderBtn.setVisibility(View.VISIBLE);
		}
		expLinear.setVisibility(View.GONE);
		addRecorderLayout.setVisibility(View.GONE);
		addLayout.setVisibility(View.GONE);
		panelOpen = false;
		// A user with a non-empty id turns the hint into a reply to that user's name; otherwise
		// the plain comment hint is used.
		if (mUserModel != null && !mUserModel.getUserId().equals("")) {
			etComment.setHint(getResources().getString(R.string.group_fragment_answer)
					+ mUserModel.getUserName());
		} else {
			etComment.setHint(getResources().getString(R.string.group_fragment_comment));
		}
		commentInput.setVisibility(View.VISIBLE);
		etComment.requestFocus();
		inputMethodManager.showSoftInput(etComment, 0);
		sendCommentBtn.setEnabled(true);
		sendCommentBtn.setOnClickListener(sendClickListener);
		sureRecordBtn.setOnClickListener(recordSendClickListener);
		cancelRecordBtn.setOnClickListener(cancelSendRecordListener);
		// These last three calls make this view the click handler for the three buttons. onClick
		// checks the input and then forwards to the listeners given through the setters.
		sendCommentBtn.setOnClickListener(this);
		sureRecordBtn.setOnClickListener(this);
		cancelRecordBtn.setOnClickListener(this);
	}

	/**
	 * isInputHidden:(判断评论栏是否隐藏). <br/>
	 * 
	 */
	public boolean isInputHidden() {
		// GONE and INVISIBLE both count as hidden.
		return commentInput.getVisibility() != View.VISIBLE;
	}

	/**
	 * 
	 * @Title: clearRecordIfIdle
	 * @Description: TODO(数据初始化)
	 * @param
	 * @return void
	 */
	public void clearRecordIfIdle() {
		// Resets only when no panel is open and neither the attachment nor the recorder layout is
		// visible. removeRecord may still ask through a dialog first.
		if (!panelOpen && addLayout.getVisibility() != View.VISIBLE
				&& addRecorderLayout.getVisibility() != View.VISIBLE) {
			removeRecord(context);
		}
	}

	/**
	 * urls:(发送图片)
	 */
	ArrayList<String> urls;

	public void showSelectedPic() {
		int size = urls.size();
		if (size > 0) {
			String url = urls.get(0);
			url = "file://" + url;
			// 显示第一张图片
			ImageLoader.getInstance().displayImage(url, showSelectPicImg);
			showSelectPicLayout.setVisibility(View.VISIBLE);
			sendCommentBtn.setVisibility(View.VISIBLE);
			recorderBtn.setVisibility(View.GONE);
			showSelectPicLayout.setOnClickListener(new SelectPicListener(this));
		}

	}

	public ImageView getAddPic() {
		return addPic;
	}

	public EmojiEditTextView getEtcomment() {
		return etComment;
	}

	public long getRecordLength() {
		return recordLength;
	}

	public String getRecordTempName() {
		return recordTempName;
	}

	public String getRecordUrl() {
		return recordUrl;
	}

	public ArrayList<String> getUrls() {
		return urls;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.send_comment_btn:
				// Empty text sends only when at least one picture is attached. Text over 200
				// characters shows a toast instead of sending. Disabling the button before
				// forwarding blocks a second tap until showInput or removeRecord enables it again.
				if (etComment.getText().length() == 0 || etComment.getText().equals(null)) {
					if (urls.size() >= 1) {
						sendCommentBtn.setEnabled(false);
						sendClickListener.onClick(view);
					}
				} else {
					if (etComment.getText().length() > 200) {
						ToastUtil.showNoticeToast(context,
								(context.getResources().getString(R.string.group_comment_too_long)));
					} else {
						sendCommentBtn.setEnabled(false);
						sendClickListener.onClick(view);
					}

				}

				break;
			case R.id.cancel_record_btn:
				// 取消录制
				AudioRecordManager.getInstance().stop(); // 取消录制
				startRecordLayout.setVisibility(View.VISIBLE);
				stopRecordLayout.setVisibility(View.GONE);
				playRecordLayout.setVisibility(View.GONE);
				sendOrNot.setVisibility(View.GONE);
				recorderBtn.setEnabled(true);
				recorderImg.setEnabled(true);
				if (cancelSendRecordListener != null) {
					cancelSendRecordListener.onClick(view);
				}
				break;
			case R.id.sure_record_btn:
				sendCommentBtn.setEnabled(false);
				// The clip is looked up under AppConfig.RECORD_PATH plus recordFileName; a missing
				// file leaves length at 0.
				File file = new File(AppConfig.RECORD_PATH + recordFileName);
				long length = 0;
				if (file.exists() && file.isFile()) {
					length = file.length();
				}
				// A file under 2000 bytes while recordLength is at least 2 is reported as a
				// permission error, and the bar resets to the start layout. For example, 1500
				// bytes with recordLength 3 shows the error, but 1500 bytes with recordLength 1
				// goes on to send.
				if (length < 2000 && recordLength >= 2) {
					ToastUtil.showErrorToast(context,
							getResources().getString(R.string.record_permission_denied));
					sendCommentBtn.setEnabled(true);
					startRecordLayout.setVisibility(View.VISIBLE);
					stopRecordLayout.setVisibility(View.GONE);
					playRecordLayout.setVisibility(View.GONE);
					sendOrNot.setVisibility(View.GONE);
					recorderBtn.setEnabled(true);
					recorderImg.setEnabled(true);
				} else {
					recorderBtn.setEnabled(true);
					recorderImg.setEnabled(true);
					recordSendClickListener.onClick(view);
				}
				break;
		}

	}

	public void setCancelSendRecordListener(View.OnClickListener cancelSendRecordListener) {
		this.cancelSendRecordListener = cancelSendRecordListener;
	}

	public void setRecordSendClickListener(View.OnClickListener recordSendClickListener) {
		this.recordSendClickListener = recordSendClickListener;
	}

	/********************************************* get and set ***************************************************************/
	public void setSendOnclickListener(View.OnClickListener sendOnclickListener) {
		this.sendClickListener = sendOnclickListener;
	}

	/**
	 * @param urls the urls to set
	 */
	public void setUrls(ArrayList<String> urls) {
		this.urls = urls;
	}

}
