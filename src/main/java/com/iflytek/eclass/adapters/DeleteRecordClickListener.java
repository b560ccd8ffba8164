/*
 * Handles a tap on a row's delete text by passing the record at the position captured at bind time
 * to the fragment's postFailedTask.
 */
package com.iflytek.eclass.adapters;

import android.view.View;

class DeleteRecordClickListener implements View.OnClickListener {
	private final UploadFailAdapter adapter;
	private final int position;

	DeleteRecordClickListener(UploadFailAdapter uploadFailAdapter, int position) {
		adapter = uploadFailAdapter;
		this.position = position;
	}

	public void onClick(View view) {
		adapter.uploadFragment.postFailedTask(adapter.uploadFailList.get(position));
	}
}
