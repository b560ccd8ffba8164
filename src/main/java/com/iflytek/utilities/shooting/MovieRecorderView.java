/*
 * Records short videos from the camera into an mp4 and plays them back on the same SurfaceView.
 * When the surface is created and nothing has been recorded yet, the camera is opened and previews
 * on it. setRecordListener creates the output file, opens the camera if needed, starts
 * MediaRecorder and a timer that advances the progress bar each tick and calls onRecordFinish
 * after RECORD_MAX_TIME * FRAME_RATE ticks. stopRecord stops the timer, recorder and camera;
 * showPreview and startPlay then load mVecordFile into the one MediaPlayer, and release frees all
 * of them.
 */
package com.iflytek.utilities.shooting;

import android.content.Context;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.iflytek.eclass.FilePaths;
import com.iflytek.eclass.R;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 视频录制控件：camera preview on the surface of movie_recorder_view, recording with MediaRecorder
 * to an mp4 in the video cache folder, and playback of the recorded file on the same surface.
 * Time is counted in ticks of 1000 / FRAME_RATE ms; recording stops by itself after
 * RECORD_MAX_TIME seconds.
 */
public class MovieRecorderView extends LinearLayout implements MediaRecorder.OnErrorListener {

	/**
	 * Timer ticks per second: at 20 a tick is 50 ms, and the progress bar max is 10 * 20 = 200.
	 */
	public static final int FRAME_RATE = 20;
	private static final int RECORD_MAX_TIME = 10;
	private static final int VIDEO_WIDTH = 640;
	private static final int VIDEO_HEIGHT = 480;

	private SurfaceView surfaceView;
	private SurfaceHolder surfaceHolder;
	private ProgressBar progressBar;
	private MediaRecorder mediaRecorder;
	private Camera camera;
	private Timer timer;
	private RecordListener recordListener;
	private File mVecordFile;
	private int timeCount;
	MediaPlayer mediaPlayer;

