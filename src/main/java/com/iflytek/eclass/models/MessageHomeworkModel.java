/*
 * Carries one homework submission as a serializable bean: a commit id, a type code, the title and
 * content, the teacher's reply text, the teacher as a MessageUserModel, an appraisal value with
 * its time, and the attachment list. The fields are plain storage with no validation. None is
 * initialised, so the teacher and attachList are null until their setters run.
 */
package com.iflytek.eclass.models;

import java.io.Serializable;
import java.util.ArrayList;

public class MessageHomeworkModel implements Serializable{

	private int commitId;
	private int type;
	private String homeworkTitle;
	private String homeworkContent;
	/**老师评语*/
	private String answerContent;
	/**老师信息*/
	private MessageUserModel teacher;
	/**
	 * The appraisal time is kept as raw text and is never parsed here.
	 */
	private String appraiseTime;
	private int appraise;
	
	/**
	 * The field holds the caller's list itself, and getAttachList hands back that same list, so a
	 * change made through either reference is seen through the other.
	 */
	private ArrayList<MessageHomeworkAttachModel> attachList;
	
	public String getAnswerContent() {
		return answerContent;
	}
	public int getAppraise() {
		return appraise;
	}
	public String getAppraiseTime() {
		return appraiseTime;
	}
	
	public ArrayList<MessageHomeworkAttachModel> getAttachList() {
		return attachList;
	}
	public int getCommitId() {
		return commitId;
	}
	public String getHomeworkContent() {
		return homeworkContent;
	}
	public String getHomeworkTitle() {
		return homeworkTitle;
	}
	public MessageUserModel getTeacher() {
		return teacher;
	}
	public int getType() {
		return type;
	}
	public void setAnswerContent(String answerContent) {
		this.answerContent = answerContent;
	}
	public void setAppraise(int appraise) {
		this.appraise = appraise;
	}
	public void setAppraiseTime(String appraiseTime) {
		this.appraiseTime = appraiseTime;
	}
	public void setAttachList(ArrayList<MessageHomeworkAttachModel> attachList) {
		this.attachList = attachList;
	}
	public void setCommitId(int commitId) {
		this.commitId = commitId;
	}
	public void setHomeworkContent(String homeworkContent) {
		this.homeworkContent = homeworkContent;
	}
	public void setHomeworkTitle(String homeworkTitle) {
		this.homeworkTitle = homeworkTitle;
	}
	public void setTeacher(MessageUserModel teacher) {
		this.teacher = teacher;
	}
	public void setType(int type) {
		this.type = type;
	}
}
