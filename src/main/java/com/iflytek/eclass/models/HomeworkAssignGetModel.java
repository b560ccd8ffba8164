/*
 * Holds an assignment's details: id, owner, content, deadline, error rate, substitute answering,
 * title, type, subject and commit data. It is a plain bean whose object fields are null until set,
 * except commitState, which starts as an empty map, and subjectName, which starts as an empty
 * string. The commitCout field is read by FeedModel.getHomeworkAssign and copied into another
 * instance's commitCount, so the two count fields are filled separately.
 */
package com.iflytek.eclass.models;

import com.loopj.android.http.RequestParams;

import java.util.HashMap;

import org.json.JSONObject;

public class HomeworkAssignGetModel extends BaseModel
{

	/**
	 * 作业id
	 */
	private int homeworkAssignId;
	/**
	 * 提交次数
	 */
	private int commitCount;
	/**
	 * 创建者
	 */
	private String ownerId;
	/**
	 * 作业内容
	 */
	private String content;
	/**
	 * 作业截止日期
	 */
	private String deadline;
	/**
	 * 错误率
	 */
	private float errorRate;
	/**
	 * 是否代答
	 */
	private int isSubstitute;
	/**
	 * 代答用户id
	 */
	private String substituteUserId;
	/**
	 * 作业标题
	 */
	private String title;
	/**
	 * 任务类型
	 */
	private int type;
	
	/**
	 * Kept apart from commitCount; FeedModel copies this value into another instance's commitCount
	 * rather than this class merging them.
	 */
	private int commitCout;

	/**
	 * 提交状态统计
	 */
	private HashMap<String,Integer> commitState = new HashMap<String, Integer>();
	/**
	 * 科目名字
	 * */
	private String subjectName = "";
	
	/**
	 * An int here, while HomeworkAssignModel keeps its pubLevel as a String.
	 */
	private int pubLevel;
	
	private int commitType;
	
	/**
	 * Stored separately from subjectName; nothing here keeps the two in step.
	 */
	private String subject;
	
	/**
	 * 代答用户的姓名
	 * */
	private String substituteUserName;

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getSubstituteUserName() {
		return substituteUserName;
	}

	public void setSubstituteUserName(String substituteUserName) {
		this.substituteUserName = substituteUserName;
	}

	public int getCommitType() {
		return commitType;
	}

	public void setCommitType(int commitType) {
		this.commitType = commitType;
	}

	public int getPubLevel() {
		return pubLevel;
	}

	public void setPubLevel(int pubLevel) {
		this.pubLevel = pubLevel;
	}

	/**
	 * Returns commitCout, which is distinct from getCommitCount.
	 */
	public int getCommitCout() {
		return commitCout;
	}

	public void setCommitCout(int commitCout) {
		this.commitCout = commitCout;
	}

	/**
	 * Returns the live map, so changes made by callers are kept in this model.
	 */
	public HashMap<String, Integer> getCommitState() {
		return commitState;
	}

	public void setCommitState(HashMap<String, Integer> commitState) {
		this.commitState = commitState;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}

	/**
	 * Returns commitCount, which is filled by setCommitCount or by FeedModel's copy from
	 * commitCout.
	 */
	public int getCommitCount() {
		return commitCount;
	}

	public void setCommitCount(int commitCount) {
		this.commitCount = commitCount;
	}


	public int getHomeworkAssignId() {
		return homeworkAssignId;
	}

	public void setHomeworkAssignId(int homeworkAssignId) {
		this.homeworkAssignId = homeworkAssignId;
	}

	public String getOwnerId() {
		return ownerId;
	}

	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDeadline() {
		return deadline;
	}

	public void setDeadline(String deadline) {
		this.deadline = deadline;
	}

	/**
	 * A float here, while FeedModel stores its subjectErrorRate as text.
	 */
	public float getErrorRate() {
		return errorRate;
	}

	public void setErrorRate(float errorRate) {
		this.errorRate = errorRate;
	}

	/**
	 * An int flag rather than a boolean; this class does not restrict its values.
	 */
	public int getIsSubstitute() {
		return isSubstitute;
	}

	public void setIsSubstitute(int isSubstitute) {
		this.isSubstitute = isSubstitute;
	}

	public String getSubstituteUserId() {
		return substituteUserId;
	}

	public void setSubstituteUserId(String substituteUserId) {
		this.substituteUserId = substituteUserId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}


	@Override
	public BaseModel toModel(JSONObject jsonObject) {
		return null;
	}

	@Override
	public RequestParams toRequestParams() {
		return null;
	}


}
