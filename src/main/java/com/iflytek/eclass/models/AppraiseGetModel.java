/*
 * Serializable summary of appraisals: a total, praise and criticism counts, top-ranked praise and
 * criticism items, the individual entries, and a semesterList of further AppraiseGetModel
 * instances, so one object can nest per-semester summaries of the same shape. All lists start
 * empty, and the setters keep the caller's list.
 */
package com.iflytek.eclass.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AppraiseGetModel implements Serializable{
	
	/**
	 * Counts are stored as given; total is not computed from appraiseNum and citicizeNum.
	 */
	private long total;	//评价总数
	private long appraiseNum;//表扬的总数
	private long citicizeNum;//批评的总数
	/**
	 * Element order is kept as supplied; nothing here sorts by totalItem.
	 */
	private List<AppraiseStatisticModel> appraiseTop = new ArrayList<AppraiseStatisticModel>();		//表扬排行
	private List<AppraiseStatisticModel> criticizeTop = new ArrayList<AppraiseStatisticModel>();
	private List<AppraiseItemGetModel> appraiseList = new ArrayList<AppraiseItemGetModel>();
	/**
	 * 各学期的评价统计; the archive shows the last one.
	 */
	private List<AppraiseGetModel> semesterList = new ArrayList<AppraiseGetModel>();
	
	
	public List<AppraiseItemGetModel> getAppraiseList() {
		return appraiseList;
	}
	public List<AppraiseGetModel> getSemesterList() {
		return semesterList;
	}
	public void setSemesterList(List<AppraiseGetModel> semesterList) {
		this.semesterList = semesterList;
	}
	public long getAppraiseNum() {
		return appraiseNum;
	}
	public List<AppraiseStatisticModel> getAppraiseTop() {
		return appraiseTop;
	}
	public long getCiticizeNum() {
		return citicizeNum;
	}
	public List<AppraiseStatisticModel> getCriticizeTop() {
		return criticizeTop;
	}
	public long getTotal() {
		return total;
	}
	public void setAppraiseList(List<AppraiseItemGetModel> appraiseList) {
		this.appraiseList = appraiseList;
	}
	public void setAppraiseNum(long appraiseNum) {
		this.appraiseNum = appraiseNum;
	}
	public void setAppraiseTop(List<AppraiseStatisticModel> appraiseTop) {
		this.appraiseTop = appraiseTop;
	}
	public void setCiticizeNum(long citicizeNum) {
		this.citicizeNum = citicizeNum;
	}
	public void setCriticizeTop(List<AppraiseStatisticModel> criticizeTop) {
		this.criticizeTop = criticizeTop;
	}
	public void setTotal(long total) {
		this.total = total;
	}

}
