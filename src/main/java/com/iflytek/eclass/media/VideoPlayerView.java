/*
 * Activity without a title bar that plays the video named by the "videopath" extra in a
 * CustomVideoView built in code. onStart sets the URI and posts MSG_LOAD_VIDEO; VideoHandler then
 * has loadMediaInfo read media parameters on a worker thread. That thread posts MSG_SHOW_VIDEO, so
 * updateVideoLayout sizes the view from those parameters and the screen size before starting it.
 * onPause saves the position and stops playback, and onResume seeks back. Errors show a toast and
 * finish, and completion shows the replay button.
 */
package com.iflytek.eclass.media;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.Toast;

import com.iflytek.eclass.R;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.views.InsideActivity;
import com.iflytek.eclass.widget.CustomVideoView;
import com.iflytek.sunflower.FlowerCollector;
import com.iflytek.utilities.NetworkUtil;

/**
 * 视频播放
 * 
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class VideoPlayerView extends InsideActivity implements
		OnCompletionListener, OnErrorListener, OnPreparedListener,
		OnClickListener {

	static final String TAG = VideoPlayerView.class.getSimpleName();

	/**
	 * Message codes handled by VideoHandler: load media info, then lay out and start the video.
	 */
	static final int MSG_LOAD_VIDEO = 0x01;
	static final int MSG_SHOW_VIDEO = 0x02;

	private MediaController mediaController;
	CustomVideoView videoView;

	private Uri videoUri;
	/**
	 * Filled on the load thread and read on the main thread by updateVideoLayout, which treats
	 * entries 1 and 2 as numeric width and height strings.
	 */
	String[] mediaParams;
	/**
	 * Kept so that onPause can interrupt a load still in progress.
	 */
	private Thread loadThread = null;

	private ProgressBar loadingBar;
	ImageView replayButton;

	private EClassApplication app;
	private Toast toast;

	private RelativeLayout videoContainer;

	/**
	 * Playback position saved in onPause; -1 means there is nothing to restore.
	 */
	private int savedPosition = -1;

	CustomVideoView.PlayPauseListener playPauseListener = new VideoControlListener(
			this);

	/**
	 * Bound to the main looper, so messages posted from the load thread are handled on the UI
	 * thread.
	 */
	private Handler handler = new VideoHandler(this, Looper.getMainLooper());

	void postMessage(int msgId, Object object, long delay) {
		Message message = new Message();
		message.what = msgId;
		message.obj = object;
		handler.sendMessageDelayed(message, delay);
	}

	@SuppressLint("ShowToast")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.video_player_view);

		app = (EClassApplication) getApplicationContext();
		// The user id goes to FlowerCollector only when a current user with a non-empty id exists.
		if (null != app.getCurrentUser()
				&& !TextUtils.isEmpty(app.getCurrentUser().getUserId())) {
			FlowerCollector.setUserID(this, app.getCurrentUser().getUserId());
		}

		// One toast with empty text is made here and reused by later setText and show calls.
		toast = Toast.makeText(this, "", Toast.LENGTH_LONG);

		initViews();

	}

	private void initViews() {

		videoContainer = (RelativeLayout) findViewById(R.id.videoview_bg);
		// Created in code rather than found in the layout; updateVideoLayout adds it to
		// videoContainer on its first run.
		videoView = new CustomVideoView(this);
		loadingBar = (ProgressBar) findViewById(R.id.video_loading);

		replayButton = (ImageView) findViewById(R.id.video_replay);
		replayButton.setOnClickListener(this);

		mediaController = new MediaController(this);
		videoView.setMediaController(mediaController);
		videoView.setOnCompletionListener(this);
		videoView.setOnErrorListener(this);
		videoView.setOnPreparedListener(this);
		videoView.setPlayPauseListener(playPauseListener);

		videoView.setKeepScreenOn(true);
	}

	/**
	 * Runs on every start, so coming back from the background sets the URI and reloads media info
	 * again. An empty path shows a toast and finishes.
	 */
	@Override
	protected void onStart() {
		LogUtil.error(TAG, "onstart");
		super.onStart();
		String videoPath = getIntent().getStringExtra("videopath");
		if (TextUtils.isEmpty(videoPath)) {
			toast.setText(getResources().getString(R.string.video_path_invalid));
			toast.show();
			finish();
			return;
		}

		// The message is handled only after onStart returns, so videoDimens below is already set
		// when the layout step later reads it.
		postMessage(MSG_LOAD_VIDEO, videoPath, 0);

		videoUri = Uri.parse(videoPath);
		videoView.setVideoURI(videoUri);

		videoDimens = NetworkUtil.getScreenSize();

	}

	/**
	 * Runs NetworkUtil.getVideoInfo on a new thread. When it returns, posts MSG_SHOW_VIDEO so that
	 * layout and start happen on the main thread.
	 */
	final void loadMediaInfo(final String videoPath) {

		loadThread = new Thread(new Runnable() {
			public void run() {
				long start = System.currentTimeMillis();
				mediaParams = NetworkUtil.getVideoInfo(videoPath);
				LogUtil.error(TAG,
						"mediaRecord Times " + (System.currentTimeMillis()-start));
				postMessage(MSG_SHOW_VIDEO, null, 0);
			}
		});
		loadThread.start();

	}

	@Override
	protected void onResume() {
		LogUtil.error(TAG, "onresume");
		super.onResume();

		// Restores the position saved in onPause, starts playback if it is not running, then
		// clears the position to -1.
		if (savedPosition >= 0) {
			videoView.seekTo(savedPosition);

			if (!videoView.isPlaying()) {
				videoView.start();
			}

			savedPosition = -1;
		}

		if (!loadingBar.isActivated() && savedPosition >= 0) {
			loadingBar.setActivated(true);
			loadingBar.animate().start();
		}
		
		LogUtil.error(TAG, "end onresume");
	}

	@Override
	protected void onPause() {
		loadingBar.animate().cancel();

		if (null != videoView) {
			// Read before stopPlayback so that onResume can seek back to it.
			savedPosition = videoView.getCurrentPosition();
			videoView.stopPlayback();
		}

		// Interrupts a pending media-info load and drops the reference.
		if (null != loadThread) {
			loadThread.interrupt();
			loadThread = null;
		}

		super.onPause();
	}

	@Override
	public void finish() {
		if (null != videoView) {
			videoView.stopPlayback();
		}
		super.finish();
	}

	/**
	 * Hides the loading bar once the video view's player is prepared.
	 */
	@Override
	public void onPrepared(MediaPlayer mp) {
		loadingBar.clearAnimation();
		loadingBar.setVisibility(View.GONE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back finishes the activity directly, and the event still goes on to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.video_replay:

			// Hides the replay button and starts playback again through the video view.
			replayButton.setVisibility(View.GONE);
			videoView.start();

			break;

		default:
			break;
		}
	}

	/**
	 * Screen size from NetworkUtil.getScreenSize, set in onStart; the layout uses the larger of
	 * its first two entries.
	 */
	int[] videoDimens;

	/**
	 * Sizes the video view from the aspect rate of mediaParams and the larger screen value,
	 * converted with NetworkUtil.dipToPx. Landscape sets the width and fills the height. Portrait
	 * fills the width and sets the height to dimen * rate, so dimen 800 and rate 0.5 give 400. Any
	 * other orientation fills both. The first call adds the view; later calls, such as after a
	 * configuration change, only reapply the params.
	 */
	final void updateVideoLayout() {
		LayoutParams videoParams = null;
		int dimen = 0;
		float rate = 1;

		// rate stays 1 when either entry is empty, and a non-numeric entry makes Integer.valueOf
		// throw NumberFormatException. For example, 1280 and 720 give a rate of about 1.78.
		if (!TextUtils.isEmpty(mediaParams[1])
				&& !TextUtils.isEmpty(mediaParams[2])) {
			rate = (float) Integer.valueOf(mediaParams[1])
					/ Integer.valueOf(mediaParams[2]);
			LogUtil.error(TAG, "video params width " + mediaParams[1]
					+ ";height " + mediaParams[2] + ";rate " + rate);
		}

		dimen = videoDimens[0];

		if (dimen < videoDimens[1]) {
			dimen = videoDimens[1];
		}

		LogUtil.error(TAG, "dimen is " + dimen);

		// An empty container means the video view has not been added yet.
		boolean difference = videoContainer.getChildCount() == 0;

		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

			// A video taller than it is wide gets width dimen * rate in landscape, e.g. rate 0.5
			// and dimen 800 give 400.
			if (rate < 1) {
				dimen = (int) (rate * dimen);
			}

			videoParams = new LayoutParams(NetworkUtil.dipToPx(VideoPlayerView.this,
					dimen), ViewGroup.LayoutParams.MATCH_PARENT);

			videoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			videoParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			videoParams = new LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					NetworkUtil.dipToPx(VideoPlayerView.this, dimen * rate));

			videoParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			videoParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		} else {
			videoParams = new LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
		}

		videoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		videoView.setLayoutParams(videoParams);

		if (difference) {
			videoContainer.addView(videoView);
		} else {
			videoView.invalidate();
		}
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		toast.setText(getResources().getString(R.string.video_source_invalid));
		toast.show();
		finish();
		return true;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		replayButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		updateVideoLayout();
	}

}
