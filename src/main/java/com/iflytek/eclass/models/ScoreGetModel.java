/*
 * Groups one subject's scores: the subject code, the phase, a display name and a list of
 * ScoreModel papers.
 */
package com.iflytek.eclass.models;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 
 *         成绩返回具体科目信息
 * 
 */
public class ScoreGetModel {

	private String subject;
	private String phase;
	private String subjectName;
	private List<ScoreModel> scoreList;
	
	public ScoreGetModel() {
		this.scoreList = new ArrayList<ScoreModel>();
	}

	/**
	 * Reads subject and phase from the map as strings, and a non-String value throws
	 * ClassCastException. subjectName stays null. Unlike the no-argument constructor, this one
	 * does not create scoreList, so getScoreList returns null until setScoreList runs.
	 */
	public ScoreGetModel(Map<String, Object> map) {
		this.subject = (String) map.get("subject");
		this.phase = (String) map.get("phase");
	}

	public String getPhase() {
		return phase;
	}

	public List<ScoreModel> getScoreList() {
		return scoreList;
	}

	public String getSubject() {
		return subject;
	}
	
	public String getSubjectName() {
		return subjectName;
	}

	public void setPhase(String phase) {
		this.phase = phase;
	}
	public void setScoreList(List<ScoreModel> scoreList) {
		this.scoreList = scoreList;
	}
	
	public void setSubject(String subject) {
		this.subject = subject;
	}
	
	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}
}
