/*
 * Carries the result of a login: the status code and message, the user, their classes, addons, an
 * auth info object and two flags for profile details still needed. It is filled through setters,
 * because toModel and toRequestParams both return null and neither parses JSON nor builds a
 * request.
 */
package com.iflytek.eclass.models;

import com.loopj.android.http.RequestParams;

import java.util.List;

import org.json.JSONObject;

public class LoginResultModel extends BaseModel {
	private List<AddonModel> addon;
	private List<UserClazzModel> classes;
	private int statusCode;
	private String statusMsg;
	private UserModel user;

	/**
	 * Both flags default to false and change only through their setters.
	 */
	private boolean missingMobile = false;		// 需要补充手机号
	private boolean missingSubject = false;		// 需要补充任教科目
	
	/**
	 * Created eagerly, so getAuthInfo is not null on a new instance unless setAuthInfo stores
	 * null; addon, classes and user start null.
	 */
	private AuthInfoModel authInfo=new AuthInfoModel();

	public List<AddonModel> getAddon() {
		return addon;
	}
	
	public AuthInfoModel getAuthInfo() {
		return authInfo;
	}
	
	public List<UserClazzModel> getClasses() {
		return classes;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public String getStatusMsg() {
		return statusMsg;
	}

	public UserModel getUser() {
		return user;
	}

	public boolean isMissingMobile() {
		return missingMobile;
	}
	
	public boolean isMissingSubject() {
		return missingSubject;
	}

	public void setAddon(List<AddonModel> addon) {
		this.addon = addon;
	}
	
	public void setAuthInfo(AuthInfoModel authInfo) {
		this.authInfo = authInfo;
	}

	public void setClasses(List<UserClazzModel> classes) {
		this.classes = classes;
	}

	public void setMissingMobile(boolean missingMobile) {
		this.missingMobile = missingMobile;
	}
	
	public void setMissingSubject(boolean missingSubject) {
		this.missingSubject = missingSubject;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public void setStatusMsg(String statusMsg) {
		this.statusMsg = statusMsg;
	}

	public void setUser(UserModel user) {
		this.user = user;
	}

	@Override
	public BaseModel toModel(JSONObject object) {
		return null;
	}

	@Override
	public RequestParams toRequestParams() {
		return null;
	}
}
