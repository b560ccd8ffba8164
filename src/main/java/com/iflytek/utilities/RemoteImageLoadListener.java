/*
 * Keeps RemoteImageFragment's spinner and zoom view in step with the Universal Image Loader
 * callbacks, and shows a toast chosen by the failure type.
 */
package com.iflytek.utilities;

import android.graphics.Bitmap;
import android.view.View;

import com.iflytek.eclass.utilities.ToastUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

//图片加载监听
class RemoteImageLoadListener extends SimpleImageLoadingListener {
	final RemoteImageFragment fragment;

	RemoteImageLoadListener(RemoteImageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		fragment.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// The spinner is hidden only when the fragment has a URL. update() then lets the zoom
		// helper adjust to the newly set image.
		if (fragment.imageUrl != null) {
			fragment.progressBar.setVisibility(View.GONE);
		}

		fragment.photoViewAttacher.update();
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		String message = null;
		// IO_ERROR and NETWORK_DENIED share one network message, and any type not listed leaves
		// message null.
		switch(failReason.getType()) {
			case DECODING_ERROR:
				message = "图片无法显示";
				break;
			case IO_ERROR:
				message = "网络连接不可用\n请检查网络设置";
				break;
			case NETWORK_DENIED:
				message = "网络连接不可用\n请检查网络设置";
				break;
			case OUT_OF_MEMORY:
				message = "图片太大无法显示";
				break;
			case UNKNOWN:
				message = "未知的错误";
				break;
		}
		ToastUtil.showNoticeToast(fragment.getActivity(), message);

		fragment.progressBar.setVisibility(View.GONE);
	}
}
