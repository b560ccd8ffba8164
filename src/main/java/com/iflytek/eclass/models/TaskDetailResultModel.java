/*
 * Wraps a task-detail response: a status string and a numeric status code, an answer publication
 * time kept as a raw String, and the TaskDetailModel payload.
 */
package com.iflytek.eclass.models;

import java.io.Serializable;

public class TaskDetailResultModel implements Serializable{
	 private static final long serialVersionUID = 1L;
	/**
	 * Starts as an empty TaskDetailModel, so getResult returns a usable object even before
	 * setResult; passing null to setResult removes that guarantee.
	 */
	private TaskDetailModel result = new TaskDetailModel();
	private String status;
	private int statusCode;
	   private String answerPubTime;
	public String getAnswerPubTime()
	 {
		return answerPubTime;
	 }
	public TaskDetailModel getResult()
	{
		return result;
	}
	public String getStatus()
	{
		return status;
	}
	public int getStatusCode()
	{
		return statusCode;
	}
	public void setAnswerPubTime(String answerPubTime)
	{
		this.answerPubTime = answerPubTime;
	}
	public void setResult(TaskDetailModel result)
	{
		this.result = result;
	}
	public void setStatus(String status)
	{
		this.status = status;
	}
	public void setStatusCode(int statusCode)
	{
		this.statusCode = statusCode;
	}
}
