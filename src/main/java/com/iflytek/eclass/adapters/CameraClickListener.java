/*
 * Handles a tap in the album grid by casting the adapter's context to AlbumView and calling its
 * callCamera.
 */
package com.iflytek.eclass.adapters;

import android.view.View;

import com.iflytek.eclass.views.AlbumView;

class CameraClickListener implements View.OnClickListener
{
	final AlbumGridAdapter album;
	
	CameraClickListener(AlbumGridAdapter album) {
		this.album = album;
	}

	@Override
	public void onClick(View v)
	{
		((AlbumView)album.context).callCamera();
	}
}
