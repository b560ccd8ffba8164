package com.iflytek.eclass.api;

import android.text.TextUtils;

import com.iflytek.eclass.api.okhttp.callback.ResponseCallback;
import com.squareup.okhttp.Request;

import java.io.File;

/**
 * Handles the response to one file upload and moves its worker on.
 */
class UploadResponseCallback extends ResponseCallback {

	final UploadManager.UploadWorker worker;
	final File file;
	
	
	UploadResponseCallback(UploadManager.UploadWorker worker,File file){
		this.worker = worker;
		this.file = file;
	}
	
	
	
	public void handleResponse(String respObj) {
		// 如果失败，直接删除整个队列的任务
		// Any non-empty body other than "null" counts as success and triggers the next file. An
		// empty or "null" body is reported as a result, ends the task and clears the queue.
		if (!TextUtils.isEmpty(respObj) && (!respObj.equalsIgnoreCase("null"))) {
			worker.sendEmptyMessage(0);
			
		} else {
			
			worker.listener.onUploadResult(worker.currentFile,worker.ip,worker.params,file.getAbsolutePath());
			worker.cancel(false);
			UploadManager.getInstance().cancelUpload(false);
		}
	}

	/**
	 * Any request error ends the whole task, because cancel sets remaining to 0, and frees the
	 * manager by clearing its queue.
	 */
	@Override
	public void onError(Request request, Exception exception) {
		worker.listener.onUploadResult(worker.currentFile,worker.ip,worker.params,file.getAbsolutePath());
		worker.cancel(false);
		UploadManager.getInstance().cancelUpload(false);
	}

	@Override
	public void onResponse(Object respObj) {
		handleResponse((String) respObj);
	}
	
}
