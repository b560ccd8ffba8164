/*
 * A compact audio player widget whose layout and button icons come from a style attribute. All
 * instances share one static AudioPlayer, so starting playback in one view first resets whichever
 * view the player reports through getPlayView. togglePlay resolves a local or remote path, starts
 * the player and shows a spinning loading icon until setAudioFileDuration or a reset hides it.
 * progressUpdater then polls the player position into the seek bar every 500 ms, and completion or
 * errors come back through the MediaPlayer listener methods, ending in resetPlayback.
 */
package com.iflytek.eclass.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.eclass.AppResourceIds;
import com.iflytek.eclass.FilePaths;
import com.iflytek.eclass.R;
import com.iflytek.eclass.api.ApiHttpManager;
import com.iflytek.eclass.media.AudioPlayer;
import com.iflytek.eclass.media.AudioPlayer.PlaybackState;
import com.iflytek.eclass.utilities.AsyncHttpWrapper;
import com.iflytek.eclass.utilities.FileUtil;
import com.iflytek.eclass.utilities.GroupUtil;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.utilities.NetworkUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioPlayView extends FrameLayout implements MediaPlayer.OnBufferingUpdateListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, View.OnClickListener {
	public static final String KEY_DURATION = "duration";
	public static final String KEY_AUDIO_NAME = "audioname";
	public static final String KEY_AUDIO_SOURCE = "audiosource";
	public static final String KEY_IS_ONLINE = "isonline";

	static final String TAG = AudioPlayView.class.getSimpleName();

	// 点击播放/暂停按钮后，按钮状态更改，这个实例属性表示当前的摁钮状态。只有点击此按钮后，才进入play button的状态
	boolean playing = true;

	/**
	 * True while this view is the one that started the shared player; resetPlayback clears it, and
	 * progressUpdater and setSynObj do nothing for a view where it is false.
	 */
	boolean currentObject = false;

	/**
	 * Set on the first downloadAudio call and not cleared in this class, so each view starts at
	 * most one download.
	 */
	boolean requested = false;

	// 音频的时长，来自服务器或者本地读取
	private int duration = 0;

	private String imageUrl = "";

	private String audioName = "";
	private String audioSource = "";
	/**
	 * Path actually handed to the player or downloader: the downloaded copy when it exists,
	 * otherwise audioSource.
	 */
	String audioPath = "";

	// 是否是网络的文件地址
	boolean online = false;

	protected static AudioPlayer playerManager;

	private View parentView;
	private View currentView;

	/**
	 * Null until the first setSynObj call stores its argument; later calls compare against it.
	 */
	private String synObj = null;
	private Context context;

	/**
	 * These share the values of STYLE_PIC and STYLE_TEXT, so in updatePlayButton they select the
	 * picture and text styles.
	 */
	private static final int STYLE_PIC_ALT = 1;
	private static final int STYLE_TEXT_ALT = 2;

	SeekBar seekBar;
	private TextView durationView;
	ImageButton playButton;
	private ImageView picView;
	ImageView loadingView;

	// 音频播放器有几种风格
	private static final int STYLE_SINGLE = 0;
	private static final int STYLE_PIC = 1;
	private static final int STYLE_TEXT = 2;
	private static final int STYLE_PIC_TWEET = 3;
	private static final int STYLE_SINGLE_PIC = 4;
	private static final int STYLE_SMALL_SINGLE = 5;
	private static final int STYLE_ARCHIVE_SINGLE = 6;

	/**
	 * Chosen once from the first styleable attribute in readAttributes; it decides both the
	 * inflated layout and the icon set.
	 */
	private int viewStyle = STYLE_SINGLE;

	public AudioPlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Inflates the layout for the style, so the child view fields are set before other methods
		// run; an unknown style value inflates nothing and leaves them null.
		readAttributes(attrs);
		this.playerManager = AudioPlayer.getInstance(this.context);
	}

	private void inflateLayout(int layoutId) {
		LayoutInflater.from(context).inflate(layoutId, this);
		playButton = (ImageButton) this.findViewById(R.id.play_btn);
		playButton.setOnClickListener(this);
		seekBar = (SeekBar) this.findViewById(R.id.audio_seekbar);
		durationView = (TextView) this.findViewById(R.id.audio_duration);
		// Only the two picture layouts contain audio_pic; for other styles picView stays null,
		// which is why showImage returns early for them.
		if (layoutId == R.layout.audio_pic_view || layoutId == R.layout.audio_pic_tweet_view) {
			picView = (ImageView) this.findViewById(R.id.audio_pic);
		}
		seekBar.setEnabled(false);
		seekBar.setOnSeekBarChangeListener(new AudioSeekBarListener(this));
		loadingView = (ImageView) this.findViewById(R.id.imageview_audio_loading);
	}

	private void readAttributes(AttributeSet attrs) {
		TypedArray arr = this.getContext().obtainStyledAttributes(attrs, AppResourceIds.Styleable.audioview);
		viewStyle = arr.getInt(0, STYLE_SINGLE);
		arr.recycle();
		switch (viewStyle) {
		case STYLE_SINGLE:
			inflateLayout(R.layout.audio_single_view);
			break;
		case STYLE_PIC:
			inflateLayout(R.layout.audio_pic_view);
			break;
		case STYLE_TEXT:
			inflateLayout(R.layout.audio_text_view);
			break;
		case STYLE_PIC_TWEET:
			inflateLayout(R.layout.audio_pic_tweet_view);
			break;
		case STYLE_SINGLE_PIC:
			inflateLayout(R.layout.audio_single_pic_view);
			break;
		case STYLE_SMALL_SINGLE:
			inflateLayout(R.layout.audio_small_single_view);
			break;
		case STYLE_ARCHIVE_SINGLE: {
			inflateLayout(R.layout.audio_archive_single_view);
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Returns this view to idle: drops ownership, releases the shared player whatever it was
	 * playing, shows the play icon, zeroes progress and hides a visible spinner.
	 */
	final void resetPlayback() {
		this.currentObject = false;
		this.seekBar.setEnabled(false);
		this.playerManager.release();
		this.updatePlayButton(false);
		this.seekBar.setProgress(0);
		if (this.loadingView.getVisibility() == View.VISIBLE) {
			this.loadingView.clearAnimation();
			this.loadingView.setVisibility(View.GONE);
			this.playButton.setEnabled(true);
		}
	}

	/**
	 * Any source needs both network checks to pass, otherwise only an error toast appears. Then
	 * this view claims the player and resets the previous owner before cancelling, starting or
	 * pausing playback.
	 */
	final void togglePlay() {
		if (AsyncHttpWrapper.checkNetRequestCondition(this.context) && NetworkUtil.isNetworkAvailable()) {
			this.currentObject = true;
			AudioPlayView otherView = this.playerManager.getPlayView();
			if (otherView != null && otherView != this) {
				otherView.pauseIfCurrent();
			}

			boolean ispalying = playerManager.isPlaying();
			LogUtil.debug(TAG, "ispalying " + ispalying);
			this.seekBar.setEnabled(true);
			// In the INITIALIZED state a press acts as a cancel: the player is released and the
			// play icon comes back.
			if (playerManager.getState() == PlaybackState.INITIALIZED) {
				this.playerManager.release();
				this.updatePlayButton(false);
			} else if (!ispalying) {
				this.updatePlayButton(true);
				// A downloaded copy wins over audioSource; for example with audioName a.mp3,
				// DOWNLOAD_AUDIO_DIR + a.mp3 is played if that file exists.
				if (FileUtil.isFileExist(FilePaths.DOWNLOAD_AUDIO_DIR + this.audioName)) {
					this.audioPath = FilePaths.DOWNLOAD_AUDIO_DIR + this.audioName;
				} else if (FileUtil.isWebUrlString(this.audioSource) || FileUtil.isFileExist(this.audioSource)) {
					this.audioPath = this.audioSource;
				} else {
					Toast.makeText(this.context, "音频文件不存在", Toast.LENGTH_LONG).show();
					return;
				}
				PlaybackState state;
				// Any returned state other than PAUSED or STARTED means playback has not begun, so
				// the spinner runs and the button is locked until setAudioFileDuration,
				// updatePlayButton(false) or resetPlayback unlocks it.
				if ((state = this.playerManager.play(this.audioPath, this)) != PlaybackState.PAUSED
						&& state != PlaybackState.STARTED) {
					this.loadingView.setVisibility(View.VISIBLE);
					this.loadingView.startAnimation(this.createLoadingAnimation(this.context));
					this.playButton.setEnabled(false);
				}
				// Polling is posted here only when play reports STARTED; setMaxProgress and
				// setSynObj are the other places that post it.
				if (state == PlaybackState.STARTED) {
					this.handler.postDelayed(this.progressUpdater, 500);
				}
			} else {
				this.updatePlayButton(false);
				this.playerManager.pause();
			}
		} else {
			Toast.makeText(this.context, "音频播放错误", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Makes the parent focusable before clearing focus on currentView so focus has somewhere to
	 * go; does nothing until both views are set.
	 */
	private void clearFocusFromViews() {
		if (this.parentView != null && this.currentView != null) {
			this.parentView.setFocusable(true);
			this.parentView.setFocusableInTouchMode(true);
			this.currentView.clearFocus();
		}
	}

	/**
	 * Saves audioPath into DOWNLOAD_AUDIO_DIR + audioName, the path togglePlay checks first, so a
	 * finished download is preferred on the next play.
	 */
	final void downloadAudio() {
		if (!this.requested) {
			this.requested = true;
			ApiHttpManager.getInstance().download(this.audioPath, FilePaths.DOWNLOAD_AUDIO_DIR + this.audioName,
					new AudioPlayDownloadListener(this));
		}
	}

	/**
	 * If this audio view instance owns the current playback, reset it.
	 */
	public final void pauseIfCurrent() {
		if (this.currentObject) {
			this.resetPlayback();
			this.updatePlayButton(false);
		}
	}

	// 设置seekbar 的最大进度
	public void setMaxProgress(int oldProgress, int newProgress) {
		// Sets the bar's range from newProgress and starts progress polling after 500 ms.
		this.seekBar.setMax(newProgress);
		this.handler.postDelayed(this.progressUpdater, 500);
	}

	public void setAudioInfo(@android.support.annotation.NonNull long duration, @android.support.annotation.NonNull String audioname,
							 @android.support.annotation.NonNull String audiosource, @android.support.annotation.NonNull boolean isOnline) {
		this.setDuration(duration);
		this.setAudioName(audioname);
		this.setSource(audiosource);
		this.setOnline(isOnline);
	}

	public void setViews(View parentView, View currentView) {
		this.parentView = parentView;
		this.currentView = currentView;
	}

	/**
	 * Missing keys yield 0, empty strings and false; setAudioName and setSource ignore empty
	 * strings, so earlier values survive. Malformed JSON leaves every field unchanged.
	 */
	public void setAudioFromJson(String jsonStr) {
		JSONObject json;
		try {
			json = new JSONObject(jsonStr);
			this.setAudioInfo(json.optLong(AudioPlayView.KEY_DURATION), json.optString(AudioPlayView.KEY_AUDIO_NAME),
					json.optString(AudioPlayView.KEY_AUDIO_SOURCE), json.optBoolean(AudioPlayView.KEY_IS_ONLINE));
		} catch (JSONException e) {
			return;
		}
	}

	public void showImage(String path, String imagePath) {
		if (this.viewStyle != STYLE_PIC && this.viewStyle != STYLE_PIC_TWEET) {
			return;
		}
		LogUtil.error(TAG, "path is " + path + "; imageUrl is " + imagePath);
		if (!FileUtil.checkUILFilePath(path)) {
			path = "file://///" + path;
		}
		if (!FileUtil.checkUILFilePath(imagePath)) {
			imagePath = "file://///" + imagePath;
		}
		// Only imagePath is kept, for the image browser; path is the one displayed here.
		this.imageUrl = imagePath;
		LogUtil.error(TAG, "lastPath is " + path + "; lastImagePath is " + imagePath);
		this.picView.setOnClickListener(this);
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheOnDisk(true)
				.cacheInMemory(true).resetViewBeforeLoading(true).build();
		ImageLoader.getInstance().displayImage(path, this.picView, options);
	}

	public void setOnline(boolean isOnline) {
		this.online = isOnline;
	}

	public void setAudioName(String audioname) {
		if (!TextUtils.isEmpty(audioname)) {
			this.audioName = audioname;
		}
	}

	public void setSource(String audiosource) {
		if (!TextUtils.isEmpty(audiosource)) {
			this.audioSource = audiosource;
		}
	}

	/**
	 * The value is taken as milliseconds and narrowed to int; for example 75000 shows as 01:15.
	 */
	public void setDuration(long duration) {
		this.duration = (int) duration;
		this.durationView.setText(formatDuration(duration, duration));
	}

	public void setParentView(View parent) {
		this.parentView = parent;
	}

	public void setCurrentView(View current) {
		this.currentView = current;
	}

	/**
	 * The first call only records the object. Later calls matter only for the current view: a
	 * case-insensitive match shows the pause icon, a mismatch the play icon, and either way
	 * progressUpdater runs next on the handler.
	 */
	public void setSynObj(String synObj) {
		if (this.synObj == null) {
			this.synObj = synObj;
		} else {
			if (this.currentObject) {
				Log.e("isSync", "synObject is " + this.synObj + "| obj is " + synObj);
				if (!this.synObj.equalsIgnoreCase(synObj)) {
					this.updatePlayButton(false);
				} else {
					this.updatePlayButton(true);
				}
				this.handler.postAtFrontOfQueue(this.progressUpdater);
			}

		}
	}

	/**
	 * Packs the audio under the same four keys setAudioFromJson reads and opens the browser on the
	 * single stored image at index 0.
	 */
	private void openImageBrowser() {
		JSONObject json = new JSONObject();
		try {
			json.put(KEY_DURATION, this.duration);
			json.put(KEY_AUDIO_NAME, this.audioName);
			json.put(KEY_AUDIO_SOURCE, this.audioSource);
			json.put(KEY_IS_ONLINE, this.online);

			GroupUtil.audioImageBrowers(this.context, 0, new String[] { this.imageUrl }, json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Records the state in playing, which progressUpdater checks, then swaps in the _s drawables
	 * for single, tweet, small and archive styles or the _m drawables for picture, text and
	 * single-picture styles; showing the play icon also hides a visible spinner and re-enables the
	 * button.
	 */
	public void updatePlayButton(boolean isPlay) {
		this.playing = isPlay;
		switch (this.viewStyle) {
		case STYLE_SINGLE:
		case STYLE_PIC_TWEET:
		case STYLE_SMALL_SINGLE:
		case STYLE_ARCHIVE_SINGLE:
			if (isPlay) {
				this.playButton.setImageResource(R.drawable.audio_pause_btn_np_s);
				return;
			} else {
				this.playButton.setImageResource(R.drawable.audio_play_btn_np_s);
				if (this.loadingView.getVisibility() == View.VISIBLE) {
					this.loadingView.clearAnimation();
					this.loadingView.setVisibility(View.GONE);
					this.playButton.setEnabled(true);
				}
			}
			break;
		case STYLE_PIC_ALT:
		case STYLE_TEXT_ALT:
		case STYLE_SINGLE_PIC:
			if (isPlay) {
				this.playButton.setImageResource(R.drawable.audio_pause_btn_np_m);
			} else {
				this.playButton.setImageResource(R.drawable.audio_play_btn_np_m);
				if (this.loadingView.getVisibility() == View.VISIBLE) {
					this.loadingView.clearAnimation();
					this.loadingView.setVisibility(View.GONE);
					this.playButton.setEnabled(true);
				}
			}
			break;
		default:
			break;
		}
	}

	private RotateAnimation createLoadingAnimation(Context context) {
		RotateAnimation rotate = (RotateAnimation) AnimationUtils.loadAnimation(context, R.anim.loading_audio);
		rotate.setInterpolator(new LinearInterpolator());
		return rotate;
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new AudioPlayHandler(this);

	/**
	 * Periodically updates the progress in the UI.
	 */
	Runnable progressUpdater = new Runnable() {
		@Override
		public void run() {
			// A view that no longer owns the player stops polling by not reposting.
			if (!AudioPlayView.this.currentObject) {
				LogUtil.debug(TAG, "isCurrentObject is false");
			} else if (AudioPlayView.this.playerManager.isPlaying()) {

				// While the thumb is held or the play icon shows, the bar is zeroed and polling
				// stops; otherwise the position is copied in and the runnable reposts itself every
				// 500 ms. A player that is not playing also ends polling.
				if (AudioPlayView.this.seekBar.isPressed() || !AudioPlayView.this.playing) {
					AudioPlayView.this.seekBar.setProgress(0);
				} else {
					int delayedTime = AudioPlayView.this.playerManager.getPosition();
					LogUtil.debug(TAG, "is playing progress is " + delayedTime);
					AudioPlayView.this.seekBar.setProgress(delayedTime);
					AudioPlayView.this.handler.postDelayed(this, 500);
				}
			}
		}
	};

	/**
	 * elapsedTime supplies the digits and durationTime only decides whether an unpadded hours
	 * field appears. Example: elapsed 65000 with duration 3600000 gives 0:01:05, with duration
	 * 90000 gives 01:05.
	 */
	public static String formatDuration(long elapsedTime, long durationTime) {
		String format1;
		format1 = String.valueOf(TimeUnit.MILLISECONDS.toHours(elapsedTime));

		String format2;
		long minutes = TimeUnit.MILLISECONDS.toMinutes(elapsedTime) % 60;
		format2 = String.format("%02d", minutes);

		String format3;
		long second = TimeUnit.MILLISECONDS.toSeconds(elapsedTime) % 60;
		format3 = String.format("%02d", second);

		String resultTime = "";
		if (TimeUnit.MILLISECONDS.toHours(durationTime) == 0) {
			resultTime = format2 + ":" + format3;
		} else {
			resultTime = format1 + ":" + format2 + ":" + format3;
		}
		return resultTime;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		// percent is the raw 0 to 100 buffering value, applied against whatever maximum the bar
		// has.
		this.seekBar.setSecondaryProgress(percent);
	}

	@Override
	public void onClick(View v) {
		this.clearFocusFromViews();
		switch (v.getId()) {
		case R.id.play_btn:
			this.togglePlay();
			break;
		case R.id.audio_pic:
			this.openImageBrowser();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		LogUtil.debug("yhtest", "onCompletion");
		this.resetPlayback();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {

		LogUtil.error(TAG, "onError what is " + what + ";extra is " + extra);
		// A null player is passed to the handler as message 2 instead of being reset here.
		if (mp == null) {
			Message msg = new Message();
			msg.what = 2;
			this.handler.sendMessage(msg);
		} else {
			Toast.makeText(this.context, "音频播放错误", Toast.LENGTH_LONG).show();
			this.resetPlayback();
		}
		// Returning true tells MediaPlayer the error is handled, so onCompletion is not called as
		// well.
		return true;
	}

	/**
	 * Any call ends the loading state; the reported duration is used only when none was set
	 * before, keeping an earlier value.
	 */
	public void setAudioFileDuration(int duration) {
		if (this.loadingView.getVisibility() == View.VISIBLE) {
			this.loadingView.clearAnimation();
			this.loadingView.setVisibility(View.GONE);
			this.playButton.setEnabled(true);
		}
		LogUtil.debug(TAG, "setAudioFileDuration is " + duration);
		if (this.duration == 0) {
			this.duration = duration;
			this.durationView.setText(formatDuration(duration, duration));
		}
	}
}
