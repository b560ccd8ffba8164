/*
 * A serialisable bean for one category value: a code, a name, a selected flag and a SelectEnum,
 * each with a plain getter and setter.
 */
package com.iflytek.eclass.models;

import com.iflytek.eclass.utilities.SelectEnum;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the default one is derived from the class shape. Adding or
 * removing fields therefore stops older serialised copies from being read.
 */
@SuppressWarnings("serial")
public class HomeworkCategoryValueModel implements Serializable {

	private String code;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}
	public SelectEnum getSelectEnum() {
		return selectEnum;
	}
	public void setSelectEnum(SelectEnum selectEnum) {
		this.selectEnum = selectEnum;
	}

	private String name;
	private boolean isSelect;
	private  SelectEnum selectEnum;

}
