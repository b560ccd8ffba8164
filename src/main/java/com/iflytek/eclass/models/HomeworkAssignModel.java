/*
 * Bundles a FeedModel with assignment settings (title, substitute flag and user, subject and
 * publish level) as one serializable holder. It has plain accessors only, and all object fields
 * are null until set.
 */
package com.iflytek.eclass.models;

import java.io.Serializable;

public class HomeworkAssignModel implements Serializable {
	/**
	 * Holds a reference to a FeedModel; the feed is not copied on set or get.
	 */
	private FeedModel feedAddModel;
	private String title;
	private int isSubstitute;

	private String substituteUserId;

	private String subject;

	/**
	 * Kept as a String here, while HomeworkAssignGetModel stores pubLevel as an int.
	 */
	private String pubLevel;

	public FeedModel getFeedAddModel() {
		return feedAddModel;
	}

	public int getIsSubstitute() {
		return isSubstitute;
	}

	public String getPubLevel() {
		return pubLevel;
	}

	public String getSubject() {
		return subject;
	}

	public String getSubstituteUserId() {
		return substituteUserId;
	}

	public String getTitle() {
		return title;
	}

	public void setFeedAddModel(FeedModel feedAddModel) {
		this.feedAddModel = feedAddModel;
	}

	public void setIsSubstitute(int isSubstitute) {
		this.isSubstitute = isSubstitute;
	}

	public void setPubLevel(String pubLevel) {
		this.pubLevel = pubLevel;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setSubstituteUserId(String substituteUserId) {
		this.substituteUserId = substituteUserId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
