/*
 * Describes one student's submission to a homework: user id, name and avatar, read state,
 * appraisal level, homework feed value, two commit ids and a time cost. TaskDetailModel keeps
 * these in its uncommitted, committed and late-committed lists.
 */
package com.iflytek.eclass.models;

import java.io.Serializable;

public class TaskSubmitModel implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * String fields start as empty strings rather than null, so a read before any setter call
     * gives a non-null value.
     */
    private String uid = "";
    /**
     * readState, appraiseLevel and homeworkFeed start at -1, while commitId, homeworkCommitId and
     * timeCost start at 0.
     */
    private int readState = -1; 
    private String userName = "";
    private int appraiseLevel = -1;
    private int homeworkFeed = -1;
    private String userAvatar = "";
    private int commitId;	
	private int homeworkCommitId;
	private int timeCost;
	/**
	 * The property is named appraise in its accessors but is stored in appraiseLevel.
	 */
	public int getAppraise()
	{
		return appraiseLevel;
	}
	public int getCommitId()
	{
		return commitId;
	}
	public int getHomeworkCommitId()
	{
		return homeworkCommitId;
	}
	public int getHomeworkFeed()
	{
		return homeworkFeed;
	}
	public int getReadState()
	{
		return readState;
	}
	public int getTimeCost()
	{
		return timeCost;
	}
	public String getUserAvatar()
	{
		return userAvatar;
	}
	/**
	 * Exposed as userId although the field is uid; getUserId and setUserId are the accessors for
	 * it.
	 */
	public String  getUserId()
	{
		return uid;
	}
	public String getUserName()
	{
		return userName;
	}
	public void setAppraise(int appraiseLevel)
	{
		this.appraiseLevel = appraiseLevel;
	}
	public void setCommitId(int commitId)
	{
		this.commitId = commitId;
	}
	public void setHomeworkCommitId(int homeworkCommitId)
	{
		this.homeworkCommitId = homeworkCommitId;
	}
	public void setHomeworkFeed(int homeworkFeed)
	{
		this.homeworkFeed = homeworkFeed;
	}
	public void  setReadState(int readState)
	{
		this.readState = readState;
	}
	public void setTimeCost(int timeCost)
	{
		this.timeCost = timeCost;
	}
	public void setUserAvatar(String userAvatar)
	{
		this.userAvatar = userAvatar;
	}
	public void setUserId(String  uid)
	{
		this.uid = uid;
	}
	public void setUserName(String userName)
	{
		this.userName = userName;
	}
  	
}
