/*
 * Carries the same statistics shape as StatisticEclassModel: total used, average time, and unused
 * plus yes, week and month ranking lists of AnalysisUseModel. It has no hasStatistics flag, and
 * each list has a setter. Lists start empty and getters return the stored list itself, so changes
 * made through a getter show up in this model, while setters replace the list reference outright.
 */
package com.iflytek.eclass.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StatisticListeningModel implements Serializable{
	private int totalUsed = 0;
	private long averageTime = 0;
	private List<AnalysisUseModel> unUsedList = new ArrayList<AnalysisUseModel>();
	private List<AnalysisUseModel> rankListYes = new ArrayList<AnalysisUseModel>();
	private List<AnalysisUseModel> rankListWeek = new ArrayList<AnalysisUseModel>();
	private List<AnalysisUseModel> rankListMonth = new ArrayList<AnalysisUseModel>();
	public long getAverageTime() {
		return averageTime;
	}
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
	/**
	 * Takes an int that is widened into the long field, so a value set here is limited to the int
	 * range.
	 */
	public void setAverageTime(int averageTime) {
		this.averageTime = averageTime;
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
	public void setUnUsedList(List<AnalysisUseModel> unUsedList) {
		this.unUsedList = unUsedList;
	}

}
