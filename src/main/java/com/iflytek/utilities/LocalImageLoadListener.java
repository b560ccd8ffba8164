/*
 * Ties image-loader callbacks to a LocalImageFragment. The fragment's progress bar shows when
 * loading starts and hides when loading ends, whether it succeeds or fails. On success
 * photoViewAttacher is updated for the new bitmap; on failure a notice toast appears in the
 * fragment's activity.
 */
package com.iflytek.utilities;

import android.graphics.Bitmap;
import android.view.View;

import com.iflytek.eclass.utilities.ToastUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

//图片加载监听
class LocalImageLoadListener extends SimpleImageLoadingListener {
	final LocalImageFragment fragment;

	LocalImageLoadListener(LocalImageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		fragment.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		fragment.progressBar.setVisibility(View.GONE);
		// update lets the attacher recompute its zoom bounds for the newly loaded drawable.
		fragment.photoViewAttacher.update();
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		ToastUtil.showNoticeToast(fragment.getActivity(), "图片无法显示");
		fragment.progressBar.setVisibility(View.GONE);
	}
}
