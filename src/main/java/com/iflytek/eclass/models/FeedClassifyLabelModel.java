/*
 * Describes one feed label together with the number of feeds filed under it.
 */
package com.iflytek.eclass.models;

import java.io.Serializable;

public class FeedClassifyLabelModel implements Serializable {

	/**
	 * 这个label下面的日志条数
	 */
	private int feedsNum = 0;

	/**
	 * Defaults to -1, as labelType does, so an untouched model has no valid id and neither type
	 * code 0 nor 1; labelName starts as "" and feedsNum starts at 0.
	 */
	private int labelId = -1;

	private String labelName = "";

	/**
	 * 0自拍标签,1文字描述
	 */
	private int labelType = -1;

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
