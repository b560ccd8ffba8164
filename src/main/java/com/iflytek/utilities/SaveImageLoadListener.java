package com.iflytek.utilities;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;

/**
 * Loads the full image through ImageLoader and writes it to targetFile. savePath is used only in
 * the toast text. Made without a target file, it is the fragment's display listener: it shows the
 * spinner while the image loads and fits the zoom view to it.
 */
class SaveImageLoadListener implements ImageLoadingListener {
    final SaveableImageFragment fragment;
    final File targetFile;
    final String savePath;

    SaveImageLoadListener(SaveableImageFragment fragment) {
        this(fragment, null, null);
    }

    SaveImageLoadListener(SaveableImageFragment fragment, File targetFile, String savePath) {
        this.fragment = fragment;
        this.targetFile = targetFile;
        this.savePath = savePath;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        if (targetFile == null)
            fragment.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (targetFile == null) {
            fragment.progressBar.setVisibility(View.GONE);
            fragment.photoViewAttacher.update();
            return;
        }
        // The toast depends only on whether NetworkUtil.saveBitmap reports success.
        if (NetworkUtil.saveBitmap(loadedImage, targetFile))
            Toast.makeText(fragment.getActivity(), "图片已保存至" + savePath, Toast.LENGTH_LONG).show();
        else
            Toast.makeText(fragment.getActivity(), "图片保存失败", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        if (targetFile == null) {
            fragment.progressBar.setVisibility(View.GONE);
            Toast.makeText(fragment.getActivity(), "图片无法显示", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(fragment.getActivity(), "图片保存失败", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
