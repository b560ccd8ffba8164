/*
 * Handles a tap on a row's retry icon by passing the record at the bound position, together with
 * that row's view holder, to UploadFailAdapter.retryUpload, so the result is drawn on the same
 * row.
 */
package com.iflytek.eclass.adapters;

import android.view.View;

class ReuploadClickListener implements View.OnClickListener {
	private final UploadFailAdapter adapter;
	private final int position;
	private final com.iflytek.eclass.adapters.UploadFailAdapter.UploadFailViewHolder viewHolder;

	ReuploadClickListener(UploadFailAdapter uploadFailAdapter, int position, com.iflytek.eclass.adapters.UploadFailAdapter.UploadFailViewHolder viewHolder) {
		adapter = uploadFailAdapter;
		this.position = position;
		this.viewHolder = viewHolder;
	}

	public void onClick(View view) {

		adapter.retryUpload(adapter.uploadFailList.get(position), viewHolder);
	}
}
