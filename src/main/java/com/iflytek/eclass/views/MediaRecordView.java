/*
 * Activity screen that records a voice clip, plays it back, lets the user attach a picture and
 * hands the result back to its caller. The field opType drives the single record button: 0 idle, 1
 * recording, 2 recorded and ready to play, 3 playing. RecorderManager reports through the
 * RecordListener methods here. They write each audio chunk to an AAC file, and also to a Speex
 * file when an evaluate path was given, then post codes to RecordHandler. The start, volume, error
 * and finish steps therefore run on the thread that created that handler in onCreate. A take
 * counts only if at least MIN_RECORD_LENGTH milliseconds pass between the confirmed start and the
 * finish.
 */
package com.iflytek.eclass.views;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.eclass.FilePaths;
import com.iflytek.eclass.R;
import com.iflytek.eclass.event.Message2;
import com.iflytek.eclass.event.MessageCodes;
import com.iflytek.eclass.media.record.AudioConfig;
import com.iflytek.eclass.media.record.AudioRecorder;
import com.iflytek.eclass.media.record.PlayAudioManager2;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.DialogUtil;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.recinbox.bl.file.AacFileWriter;
import com.iflytek.recinbox.bl.file.SpeexFileWriter;
import com.iflytek.recinbox.bl.record.RecordListener;
import com.iflytek.recinbox.bl.record.RecordTask;
import com.iflytek.recinbox.bl.record.RecorderManager;
import com.iflytek.sunflower.FlowerCollector;
import com.iflytek.utilities.RoundProgressBar;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Implements RecordListener so this screen can be passed to RecorderManager.start and stopRecord
 * as the callback target.
 */
