/*
 * Closes the hosting activity when SaveableImageFragment's zoom view is tapped.
 */
package com.iflytek.utilities;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

// Listener类
class SaveableImageViewTapListener implements PhotoViewAttacher.OnViewTapListener {
	final SaveableImageFragment fragment;

    SaveableImageViewTapListener(SaveableImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
		// Any exception, such as one from a detached fragment's null activity, is dropped, and the
		// tap then does nothing.
		try {
        	fragment.getActivity().finish();
		} catch (Exception e) {}
    }
}
