/*
 * Reports whether external storage is mounted and how many bytes it has free or in total, and
 * creates the app's cache and download directories on it. Each method checks the mount state
 * first, so an unmounted card gives 0 or makes no directories.
 */
package com.iflytek.utilities;

import android.os.Environment;
import android.os.StatFs;

import com.iflytek.eclass.FilePaths;

import java.io.File;

/**
 * 外部存储（SD卡）状态与空间
 */
public class StorageUtil {

	public static boolean isSdcardAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * 外部存储的可用字节数，未挂载时为 0
	 */
	public static long getSdcardAvailableSize() {
		if (!isSdcardAvailable()) {
			return 0;
		}
		// StatFs is built anew on each call, so the value reflects the storage at the moment of
		// the call.
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		return stat.getAvailableBytes();
	}

	/**
	 * 外部存储的总字节数，未挂载时为 0
	 */
	public static long getExternalStorageSize() {
		if (!isSdcardAvailable()) {
			return 0;
		}
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		return stat.getTotalBytes();
	}

	public static long getAvailableSpace() {
		return getSdcardAvailableSize();
	}

	/**
	 * 建好应用在外部存储上的缓存与下载目录
	 */
	public static void prepare() {
		if (!isSdcardAvailable()) {
			return;
		}
		String[] dirs = { FilePaths.CACHE_IMAGE_DIR, FilePaths.CACHE_AUDIO_DIR, FilePaths.CACHE_VIDEO_DIR,
				FilePaths.DOWNLOAD_IMAGE_DIR, FilePaths.DOWNLOAD_AUDIO_DIR };
		for (String dir : dirs) {
			File file = new File(dir);
			if (!file.exists()) {
				// mkdirs also creates missing parent directories; its result is not checked, so a
				// directory that cannot be made is passed over without notice.
				file.mkdirs();
			}
		}
	}
}
