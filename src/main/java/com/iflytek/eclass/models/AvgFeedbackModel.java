/*
 * Holds class-wide homework feedback figures: integer averages for amount, difficulty and time
 * cost, plus counts of feedbacks and students, all stored as given.
 */
package com.iflytek.eclass.models;

/**
 * 作业平均反馈详情
 * 
 * 
 */
public class AvgFeedbackModel {

	/**
	 * Averages are ints, so they hold no fractional part; nothing here recomputes them from the
	 * counts.
	 */
	private int avgAmount;
	private int avgDifficulty;
	private int avgTimeCost;
	private int feedbackCount;
	private int studentCount;

	public int getAvgAmount() {
		return avgAmount;
	}

	public int getAvgDifficulty() {
		return avgDifficulty;
	}

	public int getAvgTimeCost() {
		return avgTimeCost;
	}

	public int getFeedbackCount() {
		return feedbackCount;
	}

	public int getStudentCount() {
		return studentCount;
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

	public void setFeedbackCount(int feedbackCount) {
		this.feedbackCount = feedbackCount;
	}

	public void setStudentCount(int studentCount) {
		this.studentCount = studentCount;
	}

}
