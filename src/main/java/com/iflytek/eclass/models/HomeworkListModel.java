/*
 * Row model for one homework in a list: ids, title and subject, counts of commits, reads, students
 * and unappraised work, the deadline, status and substitute details. It only stores values. The
 * type field and the substitute data are each reachable through more than one accessor name, so
 * the same value can be read or written along different paths.
 */
package com.iflytek.eclass.models;

public class HomeworkListModel {
	/**
	 * The commit and uncommitted counts are long while readCount and stuCount are int, so
	 * arithmetic that mixes them widens to long.
	 */
	private long commitCount;
	private int commitType;
	private String content;
	private String createTime;
	private int feedId;
	private boolean hasNew;
	private int homeworkId;
	private int homeworkStatus;
	private int pubLevel;
	private int readCount;
	private int stuCount;
	private String subUser;
	private String subject;
	private String subjectCode;
	/**
	 * Kept apart from isSubstitute; the int and boolean setSubstitute overloads each write only
	 * their own field.
	 */
	private int substitute;
	private int substituteUserId;
	private String title;
	private long unCommitCount;
	private String userId;
	private String userName;
	/**
	 * Explicitly null, the same as the default for a String field.
	 */
	private String deadLine = null;
	/**
	 * Starts at -1, so a caller can tell a count that was never set from a real count of 0.
	 */
	private int unAppraiseCount = -1;
	/**
	 * Defaults to 1 and is shared by getType/setType and getHomeworkType/setHomeworkType, so
	 * writing through either pair changes what both return.
	 */
	private int type = 1;
	private boolean isSubstitute;

	public long getCommitCount() {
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

	public String getDeadLine() {
		return deadLine;
	}

	public int getFeedId() {
		return feedId;
	}

	public int getHomeworkId() {
		return homeworkId;
	}

	public int getHomeworkStatus() {
		return homeworkStatus;
	}

	/**
	 * Returns the same field as getType.
	 */
	public int getHomeworkType() {
		return type;
	}

	public int getPubLevel() {
		return pubLevel;
	}

	public int getReadCount() {
		return readCount;
	}

	public int getStuCount() {
		return stuCount;
	}

	public String getSubUser() {
		return subUser;
	}

	public String getSubject() {
		return subject;
	}

	public String getSubjectCode() {
		return subjectCode;
	}

	public int getSubstitute() {
		return substitute;
	}

	public int getSubstituteUserId() {
		return substituteUserId;
	}

	public String getTitle() {
		return title;
	}

	public int getType() {
		return type;
	}

	public int getUnAppraiseCount() {
		return unAppraiseCount;
	}

	public long getUnCommitCount() {
		return unCommitCount;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public boolean isHasNew() {
		return hasNew;
	}

	public boolean isSubstitute() {
		return isSubstitute;
	}

	public void setCommitCount(long commitCount) {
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

	public void setDeadLine(String deadLine) {
		this.deadLine = deadLine;
	}

	public void setFeedId(int feedId) {
		this.feedId = feedId;
	}

	public void setHasNew(boolean hasNew) {
		this.hasNew = hasNew;
	}

	public void setHomeworkId(int homeworkId) {
		this.homeworkId = homeworkId;
	}

	public void setHomeworkStatus(int homeworkStatus) {
		this.homeworkStatus = homeworkStatus;
	}

	public void setHomeworkType(int type) {
		this.type = type;
	}

	public void setPubLevel(int pubLevel) {
		this.pubLevel = pubLevel;
	}

	public void setReadCount(int readCount) {
		this.readCount = readCount;
	}

	public void setStuCount(int stuCount) {
		this.stuCount = stuCount;
	}

	public void setSubUser(String subUser) {
		this.subUser = subUser;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setSubjectCode(String subjectCode) {
		this.subjectCode = subjectCode;
	}

	/**
	 * The overload is chosen by the argument's static type: setSubstitute(1) writes substitute,
	 * setSubstitute(true) writes isSubstitute, and an Integer argument unboxes to this int
	 * version.
	 */
	public void setSubstitute(int substitute) {
		this.substitute = substitute;
	}

	/**
	 * Writes only the boolean flag that isSubstitute reads; getSubstitute still returns the int
	 * field.
	 */
	public void setSubstitute(boolean isSubstitute) {
		this.isSubstitute = isSubstitute;

	}

	public void setSubstituteUserId(int substituteUserId) {
		this.substituteUserId = substituteUserId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUnAppraiseCount(int unAppraiseCount) {
		this.unAppraiseCount = unAppraiseCount;
	}

	public void setUnCommitCount(long unCommitCount) {
		this.unCommitCount = unCommitCount;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}
