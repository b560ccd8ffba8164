/*
 * Holds one classification group, made of a total and a list of labels, for use inside
 * FeedClassifyModel.
 */
package com.iflytek.eclass.models;

import java.io.Serializable;
import java.util.ArrayList;

public class FeedClassifyDetailModel implements Serializable {

	/**
	 * 总数
	 */
	private int total = 0;

	/**
	 * Starts as an empty list; total is a separate field, and nothing here keeps it equal to
	 * data.size().
	 */
	private ArrayList<FeedClassifyLabelModel> data = new ArrayList<FeedClassifyLabelModel>();

	public ArrayList<FeedClassifyLabelModel> getData() {
		return data;
	}

	public int getTotal() {
		return total;
	}

	public void setData(ArrayList<FeedClassifyLabelModel> data) {
		this.data = data;
	}

	public void setTotal(int total) {
		this.total = total;
	}

}
