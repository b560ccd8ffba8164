/*
 * Callback for an upload's success with file path and URI, a result that also carries a file id,
 * or a cancellation.
 */
package com.iflytek.eclass.callback;

import com.iflytek.eclass.models.upload.UploadFileInfos;

public interface UploadCallback {

	void onUploadSuccess(UploadFileInfos type, String filePath, String uri);

	void onUploadResult(UploadFileInfos type, String filePath, String uri,
			String fileId);

	void onCancel();
}
