/*
 * Static helpers for paths and files: existence checks, directory creation, recursive delete and
 * size, readable size text, storage state and URL prefix tests. None of them keeps state.
 */
package com.iflytek.eclass.utilities;

import android.os.Environment;

import com.iflytek.utilities.camera.CameraUtils;

import java.io.Closeable;
import java.io.File;
import java.text.DecimalFormat;

/**
 * 文件工具
 */
public class FileUtil {

	/**
	 * Closes a stream or file that may be null, ignoring a failure to close.
	 */
	public static void closeQuietly(Closeable c) {
		if (c == null) {
			return;
		}
		try {
			c.close();
		} catch (Exception ignored) {
		}
	}

	public static boolean isFileExist(String path) {
		// Null or empty paths give false without touching the file system.
		return path != null && path.length() > 0 && new File(path).exists();
	}

	public static boolean isFileDirExist(String dirPath) {
		// True only for an existing directory; a path to a plain file gives false.
		return dirPath != null && new File(dirPath).isDirectory();
	}

	/**
	 * 以分隔符结尾的是目录，直接建；否则是文件路径，建它所在的目录
	 */
	public static boolean makeDir(String path) {
		if (path == null) {
			return false;
		}
		// E.g. "/a/b/c.jpg" creates /a/b, while "/a/b/" creates /a/b itself. A bare name such as
		// "c.jpg" has no parent, and the method returns true.
		File dir = path.endsWith(File.separator) ? new File(path) : new File(path).getParentFile();
		if (dir == null || dir.exists()) {
			return true;
		}
		return dir.mkdirs();
	}

	/**
	 * 目录不存在就建
	 */
	public static boolean checkFileDirOrMk(String dirPath) {
		File dir = new File(dirPath);
		// new File throws on a null dirPath, so callers must pass a path.
		return dir.exists() || dir.mkdirs();
	}

	/**
	 * 删除文件，目录连同其内容一起删除
	 */
	public static void delete(File file) {
		if (file != null) {
			CameraUtils.deleteRecursively(file);
		}
	}

	public static long getDirSize(File dir) {
		if (dir == null || !dir.exists()) {
			return 0;
		}
		// A plain file counts its own length. A directory adds its children recursively, and one
		// whose listFiles returns null counts 0.
		if (dir.isFile()) {
			return dir.length();
		}
		long size = 0;
		File[] children = dir.listFiles();
		if (children != null) {
			for (File child : children) {
				size += getDirSize(child);
			}
		}
		return size;
	}

	/**
	 * 例如 1536 得到 "1.50KB"
	 */
	public static String formatFileSize(long size) {
		DecimalFormat df = new DecimalFormat("#0.00");
		// Two decimals from KB up: 1023 gives "1023B" and 1048576 gives "1.00MB".
		if (size < 1024) {
			return size + "B";
		} else if (size < 1024 * 1024) {
			return df.format(size / 1024.0) + "KB";
		} else if (size < 1024L * 1024 * 1024) {
			return df.format(size / (1024.0 * 1024)) + "MB";
		}
		return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
	}

	public static boolean isSdcardMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * 是否已经是 Universal Image Loader 认得的地址（带 http、file、content、assets、drawable 前缀）
	 */
	public static boolean checkUILFilePath(String path) {
		if (path == null) {
			return false;
		}
		return path.startsWith("http://") || path.startsWith("https://") || path.startsWith("file://")
				|| path.startsWith("content://") || path.startsWith("assets://") || path.startsWith("drawable://");
	}

	public static boolean isWebUrlString(String path) {
		return path != null && (path.startsWith("http://") || path.startsWith("https://"));
	}
}
