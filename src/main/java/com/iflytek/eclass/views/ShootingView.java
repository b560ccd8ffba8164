/*
 * Records a short video, lets the user replay it and returns its file path to the caller.
 * record_state drives a small state machine: START to STOP on the button, STOP to PLAY when a
 * VIDEO_RECORDING_FINISHED notice arrives, PLAY to PLAY_RESET on the button, and back to PLAY on
 * VIDEO_PLAYBACK_FINISHED. Both notices are posted on EventBus and handled in onEventMainThread.
 * The recorder, the button handler, the playback timer, the Home key receiver and onPause all post
 * them, so state changes happen in one place on the main thread. A PNG thumbnail is written next
 * to each finished recording.
 */
package com.iflytek.eclass.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.event.MessageCodes;
import com.iflytek.eclass.event.MessageNotice;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.DialogUtil;
import com.iflytek.eclass.utilities.FileUtil;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.views.dialog.TwoButtonDialog;
import com.iflytek.sunflower.FlowerCollector;
import com.iflytek.utilities.ScreenUtil;
import com.iflytek.utilities.shooting.MovieRecorderView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class ShootingView extends InsideActivity{
	private final String TAG = "ShootingView";
	/**
	 * Passed to setResult as the result code when a recording is returned.
	 */
	public static int FROM_SHOOTING = 40;
	public MovieRecorderView view;
	private TextView back;
	private TextView finish;
	private ImageButton button;
	private TextView text;
	ProgressBar progress;
	/** 开始录制 */
	static final int RECORD_START = 0;
	/** 停止录制 */
	static final int RECORD_STOP = 1;
	/** 开始播放 */
	static final int RECORD_PLAY = 2;
	/** 停止播放 */
	static final int RECORD_PLAY_RESET = 3;
	/** 录制状态 */
	int record_state = RECORD_START;
	
	/**
	 * Assigned only in onPause and recycled in onDestroy, so it may still be null there.
	 */
	private Bitmap bitmap = null;
    private Timer mTimer;
    /**
     * Counts playback timer ticks; it drives the progress bar and is compared with getTimeCount()
     * to detect the end of playback.
     */
    int playTimeCount;
	
	private EClassApplication app;
    /*
     * 定义提示对话框
     */
    private TwoButtonDialog mChooseDialog;
    private void showChooseDialog(String title, String comfirmText, String cancelText,
    		OnClickListener comfirmListener, OnClickListener cancelListener) {
        // The previous dialog is cancelled before a new one replaces it, so mChooseDialog always
        // holds the one that onDestroy cancels.
        DialogUtil.cancelDialog(mChooseDialog);
        mChooseDialog = DialogUtil.createChooseDialog(this, title, comfirmText, cancelText,
        		comfirmListener, cancelListener);
        mChooseDialog.show();
    };
	
	public void buttonClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			onBack();
			break;
		case R.id.finish:
			// The state resets to START in every case, but a result is set and the screen closed
			// only when the "from" extra equals 7.
			record_state = RECORD_START;
			button.setBackgroundResource(R.drawable.shooting_record);
			if (getIntent().getIntExtra("from", 0) == 7) {
				String file = view.getmVecordFile().getPath();
				Intent int1 = new Intent();
	        	int1.putExtra("from_type", "from_video");
	        	int1.putExtra("videoUrl", file);
	        	// The "time" extra is the recorder's tick count multiplied by 50.
	        	int1.putExtra("time", view.getTimeCount() * 50);
	            setResult(FROM_SHOOTING, int1);
	            finish();
			}
			break;
		case R.id.button:
			switch (record_state) {
			case RECORD_START:
				// Back and finish are disabled while recording, so the buttons cannot leave
				// mid-recording. The recorder's finish callback posts the same notice as a manual
				// stop.
				record_state = RECORD_STOP;
				text.setText("点击停止录制");
				back.setEnabled(false);
				finish.setEnabled(false);
				button.setBackgroundResource(R.drawable.shooting_stop);
				view.setRecordListener(new MovieRecorderView.RecordListener() {
					
					@Override
					public void onRecordStart() {
					}
					
					@Override
					public void onRecordFinish() {
						EventBus.getDefault().post(new MessageNotice(MessageCodes.VIDEO_RECORDING_FINISHED));
					}
				});
				break;
			case RECORD_STOP:
				// Only posts the notice; the actual transition to PLAY happens in
				// onEventMainThread.
				EventBus.getDefault().post(new MessageNotice(MessageCodes.VIDEO_RECORDING_FINISHED));
				break;
			case RECORD_PLAY:
				record_state = RECORD_PLAY_RESET;
				text.setText("点击停止播放");
				button.setBackgroundResource(R.drawable.shooting_stop);
				progress.setProgress(0);
				// If the tick count exceeds two seconds of frames, one second of frames is trimmed
				// from the maximum; for example, a count of 3×FRAME_RATE gives a maximum of
				// 2×FRAME_RATE. Shorter recordings use the full count.
				progress.setMax(view.getTimeCount() > (view.FRAME_RATE * 2) ? (view.getTimeCount() - (view.FRAME_RATE * 1)) : view.getTimeCount());
				LogUtil.debug(TAG, "record total time", view.getTimeCount() + "");
				playTimeCount = 0;
			    mTimer = new Timer();
			    // The period is 1000/FRAME_RATE ms, so each tick is one frame interval. The task
			    // keeps posting the finished notice on every tick until the timer is cancelled,
			    // and the handler's state check makes the repeats no-ops.
			    mTimer.schedule(new TimerTask() {
			        @Override
			        public void run() {
			        	if (record_state == RECORD_PLAY_RESET) {
			        		playTimeCount++;
			        		progress.setProgress(playTimeCount);
				            if (playTimeCount >= view.getTimeCount()) {
				            	EventBus.getDefault().post(new MessageNotice(MessageCodes.VIDEO_PLAYBACK_FINISHED));
				            }
			        	} else {
			        		EventBus.getDefault().post(new MessageNotice(MessageCodes.VIDEO_PLAYBACK_FINISHED));
			        	}
			        }
			    }, 0, 1000/MovieRecorderView.FRAME_RATE);
				view.startPlay();
				break;
			case RECORD_PLAY_RESET:
				EventBus.getDefault().post(new MessageNotice(MessageCodes.VIDEO_PLAYBACK_FINISHED));
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 按系统返回键
	 * 返回前一页面
	 */
	public void onBack(){
		// Back finishes in every state except STOP, so it is ignored while recording.
		if (record_state == RECORD_START) {
			finish();
		} else if(record_state == RECORD_PLAY){
			finish();
		}else if(record_state == RECORD_PLAY_RESET){
			finish();
		}
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shooting_view);
        app = (EClassApplication) getApplicationContext();
		if (app.getCurrentUser() != null && !TextUtils.isEmpty(app.getCurrentUser().getUserId())) {
			FlowerCollector.setUserID(this, app.getCurrentUser().getUserId());
		}
    	EventBus.getDefault().register(this);
    	
    	view = (MovieRecorderView) findViewById(R.id.view);
    	back = (TextView) findViewById(R.id.back);
    	finish = (TextView) findViewById(R.id.finish);
    	button = (ImageButton) findViewById(R.id.button);
    	text = (TextView) findViewById(R.id.text);
    	progress = (ProgressBar) findViewById(R.id.progress);
    	
		// Width × 640 / 480 gives a 3:4 portrait area; for example, a width of 1080 gives 1440.
		// Multiplying before dividing avoids losing precision early.
		int height = ScreenUtil.getScreenWidth(this) * 640 / 480;
		try {
			// The cast assumes a RelativeLayout parent; on failure the layout's own height is
			// kept.
			RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams)view.getLayoutParams();
			para.height = height;
			view.setLayoutParams(para);
		} catch (Exception e) {
			e.printStackTrace();
		}
		view.setProgressBar(progress);
		// Unregistered in onDestroy inside its own try block.
		registerReceiver(mHomeKeyEventReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }
	@Override
    protected void onDestroy() {
        super.onDestroy();
    	EventBus.getDefault().unregister(this);
    	DialogUtil.cancelDialog(mChooseDialog);
    	// Each cleanup step has its own try block, so one failure, such as recycling a null
    	// bitmap, does not skip the rest.
    	try {
    		unregisterReceiver(mHomeKeyEventReceiver);
        } catch (Exception e) {
        }
    	try {
    		view.release();
        } catch (Exception e) {
        }
    	try {
    		view.stopRecord();
        } catch (Exception e) {
        }
    	try {
    		if (mTimer != null) {
        		mTimer.cancel();
        	}
        } catch (Exception e) {
        }
    	try {
    		bitmap.recycle();
        } catch (Exception e) {
        }
    }
	/**
	 * EventBus delivers these notices on the main thread, so posts from the timer thread and the
	 * receiver can touch views here. The state check lets duplicate notices pass without effect.
	 */
	public void onEventMainThread(MessageNotice notice) {
		switch (notice.getWhat()) {
		case MessageCodes.VIDEO_RECORDING_FINISHED:
			if (record_state != RECORD_PLAY) {
				record_state = RECORD_PLAY;
				text.setText("点击播放");
				back.setEnabled(true);
				finish.setEnabled(true);
				button.setBackgroundResource(R.drawable.shooting_play);
				view.stopRecord();
				view.showPreview();
				// The thumbnail is built from the finished file and saved beside it through
				// saveBitmap.
				saveBitmap(ThumbnailUtils.createVideoThumbnail(view.getmVecordFile().getPath(), 1), view.getmVecordFile().getPath());
			}
			break;
		case MessageCodes.VIDEO_PLAYBACK_FINISHED:
			// The timer is cancelled and playback stopped before the counter resets; errors from
			// either are only logged.
			if (record_state != RECORD_PLAY) {
				record_state = RECORD_PLAY;
				text.setText("点击播放");
				button.setBackgroundResource(R.drawable.shooting_play);
				try {
					if (mTimer != null) {
						mTimer.cancel();
					}
					view.stopPlay();
				} catch (Exception e2) {
					LogUtil.error(TAG, "e2");
					
				}
				playTimeCount = 0;
			}
			break;
		default:
			break;
		}
	}
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Returns true only for back, so the system does not finish the activity itself; other
		// keys return false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBack();
			handled = true;
		}
		return handled;
	}
	
	@Override
	public void onPause() {
		// If paused while recording, this performs the same transition as the recording-finished
		// notice directly, since the notice might otherwise arrive later. Any later notice then
		// finds the state PLAY and is ignored.
		if (record_state == RECORD_STOP) {
			record_state = RECORD_PLAY;
			text.setText("点击播放");
			back.setEnabled(true);
			finish.setEnabled(true);
			button.setBackgroundResource(R.drawable.shooting_play);
			view.stopRecord();
			view.showPreview();
			bitmap = ThumbnailUtils.createVideoThumbnail(view.getmVecordFile().getPath(), 1);
			saveBitmap(bitmap, view.getmVecordFile().getPath());
		}
		if (view != null && view.isPlaying()) {
			// Playback is only paused here; the state stays PLAY_RESET so onResume can restart it.
			view.pausePlay();
		}
		super.onPause();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Playback restarts from the beginning with the counter and progress reset, while the
		// existing timer keeps ticking.
		if (view != null && record_state == RECORD_PLAY_RESET) {
			view.startPlay();
			progress.setProgress(0);
			playTimeCount = 0;
		}
	}
	/** 接收系统广播 */
	private BroadcastReceiver mHomeKeyEventReceiver = new BroadcastReceiver() {
		// Keys and values compared against the "reason" extra of the close-system-dialogs
		// broadcast.
		String SYSTEM_REASON = "reason";
		String SYSTEM_HOME_KEY = "homekey";
		String SYSTEM_HOME_KEY_LONG = "recentapps";

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
				String reason = intent.getStringExtra(SYSTEM_REASON);
				if (TextUtils.equals(reason, SYSTEM_HOME_KEY)) {
					// 监控到Home键，正在录制时停止录制
					if (record_state == RECORD_STOP) {
						EventBus.getDefault().post(new MessageNotice(MessageCodes.VIDEO_RECORDING_FINISHED));
					}
				} else if (TextUtils.equals(reason, SYSTEM_HOME_KEY_LONG)) {
					// 监控到recentapps键
				}
			}
		}
	};
	
	/**
	 * Replaces the last four characters of the path with ".png", for example "/v/clip.mp4" becomes
	 * "/v/clip.png". filePath must be at least four characters long. A null bitmap writes nothing.
	 * An existing file is deleted first, and write errors are only printed, with the stream closed
	 * in every case.
	 */
	public void saveBitmap(Bitmap bm,String filePath) {
		if (bm == null) {
			return;
		}
		int pos = filePath.length() - 4;
		String newStr = filePath.substring(0, pos);
		File f = new File(newStr + ".png");
		if (f.exists()) {
			f.delete();
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(f);
			bm.compress(Bitmap.CompressFormat.PNG, 90, out);
			out.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			FileUtil.closeQuietly(out);
		}
	}
}
