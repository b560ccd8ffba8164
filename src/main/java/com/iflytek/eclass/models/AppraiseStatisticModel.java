/*
 * Serializable entry for one appraisal item in a ranking: its item id, name and type, and
 * totalItem, a long count.
 */
package com.iflytek.eclass.models;

import java.io.Serializable;

public class AppraiseStatisticModel implements Serializable {
	private int appraiseType;		//评价类型
	/**
	 * A long; nothing here orders entries by it.
	 */
	private long totalItem;		//item的总数
	private String appraiseName;	//评价的名字
	private int appraiseItemId;
	public int getAppraiseItemId() {
		return appraiseItemId;
	}
	public String getAppraiseName() {
		return appraiseName;
	}
	public int getAppraiseType() {
		return appraiseType;
	}
	public long getTotalItem() {
		return totalItem;
	}
	public void setAppraiseItemId(int appraiseItemId) {
		this.appraiseItemId = appraiseItemId;
	}
	public void setAppraiseName(String appraiseName) {
		this.appraiseName = appraiseName;
	}
	public void setAppraiseType(int appraiseType) {
		this.appraiseType = appraiseType;
	}
	public void setTotalItem(long totalItem) {
		this.totalItem = totalItem;
	}
	
}
