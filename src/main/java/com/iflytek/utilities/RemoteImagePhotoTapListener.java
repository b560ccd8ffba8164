/*
 * Turns a tap on the photo into a Message2 carrying REMOTE_IMAGE_TAPPED, posted on the default
 * EventBus, so the response is left to its subscribers.
 */
package com.iflytek.utilities;

import android.view.View;

import com.iflytek.eclass.event.Message2;
import com.iflytek.eclass.event.MessageCodes;

import de.greenrobot.event.EventBus;

import uk.co.senab.photoview.PhotoViewAttacher;

class RemoteImagePhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {
	final RemoteImageFragment fragment;

	RemoteImagePhotoTapListener(RemoteImageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPhotoTap(View view, float x, float y) {
		EventBus.getDefault().post(new Message2(MessageCodes.REMOTE_IMAGE_TAPPED));
	}
}
