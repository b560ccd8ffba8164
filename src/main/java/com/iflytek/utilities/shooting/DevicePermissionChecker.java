/*
 * Tests device permissions by trying the operations themselves. canOpenCamera opens the default
 * camera, tries portrait orientation with continuous-picture focus, releases it, and reports
 * whether opening worked. isAudioRecordAllowed reads a MediaRecorder's hidden blocked flag by
 * reflection.
 */
package com.iflytek.utilities.shooting;

import android.hardware.Camera;
import android.media.MediaRecorder;

import java.lang.reflect.Field;

public class DevicePermissionChecker {
	public static boolean canOpenCamera() {
		boolean result = false;
		Camera mCamera = null;
		boolean b = false;
		try {
			mCamera = Camera.open();
			// Set only once open returns, so parameter failures below never change the result.
			b = true;
		} catch (Exception e1) {
			mCamera = null;
		} 
		try {
			if (null != mCamera) {
				try {
					Camera.Parameters params = mCamera.getParameters();
					String portrait = "portrait";
					params.set("orientation", portrait);
					params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
					mCamera.setParameters(params);
				} catch (Exception e) {
					// focus mode not supported: retry with the orientation only
					if(mCamera != null){
						try {
							Camera.Parameters params = mCamera.getParameters();
							String portrait = "portrait";
							params.set("orientation", portrait);
							mCamera.setParameters(params);
						} catch (Exception e2) {
							e2.printStackTrace();
						}
					}
				}
			}
			if (b) {
				// If open returned null (no back-facing camera), this throws and the outer catch
				// keeps result false.
				mCamera.release();
			}
			result = b;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static boolean isAudioRecordAllowed(MediaRecorder mRecorder) {
		boolean isAllowed = false;
		boolean isPermissionChecked = false;
		try {
			// reads the recorder's hidden permission state via reflection, where present
			Class<?> cl = mRecorder.getClass();
			// A missing field throws here; the empty catch then leaves the flag false, so the
			// recorder counts as allowed.
			Field mPerm = cl.getDeclaredField("mAudioRecordPermission");
			if (mPerm != null) {
				mPerm.setAccessible(true);
			}
			Object rst = mPerm.get(mRecorder);
			if(rst != null){
				Field isBlocked = rst.getClass().getField("isAudioRecordBlocked");
				if(isBlocked != null){
				   isPermissionChecked = isBlocked.getBoolean(rst);
				}
			}
		} catch (Exception e) {
		}
		isAllowed = !isPermissionChecked;
		return isAllowed;
	}
}
