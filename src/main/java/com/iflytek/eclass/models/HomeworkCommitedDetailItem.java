/*
 * Data holder for one submitted homework record: the commit id, appraisal value and time,
 * attachments, homework text, evaluation result, source app and submitting student. Each setter
 * stores the reference it is given and each getter hands back that same reference, so lists and
 * nested models are shared with callers rather than copied.
 */
package com.iflytek.eclass.models;

import java.util.List;

public class HomeworkCommitedDetailItem {

	/**
	 * Primitive, so it reads 0 until set and cannot show that an appraisal is missing.
	 */
	private int appraise;
	private String appraiseTime;
	/**
	 * Reached only through getAttacheList and setAttacheList, whose property name differs from
	 * this field's name.
	 */
	private List<HomeworkCardAttachItemModel> attachList;
	private int commitId;
	/**
	 * Has a getter but no setter in this class, so only a direct field write can fill it.
	 */
	private String answerContent;
	private EvaluateResult evalResult;
	private int fromApp;
	private String subjectErrorRate;
	private String homeworkContent;
	private String markJson;
	private HomeworkCommitedStuModel student;

	public String getAnswerContent() {
		return answerContent;
	}

	public int getAppraise() {
		return appraise;
	}

	public String getAppraiseTime() {
		return appraiseTime;
	}

	public List<HomeworkCardAttachItemModel> getAttacheList() {
		return attachList;
	}

	public int getCommitId() {
		return commitId;
	}

	public EvaluateResult getEvalResult() {
		return evalResult;
	}

	public int getFromApp() {
		return fromApp;
	}

	public String getHomeworkContent() {
		return homeworkContent;
	}

	public HomeworkCommitedStuModel getStudent() {
		return student;
	}

	public String getSubjectErrorRate() {
		return subjectErrorRate;
	}

	public void setAppraise(int appraise) {
		this.appraise = appraise;
	}

	public void setAppraiseTime(String appraiseTime) {
		this.appraiseTime = appraiseTime;
	}

	public void setAttacheList(List<HomeworkCardAttachItemModel> attacheList) {
		this.attachList = attacheList;
	}

	public void setCommitId(int commitId) {
		this.commitId = commitId;
	}

	public void setEvalResult(EvaluateResult evalResult) {
		this.evalResult = evalResult;
	}

	public void setFromApp(int fromApp) {
		this.fromApp = fromApp;
	}

	public void setHomeworkContent(String homeworkContent) {
		this.homeworkContent = homeworkContent;
	}

	public void setStudent(HomeworkCommitedStuModel student) {
		this.student = student;
	}

	public void setSubjectErrorRate(String subjectErrorRate) {
		this.subjectErrorRate = subjectErrorRate;
	}
}
