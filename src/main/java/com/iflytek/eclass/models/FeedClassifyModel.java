/*
 * Groups three classification sets (all, mine and teacher), each one a FeedClassifyDetailModel.
 */
package com.iflytek.eclass.models;

import java.io.Serializable;

public class FeedClassifyModel implements Serializable {

	/**
	 * 全部分类
	 */
	private FeedClassifyDetailModel all = new FeedClassifyDetailModel();

	/**
	 * 我的分类
	 */
	private FeedClassifyDetailModel mine = new FeedClassifyDetailModel();

	/**
	 * 老师分类
	 */
	private FeedClassifyDetailModel teacher = new FeedClassifyDetailModel();

	/**
	 * All three sets are created along with this object, so the getters return non-null empty sets
	 * unless a setter is passed null.
	 */
	public FeedClassifyDetailModel getAll() {
		return all;
	}

	public FeedClassifyDetailModel getMine() {
		return mine;
	}

	public FeedClassifyDetailModel getTeacher() {
		return teacher;
	}

	public void setAll(FeedClassifyDetailModel all) {
		this.all = all;
	}

	public void setMine(FeedClassifyDetailModel mine) {
		this.mine = mine;
	}

	public void setTeacher(FeedClassifyDetailModel teacher) {
		this.teacher = teacher;
	}
}
