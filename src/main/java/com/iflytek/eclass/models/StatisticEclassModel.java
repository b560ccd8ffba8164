/*
 * Holds one set of usage statistics: a total-used count, an average time, and four lists of
 * AnalysisUseModel entries (unused, plus rankings for yes, week and month). Every list starts as
 * an empty ArrayList, and every getter hands back the stored list object itself, so callers can
 * fill or read it in place. No setter replaces unUsedList, so it is filled by adding to the list
 * that getUnUsedList returns.
 */
package com.iflytek.eclass.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StatisticEclassModel implements Serializable{
	private int totalUsed = 0;
	private long averageTime = 0;
	private List<AnalysisUseModel> unUsedList = new ArrayList<AnalysisUseModel>();
	private List<AnalysisUseModel> rankListYes = new ArrayList<AnalysisUseModel>();
	private List<AnalysisUseModel> rankListWeek = new ArrayList<AnalysisUseModel>();
	private List<AnalysisUseModel> rankListMonth = new ArrayList<AnalysisUseModel>();
	// 用来判断本次获取到的统计数据有没有课堂学习相关的课程
	private Boolean hasStatistics;
	public long getAverageTime() {
		return averageTime;
	}
	public Boolean getHasStatistics() {
		return hasStatistics;
	}
	/**
	 * Returns the stored list rather than a copy, so adding to it changes this model directly.
	 */
	public List<AnalysisUseModel> getRankListMonth() {
		return rankListMonth;
	}
	public List<AnalysisUseModel> getRankListWeek() {
		return rankListWeek;
	}
	public List<AnalysisUseModel> getRankListYes() {
		return rankListYes;
	}
	public int getTotalUsed() {
		return totalUsed;
	}
	public List<AnalysisUseModel> getUnUsedList() {
		return unUsedList;
	}
	public void setAverageTime(long averageTime) {
		this.averageTime = averageTime;
	}
	public void setHasStatistics(Boolean hasStatistics) {
		this.hasStatistics = hasStatistics;
	}
	public void setRankListMonth(List<AnalysisUseModel> rankListMonth) {
		this.rankListMonth = rankListMonth;
	}
	public void setRankListWeek(List<AnalysisUseModel> rankListWeek) {
		this.rankListWeek = rankListWeek;
	}
	public void setRankListYes(List<AnalysisUseModel> rankListYes) {
		this.rankListYes = rankListYes;
	}
	public void setTotalUsed(int totalUsed) {
		this.totalUsed = totalUsed;
	}

}
