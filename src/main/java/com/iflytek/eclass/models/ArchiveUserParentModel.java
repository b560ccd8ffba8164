/*
 * Serializable record of one parent's profile: name, user id, relationship, education, employer,
 * title, email, home address, mobile and remark, all strings that are set and read without checks.
 */
package com.iflytek.eclass.models;

import java.io.Serializable;

/**
 * 家长信息
 * 
 * 
 */
public class ArchiveUserParentModel implements Serializable {
	/**
	 * A fixed serialVersionUID of 1L keeps serialized forms readable across compatible field
	 * changes; changing it makes previously written data unreadable.
	 */
	private static final long serialVersionUID = 1L;
	private String userName;
	/**
	 * A String here, while AddonModel keeps userId as a long; no conversion between the two is
	 * done here.
	 */
	private String userId;
	private String relationShip;
	private String education; // 学历
	private String parentCompany; // 公司
	private String parentTitle; // 职务
	private String email; // 邮箱
	private String homeAddress; // 家庭住址
	/**
	 * Kept as free text, with no format or length check.
	 */
	private String mobile;// 手机号
	private String remark;// 备注

	public String getEducation() {
		return education;
	}

	public String getEmail() {
		return email;
	}

	public String getHomeAddress() {
		return homeAddress;
	}

	public String getMobile() {
		return mobile;
	}

	public String getParentCompany() {
		return parentCompany;
	}

	public String getParentTitle() {
		return parentTitle;
	}

	public String getRelationShip() {
		return relationShip;
	}

	public String getRemark() {
		return remark;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setHomeAddress(String homeAddress) {
		this.homeAddress = homeAddress;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setParentCompany(String parentCompany) {
		this.parentCompany = parentCompany;
	}

	public void setParentTitle(String parentTitle) {
		this.parentTitle = parentTitle;
	}

	public void setRelationShip(String relationShip) {
		this.relationShip = relationShip;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
