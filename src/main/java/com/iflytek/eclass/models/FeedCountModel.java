/*
 * Holds one user's feed, comment and praise counts.
 */
package com.iflytek.eclass.models;

import java.io.Serializable;

public class FeedCountModel implements Serializable {

	/**
	 * Each count starts at -1, so a count that was never set can be told apart from a real zero;
	 * userId starts as null.
	 */
	private int commentCount = -1;
	private int feedCount = -1;
	private int praiseGiven = -1;
	private int praiseReceived = -1;
	private String userId;

	public int getCommentCount() {
		return commentCount;
	}

	public int getFeedCount() {
		return feedCount;
	}

	public int getPraiseGiven() {
		return praiseGiven;
	}

	public int getPraiseReceived() {
		return praiseReceived;
	}

	public String getUserId() {
		return userId;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public void setFeedCount(int feedCount) {
		this.feedCount = feedCount;
	}

	public void setPraiseGiven(int praiseGiven) {
		this.praiseGiven = praiseGiven;
	}

	public void setPraiseReceived(int praiseReceived) {
		this.praiseReceived = praiseReceived;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