	public MovieRecorderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.movie_recorder_view, this);
		surfaceView = (SurfaceView) findViewById(R.id.surfaceview);
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(new SurfaceCallback());
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
	}

	private class SurfaceCallback implements SurfaceHolder.Callback {
		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			// Once a file exists the surface is kept for playback, so the camera preview is not
			// reopened when the surface comes back.
			if (mVecordFile == null) {
				try {
					initCamera();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			// The camera must not keep drawing to a surface that is gone.
			freeCameraResource();
		}
	}

	private void initCamera() throws IOException {
		// Any camera already held is released before opening again.
		if (camera != null) {
			freeCameraResource();
		}
		try {
			camera = Camera.open();
		} catch (Exception e) {
			e.printStackTrace();
			freeCameraResource();
		}
		// Camera.open() returns null when there is no back-facing camera, and a failed open leaves
		// camera null; either way setup stops here.
		if (camera == null) {
			return;
		}
		Camera.Parameters params = camera.getParameters();
		params.set("orientation", "portrait");
		List<String> focusModes = params.getSupportedFocusModes();
		if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
			params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
		}
		camera.setParameters(params);
		camera.setDisplayOrientation(90);
		camera.setPreviewDisplay(surfaceHolder);
		camera.startPreview();
		// unlock lets MediaRecorder take the camera through setCamera in initRecord;
		// freeCameraResource locks it back before releasing it.
		camera.unlock();
	}

	private void freeCameraResource() {
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.lock();
			camera.release();
			camera = null;
		}
	}

	private void createRecordFile() {
		File dir = new File(FilePaths.CACHE_VIDEO_DIR);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// The name comes from the current time in ms, so each recording gets its own file; a
		// non-null field also tells surfaceCreated that a recording exists.
		mVecordFile = new File(dir, "video_" + System.currentTimeMillis() + ".mp4");
	}

	private void initRecord() throws IOException {
		mediaRecorder = new MediaRecorder();
		mediaRecorder.reset();
		if (camera != null) {
			mediaRecorder.setCamera(camera);
		}
		mediaRecorder.setOnErrorListener(this);
		mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());
		// The setters follow MediaRecorder's state order: sources before output format, format
		// before size and encoders, output file before prepare, prepare before start.
		mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
		mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
		mediaRecorder.setVideoSize(VIDEO_WIDTH, VIDEO_HEIGHT);
		// 1024 * 1024 = 1,048,576 bits per second.
		mediaRecorder.setVideoEncodingBitRate(1024 * 1024);
		// Marks the file to be shown turned 90 degrees, matching the portrait preview set in
		// initCamera.
		mediaRecorder.setOrientationHint(90);
		mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
		mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
		mediaRecorder.setOutputFile(mVecordFile.getAbsolutePath());
		mediaRecorder.prepare();
		mediaRecorder.start();
	}

	/**
	 * 开始录制；录制满RECORD_MAX_TIME秒时自动停止并回调onRecordFinish
	 */
	public void setRecordListener(RecordListener recordListener) {
		this.recordListener = recordListener;
		createRecordFile();
		try {
			if (camera == null) {
				initCamera();
			}
			initRecord();
		} catch (IOException e) {
			e.printStackTrace();
		}
		timeCount = 0;
		if (progressBar != null) {
			// Progress counts ticks: max 10 * 20 = 200, one step every 50 ms.
			progressBar.setMax(RECORD_MAX_TIME * FRAME_RATE);
			progressBar.setProgress(0);
		}
		if (recordListener != null) {
			recordListener.onRecordStart();
		}
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// Runs on the Timer's own thread, not the UI thread.
				timeCount++;
				if (progressBar != null) {
					progressBar.setProgress(timeCount);
				}
				if (timeCount >= RECORD_MAX_TIME * FRAME_RATE) {
					// On the 200th tick, about 10 s in, only this task ends and onRecordFinish is
					// called; the recorder keeps running until stopRecord.
					cancel();
					if (MovieRecorderView.this.recordListener != null) {
						MovieRecorderView.this.recordListener.onRecordFinish();
					}
				}
			}
		}, 0, 1000 / FRAME_RATE);
	}

	public void setProgressBar(ProgressBar progressBar) {
		this.progressBar = progressBar;
	}

	/**
	 * 停止录制
	 */
	public void stopRecord() {
		// The timer stops first so no tick fires after the recording ends.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (mediaRecorder != null) {
			// The listener is cleared so an error raised while stopping doesn't reach onError
			// during release.
			mediaRecorder.setOnErrorListener(null);
			try {
				mediaRecorder.stop();
			} catch (RuntimeException e) {
				// stop() right after start() has no data to write
				e.printStackTrace();
			}
			mediaRecorder.release();
			mediaRecorder = null;
		}
		// The camera is freed after the recorder that was using it.
		freeCameraResource();
	}

	/**
	 * 录制结束后在画面上显示视频的第一帧
	 */
	public void showPreview() {
		if (mVecordFile == null) {
			return;
		}
		try {
			mediaPlayer.reset();
			mediaPlayer.setDataSource(mVecordFile.getAbsolutePath());
			mediaPlayer.setDisplay(surfaceHolder);
			mediaPlayer.prepare();
			// Not started: the player stays at position 0 until startPlay, which resets and
			// prepares again.
			mediaPlayer.seekTo(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void startPlay() {
		if (mVecordFile == null) {
			return;
		}
		try {
			mediaPlayer.reset();
			mediaPlayer.setDataSource(mVecordFile.getAbsolutePath());
			mediaPlayer.setDisplay(surfaceHolder);
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void pausePlay() {
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		}
	}

	public void stopPlay() {
		// stop then reset puts the player back to idle, so startPlay or showPreview can set a data
		// source again.
		mediaPlayer.stop();
		mediaPlayer.reset();
	}

	public boolean isPlaying() {
		return mediaPlayer.isPlaying();
	}

	/**
	 * 释放录制和播放资源
	 */
	public void release() {
		if (mediaRecorder != null) {
			mediaRecorder.setOnErrorListener(null);
			mediaRecorder.release();
			mediaRecorder = null;
		}
		freeCameraResource();
		// mediaPlayer is created only in the constructor, so after this no more playback is
		// possible on this view.
		mediaPlayer.release();
	}

	/**
	 * Ticks counted so far; divide by FRAME_RATE for seconds, e.g. 120 ticks is 6 s.
	 */
	public int getTimeCount() {
		return timeCount;
	}

	public File getmVecordFile() {
		return mVecordFile;
	}

	@Override
	public void onError(MediaRecorder mr, int what, int extra) {
		try {
			if (mr != null) {
				// reset returns the recorder to idle after an error; stopRecord or release still
				// frees it.
				mr.reset();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 录制开始和结束的回调
	 */
	public interface RecordListener {
		public void onRecordStart();

		public void onRecordFinish();
	}
}
