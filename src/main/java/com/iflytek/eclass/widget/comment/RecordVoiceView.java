/*
 * Compound view for recording a voice clip, playing it back, and confirming or discarding it. A
 * three-value RecordState picks which of four child layouts is visible through updateViewState,
 * and onClick moves between states on button taps. AudioRecordManager writes the clip into the
 * cache audio folder and is given RecordCallback. RecordTimerHandler runs the elapsed-time and
 * playback-progress loops, and PlaybackCompletionListener restores the controls when playback
 * ends. Outcomes go to an optional RecordListener.
 */
package com.iflytek.eclass.widget.comment;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.eclass.AppUtils;
import com.iflytek.eclass.FilePaths;
import com.iflytek.eclass.R;
import com.iflytek.eclass.callback.ProgressCallback;
import com.iflytek.eclass.media.record.AudioRecordManager;
import com.iflytek.eclass.media.record.PlayAudioManager;
import com.iflytek.eclass.media.record.PlayAudioManager2;
import com.iflytek.eclass.utilities.DateUtil;
import com.iflytek.eclass.utilities.FileUtil;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.utilities.RoundProgressBar;

import java.io.File;

public class RecordVoiceView extends LinearLayout implements View.OnClickListener {
	private LinearLayout startRecordLayout, stopRecordLayout, sendOrNotLayout;
	LinearLayout playRecordLayout;
	ImageView recordingBgLeft, recordingBgRight;
	TextView timeText;
	RoundProgressBar playProgress;
	/**
	 * In milliseconds. RecordCallback divides progress by this value, so the recording background
	 * reaches full width at 20 seconds.
	 */
	double maxDuration = 20000.00;
	/**
	 * In milliseconds. RecordCallback discards a stopped clip shorter than this.
	 */
	int minDuration = 2000;
	Context context;
	private String recordFileName;
	/**
	 * In milliseconds, set by RecordCallback.onRecordSaved. FINISH divides it by 1000 for the
	 * length label and by 100 for the ring maximum.
	 */
	long recordLength = 0;
	String recordedPath = "";
	private static final String LOG_TAG = "RecordVoiceView";
	/**
	 * Counters advanced by RecordTimerHandler: seconds for the time label, and 100 ms steps for
	 * the playback ring.
	 */
	int recordSeconds = 0;
	int playProgressValue = 0;

	public RecordVoiceView(Context context) {
		super(context);
		initView(context);
	}

