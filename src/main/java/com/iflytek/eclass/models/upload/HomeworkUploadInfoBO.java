/*
 * Holds an upload reply as a status code, a status message and a list of UploadInfo results.
 * Because the class is Serializable, its UploadInfo elements must be serializable too, and
 * UploadInfo is.
 */
package com.iflytek.eclass.models.upload;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 作业上传信息类
 */
public class HomeworkUploadInfoBO implements Serializable {
	
	/**
	 * Set explicitly so the serialized form keeps the same version id across builds.
	 */
	private static final long serialVersionUID = 1L;
	private int statusCode;
	private String statusMsg;
	
	private ArrayList<UploadInfo> result;


	public ArrayList<UploadInfo> getResult() {
		return result;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public String getStatusMsg() {
		return statusMsg;
	}

	public void setResult(ArrayList<UploadInfo> result) {
		this.result = result;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public void setStatusMsg(String statusMsg) {
		this.statusMsg = statusMsg;
	}
	
	
}
