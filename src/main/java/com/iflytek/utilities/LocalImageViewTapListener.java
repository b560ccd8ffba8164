/*
 * Closes the hosting activity when LocalImageFragment's zoom view is tapped, and skips the call
 * once the fragment has no activity.
 */
package com.iflytek.utilities;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

// Listener类
class LocalImageViewTapListener implements PhotoViewAttacher.OnViewTapListener {
    final LocalImageFragment fragment;

    LocalImageViewTapListener(LocalImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
    	if (fragment.getActivity() != null)
    		fragment.getActivity().finish();
    }
}
