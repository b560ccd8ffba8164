/*
 * Groups task submissions into three lists (in time, delayed, not submitted) alongside a statistic
 * of appraisal counts. All four fields start null and are filled only through their setters;
 * nothing here keeps the lists and the counts consistent.
 */
package com.iflytek.eclass.models;

import java.util.List;

public class HomeWorkCommitStateReport<T extends HomeWorkAnswerInfo> {
	private List<TaskSubmitModel> commitInTime;
	private List<TaskSubmitModel> delayCommit;
	private List<TaskSubmitModel> unCommit;

	public List<TaskSubmitModel> getCommitInTime() {
		return commitInTime;
	}

	public List<TaskSubmitModel> getDelayCommit() {
		return delayCommit;
	}

	/**
	 * Holds the per-grade appraisal counts; null until setStatistic is called.
	 */
	private HomeWorkCommitStateStatistic statistic;

	public HomeWorkCommitStateStatistic getStatistic() {
		return statistic;
	}

	public List<TaskSubmitModel> getUnCommit() {
		return unCommit;
	}

	public void setCommitInTime(List<TaskSubmitModel> commitInTime) {
		this.commitInTime = commitInTime;
	}

	public void setDelayCommit(List<TaskSubmitModel> delayCommit) {
		this.delayCommit = delayCommit;
	}

	public void setStatistic(HomeWorkCommitStateStatistic statistic) {
		this.statistic = statistic;
	}

	public void setUnCommit(List<TaskSubmitModel> unCommit) {
		this.unCommit = unCommit;
	}
}
