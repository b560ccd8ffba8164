/*
 * Holds one homework assignment as fetched: its id, question card, server time, attachment list,
 * commit count, commit flag and subject name. It is a plain holder with no parsing; all object
 * fields are null until set.
 */
package com.iflytek.eclass.models;

import java.util.Date;
import java.util.List;

public class HomeworkAssignGet {

	private int homeworkAssignId; // 作业id
	private HomeworkCardQuestionsModel questionCard; // 题卡
	/**
	 * Date object, null until setServerTime; no time zone handling here.
	 */
	private Date serverTime; // 服务器时间
	private List<HomeworkCardAttachItemModel> attacheList; // 附加列表
	private int commitCount; // 提交数量
	/**
	 * Defaults to false until setHasCommit is called.
	 */
	private boolean hasCommit; // 是否已经提交
	private String subjectName;

	public List<HomeworkCardAttachItemModel> getAttacheList() {
		return attacheList;
	}

	public int getCommitCount() {
		return commitCount;
	}

	/**
	 * Reads homeworkAssignId; the accessor is named getId rather than after the field.
	 */
	public int getId() {
		return homeworkAssignId;
	}

	public HomeworkCardQuestionsModel getQuestionCard() {
		return questionCard;
	}

	public Date getServerTime() {
		return serverTime;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public boolean isHasCommit() {
		return hasCommit;
	}

	public void setAttacheList(List<HomeworkCardAttachItemModel> attacheList) {
		this.attacheList = attacheList;
	}

	public void setCommitCount(int commitCount) {
		this.commitCount = commitCount;
	}

	public void setHasCommit(boolean hasCommit) {
		this.hasCommit = hasCommit;
	}

	/**
	 * Writes homeworkAssignId, pairing with getId.
	 */
	public void setId(int homeworkAssignId) {
		this.homeworkAssignId = homeworkAssignId;
	}

	public void setQuestionCard(HomeworkCardQuestionsModel questionCard) {
		this.questionCard = questionCard;
	}

	public void setServerTime(Date serverTime) {
		this.serverTime = serverTime;
	}

	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}
}
