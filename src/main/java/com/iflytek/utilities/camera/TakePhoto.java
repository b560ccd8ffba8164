/*
 * Fetches a picture for a caller. It clears old working files, reads FROM_TYPE from the launching
 * intent, and starts either the camera, told to write into the temporary picture path, or the
 * image picker. When that returns, an album choice is copied to the same path, and the activity
 * finishes in both cases, so the caller reads the picture from TEMP_DIR plus TEMP_PIC_NAME.
 */
package com.iflytek.utilities.camera;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.iflytek.eclass.utilities.LogUtil;

import java.io.File;

public class TakePhoto extends Activity {

	private static final String TAG = "TakePhoto";
	private String tempPicPath;
	private String fromType = CameraUtils.SOURCE_CAMERA;
	private String cropType = CameraUtils.CROP_TRUE;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			// 如果是直接从相机获取
			case CameraUtils.REQUEST_CAMERA:
				// resultCode is not checked; because prepareDirectories deleted the old file, a
				// cancelled capture leaves no file, and length() then reports 0, which is logged.
				File temp = new File(tempPicPath);
				if (temp.length() == 0) {
					LogUtil.error(TAG, "获取拍照图片失败");
				}
				finish();
				break;

			// 从相册获取
			case CameraUtils.REQUEST_ALBUM:
				try {
					// 获取图片的路径：
					Uri selectedUri = data.getData();
					// A cancelled pick gives null data; the exception that follows is caught
					// below, so the activity still finishes.
					Cursor cursor = getContentResolver().query(selectedUri, null, null, null, null);
					String selectedPath;
					try {
						cursor.moveToFirst();
						// 图片的真实路径
						selectedPath = cursor.getString(1);
					} finally {
						cursor.close();
					}

					// Copies only a non-empty file, overwriting any earlier temp picture.
					if (new File(selectedPath).length() != 0) {
						CameraUtils.copyFile(new File(selectedPath), new File(tempPicPath), true);
					}
				} catch (Exception e) {
					LogUtil.error(TAG, "获取相册图片失败");
				}
				finish();
				break;
			default:
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The activity is called through ActivityForResult, calling convention is below:
	 * 
	 * if fromType == FROM_CAMERA -- take picture from camera<br>
	 * intent.putExtra(FROM_TYPE, FROM_CAMERA);<br>
	 * if fromType == FROM_ALBUM -- take picture from album<br>
	 * intent.putExtra(FROM_TYPE, FROM_ALBUM);<br>
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Runs before anything is launched, so the temp path holds no picture from an earlier
		// call.
		CameraUtils.prepareDirectories();

		Intent intent = getIntent();
		try {
			// 获取照片的来源(FROM_CAMERA:从相机|FROM_ALBUM:从相册)
			fromType = intent.getStringExtra(CameraUtils.EXTRA_FROM_TYPE);
			// 是否裁剪(CROP_TRUE|CROP_FALSE)
			cropType = intent.getStringExtra(CameraUtils.EXTRA_CROP_TYPE);
		} catch (Exception e) {
			LogUtil.error(TAG, "调用参数有误");
		}

		// The same path is handed to the camera and used as the album copy target.
		tempPicPath = CameraUtils.TEMP_DIR + CameraUtils.TEMP_PIC_NAME;
		File temp = new File(tempPicPath);

		// If FROM_TYPE matches neither constant, nothing is launched.
		if (CameraUtils.SOURCE_CAMERA.equals(fromType)) {
			// 直接调起拍照程序
			Intent getImageFileIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// EXTRA_OUTPUT makes the camera app write the full image straight to the temp file
			// instead of returning it in the result intent.
			getImageFileIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(temp));
			startActivityForResult(getImageFileIntent, CameraUtils.REQUEST_CAMERA);
		} else if (CameraUtils.SOURCE_ALBUM.equals(fromType)) {
			// 由相册获取图片
			Intent getImageFileIntent = new Intent(Intent.ACTION_PICK, null);
			getImageFileIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					"image/*");
			startActivityForResult(getImageFileIntent, CameraUtils.REQUEST_ALBUM);
		}
	}
}
