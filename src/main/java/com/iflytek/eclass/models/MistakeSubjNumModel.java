/*
 * Pairs a subject name with the class's mistake count for it; the name starts as an empty string
 * and the count as 0 until set.
 */
package com.iflytek.eclass.models;

import java.io.Serializable;

/**
 * 
 *         班级错题-每科错题数
 */
public class MistakeSubjNumModel implements Serializable {

	private String subjectName = "";
	private int mistakeCount;
	
	
	public int getMistakeCount() {
		return mistakeCount;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public void setMistakeCount(int mistakeCount) {
		this.mistakeCount = mistakeCount;
	}

	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}

}
