/*
 * Plain serializable holder that pairs an UploadInfo with a file name through getters and setters;
 * no logic runs here.
 */
package com.iflytek.eclass.models;

import java.io.Serializable;

/**
 * 上传信息实体类
 */
public class UploadFileInfos implements Serializable {

	private static final long serialVersionUID = 1L;

	// 上传信息
	private UploadInfo beforeInfo;

	// 文件名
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
