/*
 * Serializable record of one homework or paper assignment: identifiers, title, type and a deadline
 * string, plus a CommitState block of counts and a Statistic block. Statistic in turn holds
 * per-student CommitDetail rows and AppraiseStatistic entries, and both of its lists start empty.
 * The four nested classes are inner rather than static, so each instance is created through an
 * enclosing AnalysisHomeworkModel (outer.new CommitState()) and keeps a reference to it;
 * serializing the nested object writes that enclosing object too. The class only stores values and
 * computes none of the totals or averages.
 */
package com.iflytek.eclass.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 作业或试卷实体类
 */
public class AnalysisHomeworkModel implements Serializable {
	private int feedId;
	/**
	 * Deadline is kept as an unparsed string.
	 */
	private String deadLine;
	private int homework_assign_id;
	private Statistic statstic;
	private CommitState commitState;
	private String title;
	/**
	 * Plain int code; the values it can take are not defined in this class.
	 */
	private int type;

	public CommitState getCommitState() {
		return commitState;
	}

	public String getDeadLine() {
		return deadLine;
	}

	public int getFeedId() {
		return feedId;
	}

	public int getHomework_assign_id() {
		return homework_assign_id;
	}

	public Statistic getStatstic() {
		return statstic;
	}

	public String getTitle() {
		return title;
	}

	public int getType() {
		return type;
	}

	public void setCommitState(CommitState commitState) {
		this.commitState = commitState;
	}

	public void setDeadLine(String deadLine) {
		this.deadLine = deadLine;
	}

	public void setFeedId(int feedId) {
		this.feedId = feedId;
	}

	public void setHomework_assign_id(int homework_assign_id) {
		this.homework_assign_id = homework_assign_id;
	}

	public void setStatstic(Statistic statstic) {
		this.statstic = statstic;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * The only constructor takes total, percent, name and type in that order, which differs from
	 * the field order, so there is no no-arg constructor; percent is kept as a string.
	 */
	public class AppraiseStatistic implements Serializable {
		private String name;
		private String percent;
		private int total;
		private int type;

		public AppraiseStatistic(int total, String percent, String name, int type) {
			super();
			this.total = total;
			this.percent = percent;
			this.name = name;
			this.type = type;
		}

		public String getName() {
			return name;
		}

		public String getPercent() {
			return percent;
		}

		public int getTotal() {
			return total;
		}

		public int getType() {
			return type;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setPercent(String percent) {
			this.percent = percent;
		}

		public void setTotal(int total) {
			this.total = total;
		}

		public void setType(int type) {
			this.type = type;
		}

	}

	/**
	 * One row of commitedDetail; every value is an int except userName, and nothing here checks
	 * ranges.
	 */
	public class CommitDetail implements Serializable {
		private int amount;
		private int appraise;
		private int difficulty;
		private int timeCost;
		private String userName;

		public int getAmount() {
			return amount;
		}

		public int getAppraise() {
			return appraise;
		}

		public int getDifficulty() {
			return difficulty;
		}

		public int getTimeCost() {
			return timeCost;
		}

		public String getUserName() {
			return userName;
		}

		public void setAmount(int amount) {
			this.amount = amount;
		}

		public void setAppraise(int appraise) {
			this.appraise = appraise;
		}

		public void setDifficulty(int difficulty) {
			this.difficulty = difficulty;
		}

		public void setTimeCost(int timeCost) {
			this.timeCost = timeCost;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

	}

	/**
	 * Averages and counts are stored as given ints; nothing ties them to the lists, so
	 * totalCommited need not equal commitedDetail.size().
	 */
	public class Statistic implements Serializable {
		private int averageAmount;
		private int averageDifficulty;
		private int averageTimeCost;
		private int statisticCount;
		private int totalCommited;
		/**
		 * Both lists start empty, so the getters return a list until a setter stores null; the
		 * setters keep the caller's list rather than copying it.
		 */
		private ArrayList<CommitDetail> commitedDetail = new ArrayList<AnalysisHomeworkModel.CommitDetail>();
		private ArrayList<AppraiseStatistic> appraiseStatistic = new ArrayList<AnalysisHomeworkModel.AppraiseStatistic>();

		public ArrayList<AppraiseStatistic> getAppraiseStatistic() {
			return appraiseStatistic;
		}

		public int getAverageAmount() {
			return averageAmount;
		}

		public int getAverageDifficulty() {
			return averageDifficulty;
		}

		public int getAverageTimeCost() {
			return averageTimeCost;
		}

		public ArrayList<CommitDetail> getCommitedDetail() {
			return commitedDetail;
		}

		public int getStatisticCount() {
			return statisticCount;
		}

		public int getTotalCommited() {
			return totalCommited;
		}

		public void setAppraiseStatistic(ArrayList<AppraiseStatistic> appraiseStatistic) {
			this.appraiseStatistic = appraiseStatistic;
		}

		public void setAverageAmount(int averageAmount) {
			this.averageAmount = averageAmount;
		}

		public void setAverageDifficulty(int averageDifficulty) {
			this.averageDifficulty = averageDifficulty;
		}

		public void setAverageTimeCost(int averageTimeCost) {
			this.averageTimeCost = averageTimeCost;
		}

		public void setCommitedDetail(ArrayList<CommitDetail> commitedDetail) {
			this.commitedDetail = commitedDetail;
		}

		public void setStatisticCount(int statisticCount) {
			this.statisticCount = statisticCount;
		}

		public void setTotalCommited(int totalCommited) {
			this.totalCommited = totalCommited;
		}

	}

	/**
	 * Three independent counters; nothing here makes them add up to any class size.
	 */
	public class CommitState implements Serializable {
		private int commitCount;
		private int delayCommitCount;
		private int unCommitCount;

		public int getCommitCount() {
			return commitCount;
		}

		public int getDelayCommitCount() {
			return delayCommitCount;
		}

		public int getUnCommitCount() {
			return unCommitCount;
		}

		public void setCommitCount(int commitCount) {
			this.commitCount = commitCount;
		}

		public void setDelayCommitCount(int delayCommitCount) {
			this.delayCommitCount = delayCommitCount;
		}

		public void setUnCommitCount(int unCommitCount) {
			this.unCommitCount = unCommitCount;
		}

	}
}
