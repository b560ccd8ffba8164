/*
 * Carries homework feedback as three mutable values, an amount, a difficulty and a time cost; each
 * is zero until its setter runs, and nothing checks their ranges.
 */
package com.iflytek.eclass.models.requestModel;

/**
 * 作业反馈 Model
 */
public class FeedBackModel {

	private int amount;
	private int difficulty;
	private long timeCost;

	public int getAmount() {
		return amount;
	}

	public int getDifficulty() {
		return difficulty;
	}

	public long getTimeCost() {
		return timeCost;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setDifficulty(int difficulty) {
		this.difficulty = difficulty;
	}

	public void setTimeCost(long timeCost) {
		this.timeCost = timeCost;
	}
}
