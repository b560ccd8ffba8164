/*
 * Gathers what a homework publish request carries into one mutable bean. It holds text fields such
 * as title, content, deadline and answer publish time, kept as strings and not parsed. It also
 * holds numeric codes for type, commit type, publish level and source app, the target class list,
 * substitute data and a list of AttachInfoModel entries. Callers fill it through setters after the
 * no-argument constructor, and no setter validates a value or links one field to another.
 */
package com.iflytek.eclass.models.requestModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 作业发布Model
 */
public class RequestAssignModel {
	private String answerPubTime;
	private ArrayList<String> classes;
	private String content;
	private int commitType;
	private String deadLine;
	private int fromApp;
	private String hangupIds;
	private int pubLevel;

	private String subjectCode;
	private int type;
	private String title;
	private String creator;

	/**
	 * Exposed through isSubstitue and setSubstitue, so bean tools see this property under the name
	 * substitue.
	 */
	private boolean isSubstitue;
	private String substitueUid;

	private List<AttachInfoModel> attachInfoList = new ArrayList<AttachInfoModel>();

	/**
	 * Leaves the strings and the class list null and the numbers zero; only attachInfoList starts
	 * non-null, as an empty list.
	 */
	public RequestAssignModel() {
	}

	
	public String getAnswerPubTime() {
		return answerPubTime;
	}


	/**
	 * Returns the held list itself, so adding entries to it changes this request directly.
	 */
	public List<AttachInfoModel> getAttachInfoList() {
		return attachInfoList;
	}

	public ArrayList<String> getClasses() {
		return classes;
	}

	public int getCommitType() {
		return commitType;
	}

	public String getContent() {
		return content;
	}

	public String getCreator() {
		return creator;
	}

	public String getDeadLine() {
		return deadLine;
	}

	public int getFromApp() {
		return fromApp;
	}

	public String getHangupIds() {
		return hangupIds;
	}

	public int getPubLevel() {
		return pubLevel;
	}

	public String getSubjectCode() {
		return subjectCode;
	}

	public String getSubstitueUid() {
		return substitueUid;
	}

	public String getTitle() {
		return title;
	}

	public int getType() {
		return type;
	}

	public boolean isSubstitue() {
		return isSubstitue;
	}

	public void setAnswerPubTime(String answerPubTime) {
		this.answerPubTime = answerPubTime;
	}

	/**
	 * Swaps the list reference; passing null makes getAttachInfoList return null afterwards.
	 */
	public void setAttachInfoList(List<AttachInfoModel> attachInfoList) {
		this.attachInfoList = attachInfoList;
	}

	public void setClasses(ArrayList<String> classes) {
		this.classes = classes;
	}

	public void setCommitType(int commitType) {
		this.commitType = commitType;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public void setDeadLine(String deadLime) {
		this.deadLine = deadLime;
	}

	public void setFromApp(int fromApp) {
		this.fromApp = fromApp;
	}

	public void setHangupIds(String hangupIds) {
		this.hangupIds = hangupIds;
	}

	public void setPubLevel(int pubLevel) {
		this.pubLevel = pubLevel;
	}

	public void setSubjectCode(String subjectCode) {
		this.subjectCode = subjectCode;
	}

	public void setSubstitue(boolean isSubstitue) {
		this.isSubstitue = isSubstitue;
	}

	public void setSubstitueUid(String substitueUid) {
		this.substitueUid = substitueUid;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}

}
