/*
 * Groups the submission view of one homework. It holds the homework feed, student submissions
 * split into uncommitted, committed and late-committed lists, counts per grade band (excellent,
 * good, pass, fail), an unread count, and status fields. The three lists start empty and their
 * getters return the stored list, so code can append to them directly, while setters swap in a new
 * list. TaskDetailResultModel holds one of these as its result.
 */
package com.iflytek.eclass.models;

import java.io.Serializable;
import java.util.ArrayList;

public class TaskDetailModel implements Serializable {
	private ArrayList<TaskSubmitModel> unCommited = new ArrayList<>();
	private ArrayList<TaskSubmitModel> commited = new ArrayList<>();
	private ArrayList<TaskSubmitModel> delayCommited = new ArrayList<>();
	private FeedModel homework;
	/**
	 * Grade counts default to 0 and are not computed from the lists; they hold whatever the
	 * setters were given, so they can differ from the list sizes.
	 */
	private int excellentCount;
	private int goodCount;
	private int passCount;
	private int failCount;
	private int unReadCount;
	/**
	 * Starts false and changes only through setCommitState.
	 */
	private boolean commitState = false;//作业提交状态
	/**
	 * Defaults to -1 until setPubLevel is called, unlike taskDetailStatus, which defaults to 0.
	 */
	private  int pubLevel  = -1;
	//0，待提交；1,待评价；2,已发布评价; 3,已读待评价
	public int getTaskDetailStatus() {
		return taskDetailStatus;
	}

	public void setTaskDetailStatus(int taskDetailStatus) {
		this.taskDetailStatus = taskDetailStatus;
	}

	/**
	 * Declared after its accessors but still initialised to 0, the first state listed above, when
	 * the object is constructed; the place of a field in the class does not change that.
	 */
	private int taskDetailStatus = 0;

	public  int  getPubLevel()
	{
		return pubLevel;
	}

	public void setPubLevel(int pubLevel) {
		this.pubLevel = pubLevel;
	}


	public boolean isCommitState() {
		return commitState;
	}

	public void setCommitState(boolean commitState) {
		this.commitState = commitState;
	}

	public ArrayList<TaskSubmitModel> getCommited()
	{
		return commited;
	}
	public ArrayList<TaskSubmitModel> getDelayCommited()
	{
		return delayCommited;
	}
	public int getExcellentCount()
	{
		return excellentCount;
	}
	public int getFailCount()
	{
		return failCount;
	}
	public int getGoodCount()
	{
		return goodCount;
	}
	public FeedModel getHomework()
	{
		return homework;
	}
	public int getPassCount()
	{
		return passCount;
	}
	public ArrayList<TaskSubmitModel> getUnCommited()
	{
		return unCommited;
	}
	public int getUnReadCount()
	{
		return unReadCount;
	}
	public void setCommited(ArrayList<TaskSubmitModel> commited)
	{
		this.commited = commited;
	}
	public void setDelayCommited(ArrayList<TaskSubmitModel> delayCommited)
	{
		this.delayCommited = delayCommited;
	}
	public void setExcellentCount(int excellentCount)
	{
		this.excellentCount = excellentCount;
	}
	public void setFailCount(int failCount)
	{
		this.failCount = failCount;
	}
	public void setGoodCount(int goodCount)
	{
		this.goodCount = goodCount;
	}
	public void setHomework(FeedModel homework)
	{
		this.homework = homework;
	}
	public void setPassCount(int passCount)
	{
		this.passCount = passCount;
	}
	public void setUnCommited(ArrayList<TaskSubmitModel> unCommited)
	{
		this.unCommited = unCommited;
	}
	public void setUnReadCount(int unReadCount)
	{
		this.unReadCount = unReadCount;
	}

}
