/*
 * Serializable label with an id, a type code, a name and a feedsNum count, all stored as given.
 */
package com.iflytek.eclass.models;

import java.io.Serializable;

/**
 * 
 * 分类标签Model
 * 
 * 
 */
public class ClassifyTagModel implements Serializable {
	private int labelId;
	private int labelType;
	private String labelName;
	/**
	 * Set directly; nothing here counts feeds to derive it.
	 */
	private int feedsNum;

	public int getFeedsNum() {
		return feedsNum;
	}

	public int getLabelId() {
		return labelId;
	}

	public String getLabelName() {
		return labelName;
	}

	public int getLabelType() {
		return labelType;
	}

	public void setFeedsNum(int feedsNum) {
		this.feedsNum = feedsNum;
	}

	public void setLabelId(int labelId) {
		this.labelId = labelId;
	}

	public void setLabelName(String labelName) {
		this.labelName = labelName;
	}

	public void setLabelType(int labelType) {
		this.labelType = labelType;
	}

}
