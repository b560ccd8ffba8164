/*
 * Opens a preview from an album grid cell: the clicked view's Integer tag, minus one, goes to
 * previewImpl on the adapter's context, which must be an AlbumView or the cast throws
 * ClassCastException.
 */
package com.iflytek.eclass.adapters;

import com.iflytek.eclass.views.AlbumView;

class AlbumPreviewClickListener implements android.view.View.OnClickListener {

	final AlbumGridAdapter holder;

	AlbumPreviewClickListener(AlbumGridAdapter holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(android.view.View v) {
		int tag = (Integer) v.getTag();
		AlbumView ctx = (AlbumView) holder.context;
		// A tag of 3 previews index 2.
		ctx.previewImpl(tag - 1, 0);
	}
}
