/*
 * Serializable list of homework category values with a total; data starts as an empty list, and
 * nothing here keeps total equal to data.size().
 */
package com.iflytek.eclass.models;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeworkSelectModel implements Serializable {

	private ArrayList<HomeworkCategoryValueModel> data = new ArrayList<HomeworkCategoryValueModel>();
	private int total;

	public ArrayList<HomeworkCategoryValueModel> getData() {
		return data;
	}

	public int getTotal() {
		return total;
	}

	public void setData(ArrayList<HomeworkCategoryValueModel> data) {
		this.data = data;
	}

	public void setTotal(int total) {
		this.total = total;
	}

}
