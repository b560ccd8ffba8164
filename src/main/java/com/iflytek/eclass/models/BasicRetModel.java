package com.iflytek.eclass.models;

/**
 * API接口返回的状态 {"statusCode":n,"statusMsg":".."}
 * BasicRetModel2 adds the result value.
 */
public class BasicRetModel extends BaseModel {

	public int statusCode = 0;
	public String statusMsg = "";

	public int getStatusCode() {
		return statusCode;
	}

	public String getStatusMsg() {
		return statusMsg;
	}

}
