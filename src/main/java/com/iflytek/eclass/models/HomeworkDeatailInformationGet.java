/*
 * Bean for the detail view of one homework assignment: its text, timing strings, attachments,
 * class list, question card, feedback, teacher and any substitute. It has no logic and no field
 * initializers, so every object field is null and every number and flag is zero or false until a
 * setter runs. Some accessors do not match their field names, so code that maps by property name
 * sees id, attacheList and substitue rather than homeworkAssignId, attachList and isSubstitue.
 */
package com.iflytek.eclass.models;

import com.iflytek.eclass.models.requestModel.FeedBackModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeworkDeatailInformationGet {
	private String answerPubTime;
	private List<HomeworkCardAttachItemModel> attachList;
	/**
	 * Each class is a bare string-to-string map whose keys are not defined in this class, so
	 * readers must agree on them with whatever code fills the map.
	 */
	private ArrayList<HashMap<String, String>> classInfoList;
	private int commitCount;
	private int commitType;
	private String content;
	private String createTime;
	private String creator;
	private String deadLine;
	private FeedBackModel feedback;
	private int fromApp;
	/**
	 * Read through isHasCommit; commitCount is kept separately and nothing here ties the two
	 * together.
	 */
	private boolean hasCommit;
	/**
	 * Reached only through getId and setId, so this model's id is the assignment id.
	 */
	private int homeworkAssignId;
	private int pubLevel;
	private HomeworkCardQuestionsModel questionCard;
	/**
	 * Kept as the string received, like createTime and deadLine; no parsing or comparison happens
	 * here.
	 */
	private String serverTime;
	private String subjectCode;
	private String subjectName;
	private String substitueUid;
	private String substitueUserName;
	/**
	 * Reuses the student model type, whose toModel fills only uid, userName and avatar.
	 */
	private HomeworkCommitedStuModel teacher;
	private String title;
	private int type;
	/**
	 * Set by setSubstitue and read by isSubstitue; nothing here keeps it consistent with
	 * substitueUid and substitueUserName, which are set separately.
	 */
	private boolean isSubstitue;

	public String getAnswerPubTime() {
		return answerPubTime;
	}

	public List<HomeworkCardAttachItemModel> getAttacheList() {
		return attachList;
	}

	public ArrayList<HashMap<String, String>> getClassInfoList() {
		return classInfoList;
	}

	public int getCommitCount() {
		return commitCount;
	}

	public int getCommitType() {
		return commitType;
	}

	public String getContent() {
		return content;
	}

	public String getCreateTime() {
		return createTime;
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

	/**
	 * Returns homeworkAssignId; there is no field named id.
	 */
	public int getId() {
		return homeworkAssignId;
	}

	public int getPubLevel() {
		return pubLevel;
	}

	public HomeworkCardQuestionsModel getQuestionCard() {
		return questionCard;
	}

	public String getServerTime() {
		return serverTime;
	}

	public String getSubjectCode() {
		return subjectCode;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public String getSubstitueUid() {
		return substitueUid;
	}

	public String getSubstitueUserName() {
		return substitueUserName;
	}

	public HomeworkCommitedStuModel getTeacher() {
		return teacher;
	}

	public String getTitle() {
		return title;
	}

	public int getType() {
		return type;
	}

	public boolean isHasCommit() {
		return hasCommit;
	}

	public boolean isSubstitue() {
		return isSubstitue;
	}

	public void setAnswerPubTime(String answerPubTime) {
		this.answerPubTime = answerPubTime;
	}

	public void setAttacheList(List<HomeworkCardAttachItemModel> attacheList) {
		this.attachList = attacheList;
	}

	public void setClassInfoList(
			ArrayList<HashMap<String, String>> classInfoList) {
		this.classInfoList = classInfoList;
	}

	public void setCommitCount(int commitCount) {
		this.commitCount = commitCount;
	}

	public void setCommitType(int commitType) {
		this.commitType = commitType;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public void setDeadLine(String deadLine) {
		this.deadLine = deadLine;
	}

	public void setFromApp(int fromApp) {
		this.fromApp = fromApp;
	}

	public void setHasCommit(boolean hasCommit) {
		this.hasCommit = hasCommit;
	}

	public void setId(int id) {
		this.homeworkAssignId = id;
	}

	public void setPubLevel(int pubLevel) {
		this.pubLevel = pubLevel;
	}

	public void setQuestionCard(HomeworkCardQuestionsModel questionCard) {
		this.questionCard = questionCard;
	}

	public void setServerTime(String serverTime) {
		this.serverTime = serverTime;
	}

	public void setSubjectCode(String subjectCode) {
		this.subjectCode = subjectCode;
	}

	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}

	public void setSubstitue(boolean isSubstitue) {
		this.isSubstitue = isSubstitue;
	}

	public void setSubstitueUid(String substitueUid) {
		this.substitueUid = substitueUid;
	}

	public void setSubstitueUserName(String substitueUserName) {
		this.substitueUserName = substitueUserName;
	}

	public void setTeacher(HomeworkCommitedStuModel teacher) {
		this.teacher = teacher;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}

}
