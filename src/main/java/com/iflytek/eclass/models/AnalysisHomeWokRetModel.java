/*
 * Serializable response wrapper pairing a list of homework analysis entries with a string status
 * code and message; result starts as an empty list, so getResult is non-null unless setResult is
 * given null.
 */
package com.iflytek.eclass.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 返回值model
 * 
 */
public class AnalysisHomeWokRetModel implements Serializable {
	
	
	private ArrayList<AnalysisHomeworkModel> result = new ArrayList<AnalysisHomeworkModel>();
	private String statusCode;
	private String statusMsg;
	public ArrayList<AnalysisHomeworkModel> getResult() {
		return result;
	}
	public String getStatusCode() {
		return statusCode;
	}
	public String getStatusMsg() {
		return statusMsg;
	}
	public void setResult(ArrayList<AnalysisHomeworkModel> result) {
		this.result = result;
	}
	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}
	public void setStatusMsg(String statusMsg) {
		this.statusMsg = statusMsg;
	}

	
	
}
