/*
 * Describes one person in a viewing list: id, name, avatar URL, mobile number, role, a view type,
 * a readiness code and an active flag.
 */
package com.iflytek.eclass.models;

import java.io.Serializable;

public class ScanPersonModel implements Serializable {

	private String userId;
	private String userName;
	private String userAvatar;
	private String mobile;
	private String roleName;
	/**
	 * Starts at 0 until set; the integer is stored without any check of its range.
	 */
	private int viewType = 0;
	private int is_ready;
	/**
	 * Public, so it can be read and written directly as well as through isActive and setActive.
	 */
	public boolean isActive;
	

	public int getIs_ready() {
		return is_ready;
	}

	public String getMobile() {
		return mobile;
	}

	public String getRoleName() {
		return roleName;
	}

	public String getUserAvatar() {
		return userAvatar;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public int getViewType() {
		return viewType;
	}
	
	public boolean isActive() {
		return isActive;
	}

	public void setActive(boolean isActive) {
		this.isActive = isActive;
	}

	public void setIs_ready(int is_ready) {
		this.is_ready = is_ready;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setUserAvatar(String userAvatar) {
		this.userAvatar = userAvatar;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setViewType(int viewType) {
		this.viewType = viewType;
	}

}
