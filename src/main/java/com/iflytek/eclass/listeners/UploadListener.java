package com.iflytek.eclass.listeners;

import com.iflytek.eclass.callback.UploadCallback;
import com.iflytek.eclass.models.upload.UploadFileInfos;

/**
 * Listener of a whole attachment upload: start for each file handed to the server, onSuccess once
 * every file is sent, onFail when one fails (the rest are then dropped). It is the UploadCallback
 * the upload manager reports to, under these names.
 */
public abstract class UploadListener implements UploadCallback {

	public abstract void start(UploadFileInfos file, String fdsUrl, String accUrl);

	public abstract void onSuccess();

	public abstract void onFail(UploadFileInfos file, String fdsUrl, String accUrl);

	@Override
	public void onUploadSuccess(UploadFileInfos type, String filePath, String uri) {
		start(type, filePath, uri);
	}

	@Override
	public void onUploadResult(UploadFileInfos type, String filePath, String uri, String fileId) {
		onFail(type, filePath, uri);
	}

	@Override
	public void onCancel() {
		onSuccess();
	}
}
