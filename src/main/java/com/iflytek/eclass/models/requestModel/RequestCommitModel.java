/*
 * Holds what a homework commit request sends: text content that starts as an empty string rather
 * than null, a source app code, and a FeedBackModel that stays null until it is set. It also holds
 * an attachment list that starts empty and is handed out live by its getter.
 */
package com.iflytek.eclass.models.requestModel;

import java.util.ArrayList;

public class RequestCommitModel {

	private String content = "";
	private int fromApp;
	private FeedBackModel feedback;

	private ArrayList<AttachInfoModel> attachInfoList = new ArrayList<AttachInfoModel>();

	public ArrayList<AttachInfoModel> getAttachInfoList() {
		return attachInfoList;
	}

	public String getContent() {
		return content;
	}

	
	public FeedBackModel getFeedback() {
		return feedback;
	}

	public int getFromApp() {
		return fromApp;
	}

	public void setAttachInfoList(ArrayList<AttachInfoModel> attachInfoList) {
		this.attachInfoList = attachInfoList;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setFeedback(FeedBackModel feedback) {
		this.feedback = feedback;
	}

	public void setFromApp(int fromApp) {
		this.fromApp = fromApp;
	}

}
