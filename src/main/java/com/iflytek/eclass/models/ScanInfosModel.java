/*
 * Summarises who has viewed an item: the total and viewed counts, lists of the people who have and
 * have not viewed it, two further counters, and whether an SMS reminder went out, with its set and
 * sent times.
 */
package com.iflytek.eclass.models;

import java.io.Serializable;
import java.util.ArrayList;

public class ScanInfosModel implements Serializable{
	
	/**
	 * These fields are public as well as having getters and setters, so code can bypass the
	 * setters. No method keeps the counts in step with the list sizes.
	 */
	public int totalCount;
	public int viewedCount;
	/**
	 * Both lists start empty, not null, so they can be filled or iterated on a new instance.
	 */
	public ArrayList<ScanPersonModel> unViewedList = new ArrayList<ScanPersonModel>();
	public ArrayList<ScanPersonModel> viewedList = new ArrayList<ScanPersonModel>();
	public int viewCount = 0;
	public int stuCount = 0;
	/**
	 * An int flag; no range of values is enforced here.
	 */
	public int hasSentSms; 
	public String smsSetTime;
	public String smsSentTime;
	public int getHasSentSms() {
		return hasSentSms;
	}
	public String getSmsSentTime() {
		return smsSentTime;
	}
	public String getSmsSetTime() {
		return smsSetTime;
	}
	public int getStuCount() {
		return stuCount;
	}
	public int getTotalCount() {
		return totalCount;
	}
	public ArrayList<ScanPersonModel> getUnViewedList() {
		return unViewedList;
	}
	public int getViewCount() {
		return viewCount;
	}
	public int getViewedCount() {
		return viewedCount;
	}
	public ArrayList<ScanPersonModel> getViewedList() {
		return viewedList;
	}
	public void setHasSentSms(int hasSentSms) {
		this.hasSentSms = hasSentSms;
	}
	public void setSmsSentTime(String smsSentTime) {
		this.smsSentTime = smsSentTime;
	}
	public void setSmsSetTime(String smsSetTime) {
		this.smsSetTime = smsSetTime;
	}
	public void setStuCount(int stuCount) {
		this.stuCount = stuCount;
	}
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
	public void setUnViewedList(ArrayList<ScanPersonModel> unViewedList) {
		this.unViewedList = unViewedList;
	}
	public void setViewCount(int viewCount) {
		this.viewCount = viewCount;
	}
	public void setViewedCount(int viewedCount) {
		this.viewedCount = viewedCount;
	}
	public void setViewedList(ArrayList<ScanPersonModel> viewedList) {
		this.viewedList = viewedList;
	}
	
	
}
