/*
 * Serializable per-homework statistics for learning analysis: averages of amount, difficulty and
 * time, commit counts and identifying fields, each stored and returned as given.
 */
package com.iflytek.eclass.models;

import java.io.Serializable;

public class LearningAnalysisHomeworkModel implements Serializable {
	/**
	 * The averages are ints, so any fraction must be rounded or truncated before being set here.
	 */
	private int avgAmount;// 作业平均量
	private int avgDifficulty;// 作业平均难度
	private int avgTimeCost;// 作业平均耗时
	/**
	 * No total is stored: with 20 on time, 3 late and 2 not submitted, a reader has to add the
	 * three counts to get 25.
	 */
	private int commitCount;// 按时提交作业数
	/**
	 * Kept as the raw string; no date parsing happens here.
	 */
	private String deadline;// 作业截止时间
	private int delayCommitCount;// 延时提交作业数
	private int id;// 作业id
	private String title;// 作业标题
	private int type;// 作业类型
	private int unCommitCount;// 未提交作业数

	public int getAvgAmount() {
		return avgAmount;
	}

	public int getAvgDifficulty() {
		return avgDifficulty;
	}

	public int getAvgTimeCost() {
		return avgTimeCost;
	}

	public int getCommitCount() {
		return commitCount;
	}

	public String getDeadline() {
		return deadline;
	}

	public int getDelayCommitCount() {
		return delayCommitCount;
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public int getType() {
		return type;
	}

	public int getUnCommitCount() {
		return unCommitCount;
	}

	public void setAvgAmount(int avgAmount) {
		this.avgAmount = avgAmount;
	}

	public void setAvgDifficulty(int avgDifficulty) {
		this.avgDifficulty = avgDifficulty;
	}

	public void setAvgTimeCost(int avgTimeCost) {
		this.avgTimeCost = avgTimeCost;
	}

	public void setCommitCount(int commitCount) {
		this.commitCount = commitCount;
	}

	public void setDeadline(String deadline) {
		this.deadline = deadline;
	}

	public void setDelayCommitCount(int delayCommitCount) {
		this.delayCommitCount = delayCommitCount;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUnCommitCount(int unCommitCount) {
		this.unCommitCount = unCommitCount;
	}
}
