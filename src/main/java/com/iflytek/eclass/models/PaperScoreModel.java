/*
 * Stores one exam paper's score and rank, with the previous score and rank and a progress value,
 * as a serializable bean.
 */
package com.iflytek.eclass.models;

import java.io.Serializable;

/**
 * 
 *         试卷分值具体返回字段
 * 
 */
public class PaperScoreModel implements Serializable {

	private static final long serialVersionUID = 70903904233748032L;

	/**试卷ID*/
	private String id = "";
	/**试卷名字*/
	private String name = "";
	/**原始分*/
	private double score = -1;

	/**
	 * Both score and lastScore start at -1, and the ranks and progress start at 0, so a score that
	 * was never set reads -1 and stays distinct from a real score of 0.
	 */
	private double lastScore = -1;
	/**排名*/
	private int rank = 0;
	private int lastRank = 0;
	/**
	 * Stored as given; nothing here derives progress from rank and lastRank.
	 */
	private int progress = 0;

	public PaperScoreModel() {
	}

	public String getId() {
		return id;
	}

	public int getLastRank() {
		return lastRank;
	}

	public double getLastScore() {
		return lastScore;
	}

	public String getName() {
		return name;
	}

	public int getProgress() {
		return progress;
	}

	public int getRank() {
		return rank;
	}

	public double getScore() {
		return score;
	}

	public void setId(String id) {
		this.id = id;
	}


	public void setLastRank(int lastRank) {
		this.lastRank = lastRank;
	}

	public void setLastScore(double lastScore) {
		this.lastScore = lastScore;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public void setScore(double score) {
		this.score = score;
	}
}
