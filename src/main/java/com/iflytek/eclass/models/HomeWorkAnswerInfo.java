/*
 * Holds one user's answer summary: id, name, time cost and appraisal level, with plain accessors
 * and no validation.
 */
package com.iflytek.eclass.models;

public class HomeWorkAnswerInfo {
	/**
	 * The fields have no access modifier, so other classes in this package can set them without
	 * going through the setters.
	 */
	String uid;
	String userName;
	int timeCost;
	int appraiseLevel;

	public int getAppraiseLevel() {
		return appraiseLevel;
	}

	public int getTimeCost() {
		return timeCost;
	}

	public String getUid() {
		return uid;
	}

	public String getUserName() {
		return userName;
	}

	public void setAppraiseLevel(int appraiseLevel) {
		this.appraiseLevel = appraiseLevel;
	}

	public void setTimeCost(int timeCost) {
		this.timeCost = timeCost;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
