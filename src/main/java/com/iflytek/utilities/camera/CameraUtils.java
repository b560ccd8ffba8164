/*
 * Shared constants and file helpers for the photo pick-and-crop flow: intent extra keys and
 * values, request codes for startActivityForResult, and the temporary and cache locations that
 * pictures pass through. prepareDirectories runs before a capture starts, so pictures from an
 * earlier run are gone. copyFile moves a picked album image into the temporary picture path.
 */
package com.iflytek.utilities.camera;

import com.iflytek.eclass.FilePaths;
import com.iflytek.eclass.utilities.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CameraUtils {

	/**
	 * Extra key and values that tell TakePhoto whether to launch the camera or the album picker.
	 */
	public static final String EXTRA_FROM_TYPE = "FROM_TYPE";
	public static final String SOURCE_CAMERA = "FROM_CAMERA";
	public static final String SOURCE_ALBUM = "FROM_ALBUM";

	public static final String EXTRA_CROP_TYPE = "CROP_TYPE";
	public static final String CROP_TRUE = "CROP_TRUE";
	public static final String CROP_FALSE = "CROP_FALSE";

	/**
	 * Request codes passed to startActivityForResult; TakePhoto handles the first two in
	 * onActivityResult.
	 */
	public static final int REQUEST_CAMERA = 1;
	public static final int REQUEST_ALBUM = 2;
	public static final int REQUEST_CROP = 3;
	public static final int REQUEST_SAVE = 4;

	public static final String TEMP_PIC_NAME = "tempPic.jpg";
	public static final String FINAL_PIC_NAME = "finalPic.jpg";

	public static final String EXTRA_TYPE = "TYPE";
	public static final String TYPE_SINGLE = "TYPE_SINGLE";
	public static final String TYPE_MULTIPLE = "TYPE_MULTIPLE";
	public static final String EXTRA_PATH = "PATH";
	public static final String EXTRA_INFO = "INFO";
	public static final String EXTRA_SINGLE_CROP = "SINGLE_CROP";

	/**
	 * TakePhoto builds its capture path by joining TEMP_DIR and TEMP_PIC_NAME with plain string
	 * concatenation, so the form of these paths matters there.
	 */
	public static final String TEMP_DIR = FilePaths.UPLOAD_TEMP_DIR;
	public static final String PICTURE_DIR = FilePaths.CACHE_IMAGE_DIR;

	// 时间戳
	public static String createTimeStamp() {
		// Yields 14 digits, year through seconds, in the default time zone; two calls within the
		// same second return equal strings.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		return simpleDateFormat.format(new Date());
	}

	// 删除文件或文件夹
	public static void deleteRecursively(File fileOrDirectory) {
		// Children are deleted depth-first before their directory, because File.delete fails on a
		// non-empty directory; delete results are ignored, so anything that cannot be removed
		// stays without notice.
		if (fileOrDirectory.isFile()) {
			fileOrDirectory.delete();
		} else if (fileOrDirectory.isDirectory()) {
			File[] files = fileOrDirectory.listFiles();
			// listFiles returns null on an I/O error as well as an empty array for an empty
			// directory; both cases just try to delete the directory itself.
			if ((files == null) || (files.length == 0)) {
				fileOrDirectory.delete();
			} else {
				for (int i = 0; i < files.length; i++) {
					deleteRecursively(files[i]);
				}
				fileOrDirectory.delete();
			}
		}
	}

	// 复制文件
	public static void copyFile(File source, File dest, Boolean overwrite) {
		// Returns without copying when the source is missing, is not a regular file or is
		// unreadable; the caller gets no signal.
		if (!source.exists() || !source.isFile() || !source.canRead()) {
			return;
		}
		if (!dest.getParentFile().exists()) {
			dest.getParentFile().mkdirs();
		}
		if (dest.exists()) {
			if (overwrite) {
				dest.delete();
			}
		}

		FileInputStream fis = null;
		FileOutputStream fos = null;
		try {
			fis = new FileInputStream(source);
			fos = new FileOutputStream(dest);
			byte[] buf = new byte[1024];
			int len = 0;
			// Copies in 1 KB chunks until read reports the end of the stream.
			while ((len = fis.read(buf)) > 0) {
				fos.write(buf, 0, len);
			}
			fis.close();
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Runs on every path, including when an exception skipped the explicit close calls
			// above.
			FileUtil.closeQuietly(fis);
			FileUtil.closeQuietly(fos);
		}
	}

	// 生成文件夹并清理旧的图片
	public static void prepareDirectories() {
		File temp = new File(TEMP_DIR);

		if (!temp.exists() && !temp.isDirectory()) {
			temp.mkdir();
		}

		File picture = new File(PICTURE_DIR);

		if (!picture.exists() && !picture.isDirectory()) {
			picture.mkdir();
		}

		// The picture cache is wiped with everything in it and then recreated empty, so every call
		// leaves no cached images.
		deleteRecursively(picture);
		if (!picture.exists() && !picture.isDirectory()) {
			picture.mkdir();
		}

		// Removing both working pictures means a cancelled camera capture leaves no file, which
		// TakePhoto sees as a zero length.
		File tempPic = new File(TEMP_DIR, TEMP_PIC_NAME);
		if (tempPic.exists()) {
			tempPic.delete();
		}
		tempPic = new File(TEMP_DIR, FINAL_PIC_NAME);
		if (tempPic.exists()) {
			tempPic.delete();
		}

		// The marker file is created only once; creation errors are ignored.
		File nomediaFile = new File(TEMP_DIR + ".nomedia");
		if (!nomediaFile.exists()) {
			try {
				nomediaFile.createNewFile();
			} catch (Exception e) {
			}
		}

	}

}
