/*
 * Stores one exam paper in a score report: its id, score and maximum score, an authority code for
 * viewing details, progress, name and assignment time, the number of takers, the rank and the
 * average.
 */
package com.iflytek.eclass.models;

import java.sql.Timestamp;

/**
 * 		成绩单试卷模型
 * 
 */
public class ScoreModel {

	private int paperId;
	
	/**
	 * Scores are float, so fractional values such as 92.5 are kept as given.
	 */
	private float maxScore;	
	private float score;
	
	private int authority;//权限（是否可以查看详情）	
	private int progress;// 试卷进度	

	private String paperName;//试卷名称
	private Timestamp createTime;//试卷布置时间 
	
	private int totalNum;//该试卷的总人数	
	private int ranking; //段内名次	
	private float average;
	
	public int getAuthority() {
		return authority;
	}
	public float getAverage() {
		return average;
	}
	public Timestamp getCreateTime() {
		return createTime;
	}
	public float getMaxScore() {
		return maxScore;
	}
	public int getPaperId() {
		return paperId;
	}
	public String getPaperName() {
		return paperName;
	}
	public int getProgress() {
		return progress;
	}
	public int getRanking() {
		return ranking;
	}
	public float getScore() {
		return score;
	}
	public int getTotalNum() {
		return totalNum;
	}
	public void setAuthority(int authority) {
		this.authority = authority;
	}
	/**
	 * The int overloads of setAverage, setMaxScore and setScore widen their argument to float; for
	 * example, setScore(85) stores 85.0f. An int whose size is beyond 2^24 can lose precision in
	 * that widening.
	 */
	public void setAverage(int average) {
		this.average = average;
	}
	public void setAverage(float average) {
		this.average = average;
	}
	public void setCreateTime(Timestamp createTime) {
		this.createTime = createTime;
	}
	public void setMaxScore(int maxScore) {
		this.maxScore = maxScore;
	}
	public void setMaxScore(float maxScore) {
		this.maxScore = maxScore;
	}
	public void setPaperId(int paperId) {
		this.paperId = paperId;
	}
	public void setPaperName(String paperName) {
		this.paperName = paperName;
	}
	public void setProgress(int progress) {
		this.progress = progress;
	}
	public void setRanking(int ranking) {
		this.ranking = ranking;
	}
	public void setScore(int score) {
		this.score = score;
	}
	public void setScore(float score) {
		this.score = score;
	}
	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}
}
