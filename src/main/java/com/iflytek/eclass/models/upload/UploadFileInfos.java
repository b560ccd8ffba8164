/*
 * Links a file name to the UploadInfo recorded for it as beforeInfo. Both fields start null, and
 * since the class is Serializable, UploadInfo has to be serializable as well, which it is.
 */
package com.iflytek.eclass.models.upload;

import java.io.Serializable;

/**
 * 上传的文件信息列表类
 */
public class UploadFileInfos implements Serializable {

	private static final long serialVersionUID = 1L;
	private UploadInfo beforeInfo;
	private String fileName;

	public UploadInfo getBeforeInfo() {
		return beforeInfo;
	}

	public String getFileName() {
		return fileName;
	}

	public void setBeforeInfo(UploadInfo beforeInfo) {
		this.beforeInfo = beforeInfo;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

}
