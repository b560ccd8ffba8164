/*
 * Closes the hosting activity when the photo inside LocalImageFragment's zoom view is tapped.
 */
package com.iflytek.utilities;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

// Listener类
class LocalImagePhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {
    final LocalImageFragment fragment;

    LocalImagePhotoTapListener(LocalImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
    	// getActivity() is null once the fragment is detached, and then the tap is ignored.
    	if (fragment.getActivity() != null)
    		fragment.getActivity().finish();
    }
}
