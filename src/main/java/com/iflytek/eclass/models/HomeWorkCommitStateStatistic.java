/*
 * Counts of appraisal grades (great, good, qualified, unqualified and not yet appraised), each an
 * int starting at zero with a plain getter and setter. Nothing here checks the counts against any
 * submission list or against one another.
 */
package com.iflytek.eclass.models;

public class HomeWorkCommitStateStatistic {
	private int goodCount;
	private int greatCount;
	private int qualifiedCount;
	/**
	 * Counts entries with no appraisal yet, kept apart from the four graded counts.
	 */
	private int unAppraiseCount;
	private int unqualifiedCount;
	public int getGoodCount() {
		return goodCount;
	}
	public int getGreatCount() {
		return greatCount;
	}
	public int getQualifiedCount() {
		return qualifiedCount;
	}
	public int getUnAppraiseCount() {
		return unAppraiseCount;
	}
	public int getUnqualifiedCount() {
		return unqualifiedCount;
	}
	public void setGoodCount(int goodCount) {
		this.goodCount = goodCount;
	}
	public void setGreatCount(int greatCount) {
		this.greatCount = greatCount;
	}
	public void setQualifiedCount(int qualifiedCount) {
		this.qualifiedCount = qualifiedCount;
	}
	public void setUnAppraiseCount(int unAppraiseCount) {
		this.unAppraiseCount = unAppraiseCount;
	}
	public void setUnqualifiedCount(int unqualifiedCount) {
		this.unqualifiedCount = unqualifiedCount;
	}
}
