/*
 * Holds a user id, user name and class name as a plain BaseModel subclass; both BaseModel hooks
 * return null, so values get in and out only through the setters and getters.
 */
package com.iflytek.eclass.models;

import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

/**
 * 用户模型
 * 
 */
public class AddonModel extends BaseModel{
	@Override
	public BaseModel toModel(JSONObject obj) {
		return null;
	}

	@Override
	public RequestParams toRequestParams() {
		return null;
	}
	
	private long userId;
	private String className;
	private String userName;
	
	
	public String getClassName() {
		return className;
	}
	public long getUserId() {
		return userId;
	}
	public String getUserName() {
		return userName;
	}
	public void setClassName(String className) {
		this.className = className;
	}
	public void setUserId(long userId) {
		this.userId = userId;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
}
