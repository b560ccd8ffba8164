/*
 * Records one operation on a feed: the feed id, the acting user, an integer operation type and the
 * time of the operation.
 */
package com.iflytek.eclass.models;

import java.util.Map;

/**
 * 
 * 点赞信息
 */
public class OperationModel {

	private int feedId;
	private UserModel user;
	/**
	 * feedLike feedFavor feedOfficiallyRecommond
	 */
	private int operationType;
	private Long operationTime;
	

	public OperationModel() {
		
	}

	/**
	 * Reads feed_id and operation_type as Integer and operation_time as Long. A missing id or type
	 * key throws NullPointerException when it is unboxed, and a value of another boxed type throws
	 * ClassCastException. user is not set and stays null.
	 */
	public OperationModel(Map<String, Object> map) {
		this.feedId = ((Integer) map.get("feed_id")).intValue();
		this.operationType = ((Integer) map.get("operation_type")).intValue();
		this.operationTime = (Long) map.get("operation_time");
	}

	public int getFeedId() {
		return feedId;
	}

	public Long getOperationTime() {
		return operationTime;
	}

	public int getOperationType() {
		return operationType;
	}

	public UserModel getUser() {
		return user;
	}

	/**
	 * Writes operationTime; the class has no separate creation-time field.
	 */
	public void setCreateTime(Long operationTime) {
		this.operationTime = operationTime;
	}

	public void setFeedId(int feedId) {
		this.feedId = feedId;
	}

	public void setOperationType(int operationType) {
		this.operationType = operationType;
	}

	public void setUser(UserModel user) {
		this.user = user;
	}

}
