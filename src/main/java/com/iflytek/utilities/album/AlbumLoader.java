/*
 * Queries the media store for external images, newest modification first, and groups the files
 * that still exist by bucket id into per-folder lists. init stores the application context so that
 * getDirectoryImages also works when given a null context. The result is a single-entry map from
 * the total image count to the folder lists.
 */
package com.iflytek.utilities.album;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 读取设备上的图片（MediaStore），按目录分组。
 */
public class AlbumLoader {

	/**
	 * Application context kept from init; used only when getDirectoryImages is given null.
	 */
	private static Context appContext;

	public static void init(Context context) {
		appContext = context.getApplicationContext();
	}

	/**
	 * Images of every folder, newest first, one list per folder (folders in the order of their
	 * newest image). The map has one entry whose key is the number of images.
	 */
	public static Map<Integer, List<ArrayList<AlbumItem>>> getDirectoryImages(Context context) {
		// If both contexts are null, the query below throws and is caught, so the result maps 0 to
		// an empty list.
		Context c = context != null ? context : appContext;
		// Insertion order keeps the folders in the order their newest image appears in the
		// date-sorted cursor.
		LinkedHashMap<String, ArrayList<AlbumItem>> folders = new LinkedHashMap<String, ArrayList<AlbumItem>>();
		int count = 0;
		Cursor cursor = null;
		try {
			cursor = c.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID },
					null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
			if (cursor != null) {
				int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
				int bucketIndex = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
				while (cursor.moveToNext()) {
					String path = cursor.getString(dataIndex);
					// Rows whose file is missing are skipped and not counted.
					if (path == null || !new File(path).exists()) {
						continue;
					}
					// Falls back to the parent directory path when the bucket column is absent or
					// null, so such images are grouped by folder path.
					String bucket = bucketIndex >= 0 ? cursor.getString(bucketIndex) : null;
					if (bucket == null) {
						bucket = new File(path).getParent();
					}
					ArrayList<AlbumItem> folder = folders.get(bucket);
					if (folder == null) {
						folder = new ArrayList<AlbumItem>();
						folders.put(bucket, folder);
					}
					AlbumItem item = new AlbumItem();
					item.setPath(path);
					folder.add(item);
					count++;
				}
			}
		} catch (Exception e) {
			// A failure keeps what was read so far; the count and folders still cover the rows
			// before the error.
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		Map<Integer, List<ArrayList<AlbumItem>>> result = new HashMap<Integer, List<ArrayList<AlbumItem>>>();
		result.put(count, new ArrayList<ArrayList<AlbumItem>>(folders.values()));
		return result;
	}
}