	public RecordVoiceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public RecordVoiceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		inflate(context, R.layout.layout_comment_box_record, this);
		this.context = context;
		// 绑定事件
		bindViews();
		// 初始化状态
		updateViewState();
	}

	private void bindViews() {
		this.startRecordLayout = (LinearLayout) findViewById(R.id.start_record_layout);
		this.stopRecordLayout = (LinearLayout) findViewById(R.id.stop_record_layout);
		this.playRecordLayout = (LinearLayout) findViewById(R.id.play_record_layout);
		this.sendOrNotLayout = (LinearLayout) findViewById(R.id.send_or_not);

		this.startRecordLayout.findViewById(R.id.start_record).setOnClickListener(this);
		this.stopRecordLayout.findViewById(R.id.stop_record).setOnClickListener(this);
		this.playRecordLayout.findViewById(R.id.record_op_btn).setOnClickListener(this);
		this.playRecordLayout.findViewById(R.id.play_record_stop_btn).setOnClickListener(this);
		this.sendOrNotLayout.findViewById(R.id.cancel_record_btn).setOnClickListener(this);
		this.sendOrNotLayout.findViewById(R.id.sure_record_btn).setOnClickListener(this);
		this.recordingBgLeft = (ImageView) findViewById(R.id.record_ing_bg_left);
		this.recordingBgRight = (ImageView) findViewById(R.id.record_ing_bg_right);
		this.timeText = (TextView) findViewById(R.id.time);
		this.playProgress = (RoundProgressBar) findViewById(R.id.play_progress);
	}

	/**
	 * Field initializers run after the LinearLayout constructor and before initView. These objects
	 * and state already exist when initView calls updateViewState.
	 */
	private ProgressCallback recordCallback = new RecordCallback(this);

	Handler timerHandler = new RecordTimerHandler(this);

	final void updateViewState() {
		switch (state) {
			case INIT:
				this.startRecordLayout.setVisibility(View.VISIBLE);
				this.stopRecordLayout.setVisibility(View.GONE);
				this.playRecordLayout.setVisibility(View.GONE);
				this.sendOrNotLayout.setVisibility(View.GONE);

				break;

			case RECORDING:
				// Entering RECORDING resets the clock to zero before startRecording posts the
				// first tick.
				timeText.setText("0:00");
				recordSeconds = 0;
				this.startRecordLayout.setVisibility(View.GONE);
				this.stopRecordLayout.setVisibility(View.VISIBLE);
				this.playRecordLayout.setVisibility(View.GONE);
				this.sendOrNotLayout.setVisibility(View.GONE);
				break;

			case FINISH:
				this.startRecordLayout.setVisibility(View.GONE);
				this.stopRecordLayout.setVisibility(View.GONE);
				this.playRecordLayout.setVisibility(View.VISIBLE);
				this.sendOrNotLayout.setVisibility(View.VISIBLE);
				TextView recordLengthText = (TextView) this.playRecordLayout
						.findViewById(R.id.record_time_length);
				// Converts to whole seconds and switches to a minute form from 60 seconds on. For
				// example, 75000 ms gives 1'15'' and 45000 ms gives 45''.
				int length = (int) (recordLength / 1000);
				if (length / 60 > 0) {
					recordLengthText.setText(((length / 60) + "'" + (length % 60) + "''"));
				} else {
					recordLengthText.setText((length + "''"));
				}
				// The cast applies to recordLength before the division, so 75000 ms yields a
				// maximum of 750 ticks of 100 ms.
				playProgress.setMax((int) recordLength / 100);
				playProgress.setProgress(0);
				break;

			default:
				break;
		}
	}

	private boolean isRecordValid() {
		// A missing file leaves size at 0.
		File f = new File(FilePaths.CACHE_AUDIO_DIR + recordFileName);
		long size = 0;
		if (f.exists() && f.isFile()) {
			size = f.length();
		}
		// Returns false only when the file is under 2000 bytes and recordLength is at least 2. For
		// example, a 1500-byte file with recordLength 5000 is rejected, while any file of 2000
		// bytes or more passes.
		return size < 2000 && recordLength >= 2 ? false : true;
	}

	private void startRecording() {
		timerHandler.sendEmptyMessage(0);
		// Only one clip is kept, because the previous recording file is deleted before a new one
		// starts.
		if (!TextUtils.isEmpty(recordedPath)) {
			FileUtil.delete(new File(recordedPath));
		}
		PlayAudioManager.getInstance().stopPlayback();
		// The timestamp gives each recording its own file name, which playback and isRecordValid
		// look up later.
		recordFileName = DateUtil.getCurrentDate().getTime() + "c.mp3";
		AudioRecordManager.getInstance().start(FilePaths.CACHE_AUDIO_DIR, recordFileName,
				recordCallback);
		if (null != recordListener) {
			recordListener.onRecordStart();
		}
	}

	private void stopRecording() {
		// Cancels the pending seconds tick so the label freezes at the stopped time.
		timerHandler.removeMessages(0);
		AudioRecordManager.getInstance().stop();
	}

	/**
	 * 开始播放
	 */
	private void startPlayback() {
		// If play throws, playback and the progress loop are stopped, the play button is shown
		// again and no completion listener is attached.
		try {
			PlayAudioManager2.getInstance(context).play(FilePaths.CACHE_AUDIO_DIR,
					recordFileName);
		}catch (Exception e){
			PlayAudioManager2.getInstance(context).stopPlayback();
			timerHandler.removeMessages(1);
			(playRecordLayout.findViewById(R.id.play_record_stop_layout))
					.setVisibility(View.GONE);
			(playRecordLayout.findViewById(R.id.record_op_btn)).setVisibility(View.VISIBLE);
			return;
		}
		// The listener goes on whichever player instance exists now. PlaybackCompletionListener
		// replaces that instance, so each playback attaches a new listener.
		PlayAudioManager2.getInstance(context).player
				.setOnCompletionListener(new PlaybackCompletionListener(this));
	}

	public enum RecordState {
		INIT, RECORDING, FINISH;
	}

	RecordState state = RecordState.INIT;

	public void reset() {
		// Does nothing in INIT, so calling reset twice sends only one onRecordCancel.
		if (state != RecordState.INIT) {
			if (state == RecordState.RECORDING) {
				stopRecording();
			} else if (state == RecordState.FINISH) {
				// In FINISH the clip may be playing, so playback and the progress loop are stopped
				// instead of the recorder.
				PlayAudioManager2.getInstance(context).stopPlayback();
				timerHandler.removeMessages(1);
			}
			if (recordListener != null) {
				recordListener.onRecordCancel();
			}
			state = RecordState.INIT;
			updateViewState();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.start_record:
				state = RecordState.RECORDING;
				updateViewState();
				startRecording();
				break;

			case R.id.stop_record:
				// FINISH is first drawn with the recordLength held so far.
				// RecordCallback.onRecordSaved then stores the new length and redraws.
				state = RecordState.FINISH;
				updateViewState();
				stopRecording();
				break;

			case R.id.play_record_stop_btn:
				(playRecordLayout.findViewById(R.id.play_record_stop_layout))
						.setVisibility(View.GONE);
				(playRecordLayout.findViewById(R.id.record_op_btn)).setVisibility(View.VISIBLE);
				timerHandler.removeMessages(1);
				PlayAudioManager2.getInstance(context).stopPlayback();
				break;

			case R.id.record_op_btn:
				v.setVisibility(View.GONE);
				(playRecordLayout.findViewById(R.id.play_record_stop_layout))
						.setVisibility(View.VISIBLE);
				playProgressValue = 0;
				// Removing before posting keeps a repeated tap from running two progress loops at
				// double speed.
				timerHandler.removeMessages(1);
				timerHandler.sendEmptyMessage(1);
				startPlayback();
				break;

			// Cancelling leaves the recorded file in place. It is deleted when the next recording
			// starts.
			case R.id.cancel_record_btn:
				if (recordListener != null) {
					recordListener.onRecordCancel();
				}
				state = RecordState.INIT;
				updateViewState();
				timerHandler.removeMessages(1);
				PlayAudioManager2.getInstance(context).stopPlayback();
				break;

			case R.id.sure_record_btn:
				// With no listener set, the confirm button does nothing, not even stopping
				// playback.
				if (recordListener != null) {
					if (!isRecordValid()) {
						ToastUtil.showErrorToast(context, AppUtils.getString2(R.string.record_permission_denied));
						recordListener.onRecordCancel();
						state = RecordState.INIT;
						updateViewState();
					} else {
						recordListener.onRecordSubmit();
					}
					timerHandler.removeMessages(1);
					PlayAudioManager2.getInstance(context).stopPlayback();
				}
				break;
		}
	}

	/**
	 * onRecordCancel comes from reset, the cancel button, a rejected confirm, and a too-short clip
	 * in RecordCallback. onRecordFinished comes only from RecordCallback once a clip is kept.
	 */
	public static interface RecordListener {
		public void onRecordStart();

		public void onRecordCancel();

		public void onRecordFinished(String path, long recordLength);

		public void onRecordSubmit();
	}

	/**
	 * Optional; every call site in the view and its helpers checks it for null.
	 */
	RecordListener recordListener;

	public void setRecordListener(RecordListener l) {
		this.recordListener = l;
	}
}
