package com.iflytek.utilities.camera;

/**
 * 图片裁剪：the screen CropOkListener, CropCancelListener and CropActionListener act on. Nothing
 * starts it; it holds only what those listeners call.
 */
public class CropActivity extends MonitoredActivity {

	/**
	 * 旋转90度
	 */
	void onActionClick() {
	}

	/**
	 * 保存裁剪结果
	 */
	void onOkClick() {
	}
}
