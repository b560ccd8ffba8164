package com.iflytek.utilities.lazyImg;

import android.content.Context;

import java.io.File;

/**
 * 图片懒加载器：keeps its downloaded images in the app cache folder "lazyImg".
 */
public class ImageLoader {

	private final File cacheDir;

	public ImageLoader(Context context) {
		cacheDir = new File(context.getCacheDir(), "lazyImg");
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
	}
}
