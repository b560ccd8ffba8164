package com.iflytek.utilities;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;

/**
 * Loads the full image through ImageLoader and writes it to targetFile. savePath is used only in
 * the toast text.
 */
class SaveImageLoadListener implements ImageLoadingListener {
    final SaveableImageFragment fragment;
    final File targetFile;
    final String savePath;

    SaveImageLoadListener(SaveableImageFragment fragment, File targetFile, String savePath) {
        this.fragment = fragment;
        this.targetFile = targetFile;
        this.savePath = savePath;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The toast depends only on whether NetworkUtil.saveBitmap reports success.
        if (NetworkUtil.saveBitmap(loadedImage, targetFile))
            Toast.makeText(fragment.getActivity(), "图片已保存至" + savePath, Toast.LENGTH_LONG).show();
        else
            Toast.makeText(fragment.getActivity(), "图片保存失败", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        Toast.makeText(fragment.getActivity(), "图片保存失败", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
