/*
 * Extends UserModel with a student's praise and criticism state: two flags, total up and down
 * counts, per-day up and down counts, and the timestamps of the last appraisal and criticism.
 * Counts start at zero, flags at false and timestamps at null until their setters are called.
 */
package com.iflytek.eclass.models;

import java.sql.Timestamp;

public class StudentGetModel extends UserModel {
	private boolean isPraise;
	private boolean isCriticism;
	private long upCount;
	private long downCount;
	private long dayUp;
	private long dayDown;
	/**
	 * java.sql.Timestamp values stay null until a setter supplies one, so code formatting them has
	 * to handle null.
	 */
	private Timestamp lastAppraiseTime;
	private Timestamp lastCriticizeTime;

	/**
	 * Follows the bean pattern for a boolean property: the field isCriticism is exposed as
	 * property criticism through isCriticism() and setCriticism(), and isPraise likewise as
	 * praise.
	 */
	public boolean isCriticism() {
		return isCriticism;
	}

	public boolean isPraise() {
		return isPraise;
	}

	public void setCriticism(boolean isCriticism) {
		this.isCriticism = isCriticism;
	}

	public long getDayDown() {
		return dayDown;
	}

	public long getDayUp() {
		return dayUp;
	}

	public long getDownCount() {
		return downCount;
	}

	public Timestamp getLastAppraiseTime() {
		return lastAppraiseTime;
	}
	public Timestamp getLastCriticizeTime() {
		return lastCriticizeTime;
	}
	public long getUpCount() {
		return upCount;
	}

	public void setDayDown(long dayDown) {
		this.dayDown = dayDown;
	}

	public void setDayUp(long dayUp) {
		this.dayUp = dayUp;
	}

	public void setDownCount(long downCount) {
		this.downCount = downCount;
	}

	public void setLastAppraiseTime(Timestamp lastAppraiseTime) {
		this.lastAppraiseTime = lastAppraiseTime;
	}

	public void setLastCriticizeTime(Timestamp lastCriticizeTime) {
		this.lastCriticizeTime = lastCriticizeTime;
	}

	public void setPraise(boolean isPraise) {
		this.isPraise = isPraise;
	}

	public void setUpCount(long upCount) {
		this.upCount = upCount;
	}

}
