package com.iflytek.eclass.models;

/**
 * 操作结果 {"statusCode":n,"statusMsg":".."}
 */
public class SimpleResultModel extends BasicRetModel {

	/**
	 * statusCode 0 means the operation succeeded.
	 */
	public boolean isSuccess() {
		return statusCode == 0;
	}

}
