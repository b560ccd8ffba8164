/*
 * Singleton that opens the video player or the browser activity for a URL, passed as the
 * "videopath" or "browserurl" extra that those activities read. It holds the context from its
 * first getInstance call.
 */
package com.iflytek.eclass.media;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

public class MediaLauncher {

	static final String TAG = MediaLauncher.class.getSimpleName();

	private static MediaLauncher instance;
	private Context context;

	private MediaLauncher(Context context2) {
		this.context = context2;
	}

	public static MediaLauncher getInstance(Context context) {
		if (null == instance) {
			instance = new MediaLauncher(context);
		}
		return instance;
	}

	public void playVideo(String url) {
		if (TextUtils.isEmpty(url)) {
			Toast.makeText(context, "视频无效", Toast.LENGTH_LONG).show();
		} else {
			Intent intent = new Intent(context, VideoPlayerView.class);
			// FLAG_ACTIVITY_NEW_TASK lets the launch work from a non-activity context such as the
			// application.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("videopath", url);
			context.startActivity(intent);
		}
	}

	/**
	 * No empty check here; WebBrowserView itself toasts and finishes on an empty URL.
	 */
	public void openBrowser(String url) {
		Intent intent = new Intent(context, WebBrowserView.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("browserurl", url);
		context.startActivity(intent);
	}

}
