/*
 * Plays one audio URL at a time through a single shared MediaPlayer and reports playback to an
 * AudioPlayView. play() either resumes a paused player, or stops any current one, stores the URL
 * and builds a fresh player. The new player's buffering, completion and error callbacks go to the
 * view, and PreparedListener starts it once asynchronous preparation ends. Progress is kept in the
 * static state field, which PreparedListener also writes, and release() always ends with no player
 * and state IDLE.
 */
package com.iflytek.eclass.media;

import android.content.Context;
import android.media.AudioManager;
import android.media.AudioManager.OnAudioFocusChangeListener;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.widget.AudioPlayView;

import java.io.IOException;

public class AudioPlayer implements OnAudioFocusChangeListener {

	private static final String TAG = AudioPlayer.class.getSimpleName();

	public static enum PlaybackState {
		IDLE, INITIALIZED, PREPARED, STARTED, PAUSED, STOPPED, END;
	}

	MediaPlayer player;
	private AudioManager audioManager;

	private Context context;

	/**
	 * Static so that PreparedListener can set it directly. It stays INITIALIZED from prepareSource
	 * until preparation completes and STARTED is written.
	 */
	static PlaybackState state = PlaybackState.IDLE;

	MediaPlayer.OnPreparedListener preparedListener = new PreparedListener(
			this);

	private static String currentSource = "";
	AudioPlayView playView;

	private static AudioPlayer instance;

	private AudioPlayer(Context context) {
		this.context = context;
	}

	/**
	 * Created lazily on the first call with that call's context; later calls return the same
	 * instance and ignore their context.
	 */
	public static AudioPlayer getInstance(Context context) {
		if (null == instance) {
			instance = new AudioPlayer(context);
		}

		return instance;
	}

	/**
	 * Length read from the player in PreparedListener; it stays 0 until the first preparation
	 * finishes.
	 */
	int duration;

	/**
	 * Builds a new player for currentSource rather than the url argument; play sets both to the
	 * same value just before calling this. Any setDataSource exception reports an error to the
	 * view with a null player and zero codes, then releases, which leaves state IDLE.
	 */
	private void prepareSource(String url) {

		boolean invalid = false;

		player = new MediaPlayer();
		player.reset();
		state = PlaybackState.IDLE;
		player.setAudioStreamType(AudioManager.STREAM_MUSIC);
		player.setOnBufferingUpdateListener(playView);
		player.setOnCompletionListener(playView);
		player.setOnErrorListener(playView);
		player.setOnPreparedListener(preparedListener);
		state = PlaybackState.INITIALIZED;

		try {
			player.setDataSource(currentSource);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			invalid = true;
		} catch (SecurityException e) {
			e.printStackTrace();
			invalid = true;
		} catch (IllegalStateException e) {
			e.printStackTrace();
			invalid = true;
		} catch (IOException e) {
			e.printStackTrace();
			invalid = true;
		}

		if (invalid) {
			LogUtil.error(TAG, "init error");
			playView.onError(null, 0, 0);
			release();
			return;
		}

		// Preparation completes asynchronously in PreparedListener, which then starts playback.
		player.prepareAsync();
	}

	public PlaybackState play(String url, AudioPlayView audioPlayView) {
		// A paused player is resumed as it is, so the url and view arguments are not used in this
		// branch.
		if ((state == PlaybackState.PAUSED)) {
			resume();

		} else {
			if(isPlaying()) {
				stop();
			}

			playView = audioPlayView;

			// An empty URL reports an error to the new view and returns without creating a player.
			if (TextUtils.isEmpty(url)) {
				playView.onError(null, 0, 0);
				return state;
			}

			audioManager = (AudioManager) context
					.getSystemService(Context.AUDIO_SERVICE);

			currentSource = url;

			prepareSource(url);
		}

		// Right after preparation has begun, this is INITIALIZED, not STARTED.
		return state;
	}

	/**
	 * STOPPED lasts only until release(), which runs even without a player and resets state to
	 * IDLE.
	 */
	public void stop() {

		if (null != player) {
			player.stop();
			state = PlaybackState.STOPPED;
		}
		release();
	}

	/**
	 * True when AudioManager grants the abandon request. audioManager is assigned only in play,
	 * after a non-empty URL.
	 */
	private boolean abandonFocus() {
		return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager
				.abandonAudioFocus(AudioPlayer.this);
	}

	public void pause() {
		if (null != player) {
			if (isPlaying()) {
				player.pause();
				state = PlaybackState.PAUSED;
			}
		}
	}

	/**
	 * Seeks only while paused; the new position takes effect when resume() starts the player.
	 */
	public void seekIfPaused(int position) {
		if ((state == PlaybackState.PAUSED)) {
			player.seekTo(position);
		}
	}

	/**
	 * pause() acts only on a playing track and resume() only on PAUSED. So a track that was
	 * playing or already paused ends up started at the new position, while in any other state this
	 * only seeks. Expects an existing player.
	 */
	public void seekTo(int position) {
		pause();
		player.seekTo(position);
		resume();
	}

	public void resume() {
		if (null != player && state == PlaybackState.PAUSED) {
			player.start();
			state = PlaybackState.STARTED;
		}
	}

	public void release() {
		if (null != player) {
			player.release();
		}
		player = null;
		state = PlaybackState.IDLE;
	}

	/**
	 * Reports false without asking the player while none exists or while preparation is still
	 * pending in INITIALIZED.
	 */
	public boolean isPlaying() {
		return null == player || state == PlaybackState.IDLE
				|| state == PlaybackState.INITIALIZED ? false : player
				.isPlaying();
	}

	public int getDuration() {
		return duration;
	}

	/**
	 * Returns 0 instead of querying the player when there is none or the state is IDLE or END.
	 */
	public int getPosition() {
		return (player == null || state == PlaybackState.IDLE || state == PlaybackState.END)? 0:player.getCurrentPosition();
	}

	public AudioPlayView getPlayView() {
		return playView;
	}

	public PlaybackState getState() {
		return state;
	}

	@Override
	public void onAudioFocusChange(int focusChange) {

	}

	/**
	 * Lets the current view pause itself, then drops it so that this player holds no reference to
	 * it.
	 */
	public void detachView() {
		if (playView != null) {

			playView.pauseIfCurrent();
			playView = null;
		}
	}
}
