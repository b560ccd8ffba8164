/*
 * Receives the asynchronous result of a homework re-commit started by
 * UploadFailAdapter.retryHomeworkUpload. It updates the row holder captured when that retry began
 * and uses the adapter's shared context, loading dialog and fragment.
 */
package com.iflytek.eclass.adapters;

import android.view.View;

import com.iflytek.eclass.R;
import com.iflytek.eclass.api.asyncupload.UploadHandler;
import com.iflytek.eclass.models.upload.UploadFailInfoBO;
import com.iflytek.eclass.utilities.DialogUtil;

/**
 * Applies a homework commit result to the row it started from. 0 shows uploading and -1 shows
 * failure with a network notice. ERROR_FILE_MISSING hands the record to postFailedTask, and other
 * codes only close the loading dialog.
 */
class HomeworkUploadCallback implements UploadFailAdapter.UploadResultListener {

	private final UploadFailAdapter adapter;
	private final UploadFailAdapter.UploadFailViewHolder viewHolder;
	private final UploadFailInfoBO uploadTask;

	HomeworkUploadCallback(UploadFailAdapter adapter, UploadFailAdapter.UploadFailViewHolder viewHolder, UploadFailInfoBO uploadTask) {
		this.adapter = adapter;
		this.viewHolder = viewHolder;
		this.uploadTask = uploadTask;
	}

	public void onUploadResult(int result) {
		switch (result) {
		// On a start, the row switches to the grey uploading look with retry and delete hidden,
		// the same as the tweet path's success branch.
		case 0:
			viewHolder.reuploadIcon.setVisibility(View.GONE);
			viewHolder.statusText.setTextColor(adapter.context.getResources().getColor(R.color.color_999));
			viewHolder.statusText.setText(adapter.getLocalString(R.string.uploading));
			viewHolder.deleteText.setVisibility(View.GONE);
			DialogUtil.cancelDialog(adapter.loadingDialog);
			break;
		// This branch and the missing-file branch close the loading dialog through
		// showNoticeToast, which cancels it before the toast appears.
		case -1:
			viewHolder.reuploadIcon.setVisibility(View.VISIBLE);
			viewHolder.statusText.setTextColor(adapter.context.getResources().getColor(R.color.status_text_color_red));
			viewHolder.statusText.setText(adapter.getLocalString(R.string.upload_fail));
			viewHolder.deleteText.setVisibility(View.VISIBLE);
			adapter.showNoticeToast("重传失败,请检查网络");
			break;
		case UploadHandler.ERROR_FILE_MISSING:
			adapter.uploadFragment.postFailedTask(uploadTask);
			adapter.showNoticeToast("文件不存,无法重传");
			break;

		default:
			DialogUtil.cancelDialog(adapter.loadingDialog);
			break;
		}
	}
}
