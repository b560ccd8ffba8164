/*
 * Bind response holding its own int status code, a message and a UserModel; the user model starts
 * as a fresh UserModel, so getUserModel is non-null until it is set to null. Both BaseModel hooks
 * return null.
 */
package com.iflytek.eclass.models;

import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

/**
 * 绑定返回结果
 * 
 * 
 */
public class BindResultModel extends BaseModel {

	/** 状态码 */
	private int statusCode = 0;

	/** 状态消息 */
	private String statusMsg = "";

	/** 用户Model */
	private UserModel userModel = new UserModel();

	public int getStatusCode() {
		return statusCode;
	}

	public String getStatusMsg() {
		return statusMsg;
	}

	public UserModel getUserModel() {
		return userModel;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public void setStatusMsg(String statusMsg) {
		this.statusMsg = statusMsg;
	}

	public void setUserModel(UserModel userModel) {
		this.userModel = userModel;
	}

	@Override
	public BaseModel toModel(JSONObject obj) {
		return null;
	}

	@Override
	public RequestParams toRequestParams() {
		return null;
	}

}
