/*
 * Serializable record of one appraisal entry: the ids of the appraisal and its item, the item name
 * and type, a creation timestamp, the subject code and name, a user name and a job title.
 */
package com.iflytek.eclass.models;

import java.io.Serializable;
import java.sql.Timestamp;

public class AppraiseItemGetModel implements Serializable{
	private int appraiseId; //总表ID
	private int appraiseItemId;//项目ID
	private String appraiseItemName;//项目名称
	/**
	 * Int type code; the meaning of each value is not defined in this class.
	 */
	private int appraiseItemType;//项目类型
	/**
	 * java.sql.Timestamp extends java.util.Date and keeps nanoseconds; unlike AppraiseItemModel's
	 * long createTime it is an object, so it can be null.
	 */
	private Timestamp createTime;
	private String jobTitle;
	/**
	 * subjectCode and subjectName are separate strings, with no check that they agree.
	 */
	private String subjectCode;
	private String subjectName;
	private String userName;
	public int getAppraiseId() {
		return appraiseId;
	}
	public int getAppraiseItemId() {
		return appraiseItemId;
	}
	public String getAppraiseItemName() {
		return appraiseItemName;
	}
	public int getAppraiseItemType() {
		return appraiseItemType;
	}
	public Timestamp getCreateTime() {
		return createTime;
	}
	public String getJobTitle() {
		return jobTitle;
	}
	public String getSubjectCode() {
		return subjectCode;
	}
	public String getSubjectName() {
		return subjectName;
	}
	public String getUserName() {
		return userName;
	}
	public void setAppraiseId(int appraiseId) {
		this.appraiseId = appraiseId;
	}
	public void setAppraiseItemId(int appraiseItemId) {
		this.appraiseItemId = appraiseItemId;
	}
	public void setAppraiseItemName(String appraiseItemName) {
		this.appraiseItemName = appraiseItemName;
	}
	public void setAppraiseItemType(int appraiseItemType) {
		this.appraiseItemType = appraiseItemType;
	}
	public void setCreateTime(Timestamp createTime) {
		this.createTime = createTime;
	}
	public void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}
	public void setSubjectCode(String subjectCode) {
		this.subjectCode = subjectCode;
	}
	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
}