public class MediaRecordView extends InsideActivity implements
		View.OnClickListener, RecordListener {

	public static final String TAG = "MediaRecordView";

	/**
	 * Message codes for RecordHandler: the first two are posted from button clicks, and the rest
	 * from recorder callbacks.
	 */
	private static final int MSG_START_RECORD = 10;
	private static final int MSG_STOP_RECORD = 11;
	private static final int MSG_VOLUME = 12;
	private static final int MSG_START_OK = 13;
	private static final int MSG_START_ERROR = 14;
	private static final int MSG_FINISH = 15;

	/**
	 * Value of the "from" intent extra for which complete returns the take with result code 20;
	 * for any other value the OK button does not finish the screen.
	 */
	private static final int FROM_HOMEWORK = 7;

	private Handler mRecordHandler;
	RecorderManager mRecorder;

	/**
	 * Writers for the current take: opened in onStart, fed in onRecordData, and closed and nulled
	 * by closeRecordFiles or onError.
	 */
	private AacFileWriter mAacFile;
	private SpeexFileWriter mSpeexFile;

	ImageView recordOPBtn;
	private ImageView recordStopBtn;
	TextView recordOPName;
	private RelativeLayout recordPhotoAdd;
	private ImageView recordImgBg;
	private ImageView recordImgBgCopy;
	private TextView recordLengthView;
	private ImageView previewImage;

	private TextView okBtn;

	private RelativeLayout recordingLayout;
	private FrameLayout recordRedoLayout;
	private FrameLayout recordIngFrameLayout;
	FrameLayout stopFrameLayout;

	private LinearLayout photoAddLayout;

	Dialog mChooseDialog;

	/**
	 * Set to 1 in audioImple, to 2 or 0 in onMsgFinish and to 3 when playback starts. It goes back
	 * to 0 in reRecord, or when complete rejects the file.
	 */
	int opType = 0;

	RoundProgressBar playProgress;

	PlayAudioManager2 audio;

	/**
	 * Peak sample value that fills the level bar completely; louder peaks are capped in
	 * onVolumeUi.
	 */
	private double MAX_VOL = 20000;
	/**
	 * Length of the last take in milliseconds. It is set by onMsgFinish, zeroed on reset, and also
	 * sets the pace of progressRunnable.
	 */
	long recordLength = 0;

	/**
	 * Full path of the AAC file, set by getAudioFile, cleared on reset and returned as record_url.
	 */
	private String recordUrl = "";
	/**
	 * Local path of the chosen picture, from the album result or a RECORD_PHOTO_SELECTED event.
	 */
	private String urlPath = "";
	/**
	 * Name of the take inside FilePaths.CACHE_AUDIO_DIR, used for playback and for the size check
	 * in complete.
	 */
	private String fileName;
	/**
	 * Shortest accepted take, in milliseconds.
	 */
	private int MIN_RECORD_LENGTH = 2 * 1000;
	Handler handle = new Handler();
	private int from = 0;
	/**
	 * Set once OK is pressed; after that, onMsgFinish no longer rewrites the length label.
	 */
	private boolean isFinish = false;

	private EClassApplication app;
	private long mBeginTime; // 录音开始时间
	private String mEvaluateFilePath; // 评测路径

	/**
	 * Opens the album with request code 1; onActivityResult picks up the chosen picture.
	 */
	private void addAudioPic() {
		Intent intent = new Intent();
		intent.setClass(this, AlbumView.class);
		intent.putExtra("from", AlbumView.FROM_AUDIORECORD);
		startActivityForResult(intent, 1);

	}

	/**
	 * Advances the button state machine. Case 1 only asks for a stop: the switch to state 2 or 0
	 * happens later in onMsgFinish, once the recorder reports it has finished. State 3 is not
	 * handled here; the stop button ends playback through stopPlay.
	 */
	private void audioImple() {
		Bitmap bitmap;
		if (opType == 0) {
			bitmap = BitmapFactory.decodeStream(getResources()
					.openRawResource(R.drawable.record_ico_record_press));
			recordOPBtn.setImageBitmap(bitmap);
			recordOPName.setText(this.getResources().getString(
					R.string.record_finish));
			recordingLayout.setVisibility(View.VISIBLE);
			recordIngFrameLayout.setVisibility(View.VISIBLE);
			opType = 1;

			mRecordHandler.sendEmptyMessage(MSG_START_RECORD);
		} else if (opType == 1) {
			mRecordHandler.sendEmptyMessage(MSG_STOP_RECORD);
		} else if (opType == 2) {
			// Plays the cached take. If play throws, the button is restored and the state stays 2.
			recordOPBtn.setVisibility(View.GONE);
			stopFrameLayout.setVisibility(View.VISIBLE);

			recordOPName.setText(this.getResources().getString(
					R.string.record_click_stop));
			audio = PlayAudioManager2.getInstance(this);
			try {
				audio.play(FilePaths.CACHE_AUDIO_DIR, fileName);
			} catch (Exception e) {
				if (audio != null) {
					audio.stopPlayback();
				}
				stopFrameLayout.setVisibility(View.GONE);
				recordOPBtn.setVisibility(View.VISIBLE);
				recordOPName.setText(this.getResources().getString(
						R.string.record_click_play));
				return;
			}
			opType = 3;

			// Starts the progress ring, which advances every 100 ms until playback completes or
			// the ring passes 100.
			handle.post(progressRunnable);

			// When playback ends, the state returns to 2, the ring is cleared, and the released
			// player is replaced with a new MediaPlayer.
			audio.player
					.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							stopFrameLayout.setVisibility(View.GONE);
							recordOPBtn.setVisibility(View.VISIBLE);
							recordOPName.setText(MediaRecordView.this
									.getResources().getString(
											R.string.record_click_play));
							opType = 2;

							handle.removeCallbacks(progressRunnable);
							playProgress.setProgress(0);
							playProgress.setTag(Double.valueOf(0));
							audio.player.stop();
							audio.player.release();
							audio.player = new MediaPlayer();

						}

					});
		}
	}

	/**
	 * Handles the OK button. If the file is smaller than 2000 bytes while recordLength is at least
	 * 2, it shows the record_permission_denied toast and resets the screen to idle as reRecord
	 * does. Otherwise, and only when opened with FROM_HOMEWORK, it returns the picture path, the
	 * length in milliseconds and the file path and name as result code 20, and finishes.
	 */
	private void complete() {
		isFinish = true;
		if (audio != null) {
			audio.stopPlayback();
		}
		mRecorder.setListener(this);

		File file = new File(FilePaths.CACHE_AUDIO_DIR + fileName);
		long fileLength = 0;
		if (file.exists() && file.isFile()) {
			fileLength = file.length();
		}
		if (fileLength < 2 * 1000 && recordLength >= 2) {
			ToastUtil
					.showErrorToast(
							this,
							this.getResources().getString(
									R.string.record_permission_denied));

			okBtn.setEnabled(false);
			okBtn.setTextColor(getResources().getColor(R.color.transparent40));
			playProgress.setProgress(0);
			playProgress.setTag(Double.valueOf(0));
			handle.removeCallbacks(progressRunnable);
			stopFrameLayout.setVisibility(View.GONE);
			recordOPBtn.setVisibility(View.VISIBLE);
			Bitmap bitmap = BitmapFactory.decodeStream(getResources()
					.openRawResource(R.drawable.record_ico_record_default));
			recordOPBtn.setImageBitmap(bitmap);
			recordOPName.setText(this.getResources().getString(
					R.string.record_start));
			recordingLayout.setVisibility(View.GONE);
			recordLengthView.setVisibility(View.GONE);
			recordRedoLayout.setVisibility(View.GONE);
			recordingLayout.setVisibility(View.GONE);
			recordPhotoAdd.setVisibility(View.GONE);
			opType = 0;
			recordUrl = "";
			recordLength = 0;
		} else {
			if (from == FROM_HOMEWORK) {
				Intent intent = new Intent();
				intent.putExtra("record_image", urlPath);
				intent.putExtra("from_type", "from_record");
				intent.putExtra("record_length", recordLength);
				intent.putExtra("record_url", recordUrl);
				intent.putExtra("record_name", fileName);
				this.setResult(20, intent);
				finish();
			}
		}
	}

	/**
	 * Builds a new take name from the current time. The pattern itself begins with an underscore,
	 * so names read "record__" followed by date and time digits and ".mp3". Sets fileName and
	 * recordUrl as side effects, and playback and complete rely on them.
	 */
	private String getAudioFile() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat("_yyyyMMdd_HHmmss",
				Locale.CHINESE);
		fileName = "record_" + dateFormat.format(date) + ".mp3";
		recordUrl = FilePaths.CACHE_AUDIO_DIR + fileName;
		return recordUrl;
	}

	/**
	 * Reads the buffer as 16-bit little-endian signed samples and returns the highest one; an odd
	 * trailing byte is skipped. The running max starts at 0, so a buffer of only negative samples
	 * gives 0. Example: bytes 0x10, 0x27 give (0x27 << 8) + 0x10 = 9984 + 16 = 10000.
	 */
	private int getDataVolume(byte[] buffer) {
		short ff = 0;
		for (int i = 0; i < buffer.length - 1; i += 2) {
			// The low byte is masked to stay unsigned, while the high byte keeps its sign.
			short c = (short) ((buffer[i + 1] << 8) + (buffer[i] & 0xff));
			if (ff < c)
				ff = c;
		}

		return ff;
	}

	/**
	 * Looks up the views and wires the click listeners. The progress ring's tag starts at 0.0
	 * because progressRunnable reads it back as a Double.
	 */
	private void initView() {
		recordOPBtn = (ImageView) findViewById(R.id.record_op_btn);
		recordOPBtn.setOnClickListener(this);

		recordStopBtn = (ImageView) findViewById(R.id.record_stop_btn);
		recordStopBtn.setOnClickListener(this);

		recordOPName = (TextView) findViewById(R.id.record_op_name);

		recordPhotoAdd = (RelativeLayout) findViewById(R.id.photo_add_layout);

		recordingLayout = (RelativeLayout) findViewById(R.id.record_ing);

		recordImgBg = (ImageView) findViewById(R.id.record_ing_bg);
		recordImgBgCopy = (ImageView) findViewById(R.id.record_ing_bg_copy);

		recordLengthView = (TextView) findViewById(R.id.record_time_length);
		recordIngFrameLayout = (FrameLayout) findViewById(R.id.record_ing_layout);
		recordRedoLayout = (FrameLayout) findViewById(R.id.record_redo);
		recordRedoLayout.setOnClickListener(this);

		photoAddLayout = (LinearLayout) findViewById(R.id.photo_add_btn);
		photoAddLayout.setOnClickListener(this);

		previewImage = (ImageView) findViewById(R.id.preview_img);
		previewImage.setOnClickListener(this);

		okBtn = (TextView) findViewById(R.id.post_save);
		okBtn.setOnClickListener(this);

		stopFrameLayout = (FrameLayout) findViewById(R.id.record_stop_layout);

		playProgress = (RoundProgressBar) findViewById(R.id.play_progress);
		playProgress.setProgress(0);
		playProgress.setTag(Double.valueOf(0));
	}

	/**
	 * Starts a new RecordTask only when the recorder is idle, so a repeated start message is
	 * ignored.
	 */
	private void onStartRecord() {
		if (!mRecorder.isRecording()) {
			RecordTask task = new RecordTask();
			mRecorder.start(this, task, AudioConfig.getInstance());
		}
	}

	/**
	 * Stops the recorder; with startListener this screen gets onFinished, otherwise no one does.
	 */
	private void onStopRecord(String msg, boolean startListener) {
		if (startListener) {
			mRecorder.stopRecord(this);
		} else {
			mRecorder.stopRecord((RecordListener) null);
		}
	}

	/**
	 * Scales the level bar to the peak. Example: volume 10000 gives rate 0.5, so with a copy view
	 * 200 px high the bar becomes 100 px. The copy view's height is the full-scale reference and
	 * is never changed here.
	 */
	private void onVolumeUi(int volume) {
		LogUtil.debug(TAG, "volume:" + volume);
		double rate = volume / MAX_VOL;
		if (rate > 1)
			rate = 1;

		FrameLayout.LayoutParams ll = (FrameLayout.LayoutParams) recordImgBg
				.getLayoutParams();
		FrameLayout.LayoutParams ll_copy = (FrameLayout.LayoutParams) recordImgBgCopy
				.getLayoutParams();
		double height = ll_copy.height * rate;
		ll.height = (int) height;
		recordImgBg.setLayoutParams(ll);
	}

	/**
	 * Public click entry that takes the same exit path as the back key.
	 */
	public void buttonClick(View v) {
		quitView();
	}

	/**
	 * Asks for confirmation only when there is something to lose: a take of at least
	 * MIN_RECORD_LENGTH, or a recording in progress. Otherwise it finishes at once. Running
	 * playback is stopped first, and the dialog text depends on whether recording is still
	 * running.
	 */
	private void quitView() {
		if (recordLength >= MIN_RECORD_LENGTH
				|| ((mRecorder != null) && (mRecorder.isRecording()))) {

			if ((audio != null) && (opType == 3)) {
				stopFrameLayout.setVisibility(View.GONE);
				recordOPBtn.setVisibility(View.VISIBLE);
				recordOPName.setText(this.getResources().getString(
						R.string.record_click_play));
				opType = 2;

				handle.removeCallbacks(progressRunnable);
				playProgress.setProgress(0);
				playProgress.setTag(Double.valueOf(0));
				audio.player.stop();
				audio.player.release();
				audio.player = new MediaPlayer();
			}

			showChooseDialog(
					getResources().getString(
							((mRecorder != null) && (mRecorder.isRecording())) ? R.string.recording_sure_to_quit
									: R.string.sure_to_quit),
					getResources().getString(R.string.send_cancel),
					getResources().getString(R.string.send_ok),
					// left 关闭
					// right OK
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							DialogUtil.cancelDialog(mChooseDialog);
						}
					}, new DialogInterface.OnClickListener() {
						// Confirming finishes the activity; onDestroy then stops a running
						// recording and closes its files.
						public void onClick(DialogInterface dialog, int which) {
							finish();
							if (mRecorder != null) {
								mRecorder.setListener(MediaRecordView.this);
							}
						}
					});
		} else {
			finish();
			if (mRecorder != null) {
				mRecorder.setListener(this);
			}
		}

	}

	/**
	 * Discards the take: disables OK, stops playback, and returns the button, labels and length to
	 * the idle state 0.
	 */
	private void reRecord() {
		okBtn.setEnabled(false);
		okBtn.setTextColor(getResources().getColor(R.color.transparent40));

		if (audio != null) {
			audio.stopPlayback();
		}
		playProgress.setProgress(0);
		playProgress.setTag(Double.valueOf(0));
		handle.removeCallbacks(progressRunnable);
		stopFrameLayout.setVisibility(View.GONE);
		recordOPBtn.setVisibility(View.VISIBLE);
		Bitmap bitmap = BitmapFactory.decodeStream(getResources()
				.openRawResource(R.drawable.record_ico_record_default));
		recordOPBtn.setImageBitmap(bitmap);
		recordOPName.setText(this.getResources().getString(
				R.string.record_start));
		recordingLayout.setVisibility(View.GONE);
		recordLengthView.setVisibility(View.GONE);
		recordRedoLayout.setVisibility(View.GONE);
		recordingLayout.setVisibility(View.GONE);
		recordPhotoAdd.setVisibility(View.GONE);
		opType = 0;
		recordUrl = "";
		recordLength = 0;
	}

	/**
	 * Closes any earlier choose dialog before creating and showing a new one.
	 */
	private void showChooseDialog(String message, String leftBtn,
			String rightBtn, DialogInterface.OnClickListener leftListener,
			DialogInterface.OnClickListener rightListener) {
		DialogUtil.cancelDialog(mChooseDialog);
		mChooseDialog = DialogUtil.createChooseDialog(this, message, leftBtn,
				rightBtn, leftListener, rightListener);

		mChooseDialog.show();
	}

	/**
	 * Handles the stop button. It acts only while playing (state 3), then returns to state 2 with
	 * the ring cleared.
	 */
	private void stopPlay() {
		if (opType == 3) {
			stopFrameLayout.setVisibility(View.GONE);
			recordOPBtn.setVisibility(View.VISIBLE);
			recordOPName.setText(this.getResources().getString(
					R.string.record_click_play));

			if (audio != null) {
				audio.stopPlayback();
			}
			opType = 2;
			handle.removeCallbacks(progressRunnable);
			playProgress.setProgress(0);
			playProgress.setTag(Double.valueOf(0));
		}
	}

	/**
	 * Advances the ring so it reaches 100 after recordLength milliseconds: each 100 ms tick adds
	 * 10000 / recordLength. Example: a 5000 ms take adds 2 per tick and reaches 100 after 50
	 * ticks, or 5 s. The exact value is kept as a Double in the view's tag because the ring takes
	 * only an int. It stops rescheduling once the int value passes 100.
	 */
	Runnable progressRunnable = new Runnable() {

		@Override
		public void run() {
			double progress = (Double) playProgress.getTag();
			progress += 10000.0 / recordLength;
			playProgress.setTag(Double.valueOf(progress));
			int progressInt = (int) (double) (Double) playProgress.getTag();
			playProgress.setProgress(progressInt);
			if (progressInt > 100) {
				handle.removeCallbacks(progressRunnable);
			} else {
				handle.postDelayed(progressRunnable, 100);
			}
		}

	};

	private void switchPic() {
		Intent intent = new Intent();
		intent.setClass(this, AlbumView.class);
		intent.putExtra("from", AlbumView.FROM_AUDIORECORD);
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 comes from addAudioPic or switchPic; the album returns the picture path
		// in the "url" extra.
		if ((requestCode == 1) && (resultCode == Activity.RESULT_OK)) {
			photoAddLayout.setVisibility(View.GONE);
			previewImage.setVisibility(View.VISIBLE);
			Bundle bundle = data.getExtras();
			urlPath = bundle.getString("url");
			ImageLoader.getInstance().displayImage("file://" + urlPath,
					previewImage);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.record_op_btn:
			audioImple();
			break;
		case R.id.photo_add_btn:
			addAudioPic();
			break;
		case R.id.preview_img:
			switchPic();
			break;
		case R.id.post_save:
			complete();
			break;
		case R.id.record_redo:
			reRecord();
			break;
		case R.id.record_stop_btn:
			stopPlay();
			break;
		default:
			break;
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (EClassApplication) getApplicationContext();
		FlowerCollector.setUserID(this, app.getCurrentUser().getUserId());

		from = getIntent().getIntExtra("from", 0);
		this.getWindow().setFlags(LayoutParams.FLAG_KEEP_SCREEN_ON,
				LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.media_record_view);
		initView();
		// 停止上次播放
		PlayAudioManager2.getInstance(this).stopPlayback();
		AudioRecorder.getInstance().prepare();
		mRecorder = RecorderManager.getInstance();
		mRecordHandler = new RecordHandler(this);

		// The evaluate path comes from the launch extras unless it is already set. onStart reads
		// it to decide whether a Speex file is written.
		if (TextUtils.isEmpty(mEvaluateFilePath)
				&& (getIntent().getExtras() != null)) {
			mEvaluateFilePath = getIntent().getExtras().getString(
					"evaluate_path", "");
		}

		// Registration lets onEventMainThread receive picture selections; it is undone in
		// onDestroy.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A running recording is stopped and its files closed; the listener is always cleared.
		if (mRecorder != null) {
			if (mRecorder.isRecording()) {
				mRecorder.stopRecord((RecordListener) null);
				closeRecordFiles();
			}
			mRecorder.setListener(null);
		}
		DialogUtil.cancelDialog(mChooseDialog);

		EventBus.getDefault().unregister(this);
	}

	/**
	 * Drops both writers without the final empty Speex write that closeRecordFiles does, then
	 * hands the error code to onMsgError through the handler.
	 */
	@Override
	public void onError(RecordTask task, int code) {
		if (mAacFile != null) {
			try {
				mAacFile.close();
			} catch (IOException e) {
				LogUtil.debug("", "", e.toString());
			}
			mAacFile = null;
		}
		if (mSpeexFile != null) {
			try {
				mSpeexFile.close();
			} catch (IOException e) {
				LogUtil.debug("", "", e.toString());
			}
			mSpeexFile = null;
		}

		Message msg = mRecordHandler.obtainMessage(MSG_START_ERROR);
		msg.arg1 = code;
		mRecordHandler.sendMessage(msg);
	}

	/**
	 * EventBus calls this on the main thread. A RECORD_PHOTO_SELECTED event sets the picture the
	 * same way as the album result.
	 */
	public void onEventMainThread(Message2 message) {
		switch (message.getWhat()) {
		case MessageCodes.RECORD_PHOTO_SELECTED:
			photoAddLayout.setVisibility(View.GONE);
			previewImage.setVisibility(View.VISIBLE);
			urlPath = String.valueOf(message.getObj());
			ImageLoader.getInstance().displayImage("file://" + urlPath,
					previewImage);
			break;
		default:
			break;
		}

	}

	@Override
	public void onFinished(RecordTask task) {
		// Closes the writers before posting MSG_FINISH, so that playback in state 2 reads a closed
		// file.
		closeRecordFiles();

		Message msg = mRecordHandler.obtainMessage(MSG_FINISH);
		mRecordHandler.sendMessage(msg);
	}

	/**
	 * The take's AAC and Speex writers are closed and dropped.
	 */
	private void closeRecordFiles() {
		if (mAacFile != null) {
			try {
				mAacFile.close();
			} catch (IOException e) {
				LogUtil.debug("", "", e.toString());
			}
			mAacFile = null;
		}
		if (mSpeexFile != null) {
			try {
				// The Speex writer gets one empty write with the flag set to true before it is
				// closed; onRecordData passes false for every chunk.
				byte[] b = new byte[0];
				mSpeexFile.write(b, 0, true);
				mSpeexFile.close();
			} catch (IOException e) {
				LogUtil.debug("", "", e.toString());
			}
			mSpeexFile = null;
		}
	}

	/**
	 * Back always goes through quitView. Any other key returns false without calling super.
	 */
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			quitView();
			handled = true;
			break;
		default:
		}
		return handled;
	}

	/**
	 * Stops the recorder without a listener, then shows the permission toast.
	 */
	public void onMsgError(int code) {
		LogUtil.debug(TAG, "onMsgError", "---->onMsgError");
		onStopRecord("开始录音出错", false);

		ToastUtil
				.showErrorToast(
						this,
						this.getResources().getString(
								R.string.record_permission_denied));
	}

	/**
	 * Runs on MSG_FINISH. The length is measured from when MSG_START_OK was handled. A take is
	 * accepted only when the recorder has stopped, it lasted at least MIN_RECORD_LENGTH and a
	 * start was confirmed. Then OK is enabled, the button shows play and the state becomes 2;
	 * otherwise the screen goes back to idle.
	 */
	public void onMsgFinish() {
		LogUtil.debug(TAG, "onMsgFinish", "---->onMsgFinish");
		onStopRecord("录音结束，点击“开始”录音", false);

		recordLength = System.currentTimeMillis() - mBeginTime;

		if ((!mRecorder.isRecording()) && (recordLength >= MIN_RECORD_LENGTH)
				&& (mBeginTime > 0)) {

			okBtn.setEnabled(true);
			okBtn.setTextColor(getResources().getColor(R.color.white));

			// Pressed and focused both use the press image, while enabled uses the default image.
			StateListDrawable drawable = new StateListDrawable();
			Drawable defaultDrawable = this.getResources().getDrawable(
					R.drawable.record_ico_play_default);
			Drawable pressDrawable = this.getResources().getDrawable(
					R.drawable.record_ico_play_press);
			Drawable focusDrawable = this.getResources().getDrawable(
					R.drawable.record_ico_play_press);
			drawable.addState(new int[] { android.R.attr.state_pressed },
					focusDrawable);
			drawable.addState(new int[] { android.R.attr.state_focused },
					pressDrawable);
			drawable.addState(new int[] { android.R.attr.state_enabled },
					defaultDrawable);
			recordOPBtn.setImageDrawable(drawable);

			recordOPName.setText(this.getResources().getString(
					R.string.record_click_play));

			recordPhotoAdd.setVisibility(View.VISIBLE);

			if (!isFinish) {
				// Integer division truncates before rounding: 3700 ms shows as 3''.
				recordLengthView.setText("" + Math.round(recordLength / 1000)
						+ "''");
			}

			recordLengthView.setVisibility(View.VISIBLE);

			recordRedoLayout.setVisibility(View.VISIBLE);
			opType = 2;
		} else {
			recordLength = 0;
			recordingLayout.setVisibility(View.GONE);
			Bitmap bitmap = BitmapFactory.decodeStream(getResources()
					.openRawResource(R.drawable.record_ico_record_default));
			recordOPBtn.setImageBitmap(bitmap);
			recordOPName.setText(this.getResources().getString(
					R.string.record_start));
			if (recordLength < MIN_RECORD_LENGTH && mBeginTime > 0) {
				ToastUtil
						.showNoticeToast(
								this,
								this.getResources().getString(
										R.string.record_length_too_short));
			}
			opType = 0;
		}
	}

	/**
	 * The start time is taken when MSG_START_OK is handled, not when the recorder began.
	 */
	public void onMsgStart(RecordTask task) {
		mBeginTime = System.currentTimeMillis();
	}

	/**
	 * A new intent with extras replaces the evaluate path; the new value applies at the next
	 * recording's onStart.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	@Override
	protected void onNewIntent(Intent intent) {
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			mEvaluateFilePath = bundle.getString("evaluate_path", "");
		}

		super.onNewIntent(intent);
	}

	/**
	 * Called with each audio chunk. Writes it to both open writers, posts its peak sample for the
	 * level bar, and returns the chunk's full length.
	 */
	@Override
	public int onRecordData(byte[] data) {
		if (mAacFile != null) {
			mAacFile.write(data, data.length);
		}
		if (mSpeexFile != null) {
			mSpeexFile.write(data, data.length, false);
		}

		Message msg = mRecordHandler.obtainMessage(MSG_VOLUME);
		msg.arg1 = getDataVolume(data);
		mRecordHandler.sendMessage(msg);
		return data.length;
	}

	@Override
	public void onRecordInterrupt() {
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Opens the files for a new take. Any previous writers are closed, and a new AAC file named by
	 * getAudioFile is opened with the task's config. A Speex file is opened at the evaluate path
	 * only when one was given. The task gets the AAC path, and MSG_START_OK carries the task to
	 * onMsgStart. An IOException returns false, and no start message is sent.
	 */
	@Override
	public boolean onStart(RecordTask task) {
		boolean result = true;
		Message msg = mRecordHandler.obtainMessage(MSG_START_OK);
		try {
			if (mAacFile != null) {
				mAacFile.close();
			}
			mAacFile = new AacFileWriter();
			String file = getAudioFile();
			mAacFile.open(file);
			mAacFile.setConfig(task.getConfig());

			if (mSpeexFile != null) {
				mSpeexFile.close();
			}
			if (!TextUtils.isEmpty(mEvaluateFilePath)) {
				mSpeexFile = new SpeexFileWriter();
				mSpeexFile.open(mEvaluateFilePath);
				mSpeexFile.setConfig(task.getConfig());
			}

			task.setFilePath(file);
			msg.obj = task;
			mRecordHandler.sendMessage(msg);
		} catch (IOException e) {
			result = false;
		}
		return result;
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Routes each message code to the matching activity method. It overrides dispatchMessage, so
	 * this switch replaces the usual handleMessage dispatch. It holds a strong reference to the
	 * activity.
	 */
	public static class RecordHandler extends Handler {

		private MediaRecordView mForm;

		public RecordHandler(MediaRecordView form) {
			mForm = form;
		}

		@Override
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			case MSG_START_RECORD:
				mForm.onStartRecord();
				break;
			case MSG_STOP_RECORD:
				mForm.onStopRecord("录音停止", true);
				break;
			case MSG_VOLUME:
				mForm.onVolumeUi(msg.arg1);
				break;
			case MSG_START_OK:
				mForm.onMsgStart((RecordTask) msg.obj);
				break;
			case MSG_START_ERROR:
				mForm.onMsgError(msg.arg1);
				break;
			case MSG_FINISH:
				mForm.onMsgFinish();
				break;
			default:
				break;
			}
		}
	}

}
