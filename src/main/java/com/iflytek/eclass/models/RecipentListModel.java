/*
 * Keeps one recipient list of ClazzConnectModel in a static field, so every caller in the process
 * reads and replaces the same list.
 */
package com.iflytek.eclass.models;

import java.util.ArrayList;

/** 
 * 
 *	接收人列表：数据模型 
 */
public class RecipentListModel {

	private static ArrayList<ClazzConnectModel> list =new ArrayList<ClazzConnectModel>();

	public static ArrayList<ClazzConnectModel> getList() {
		return list;
	}

	public static void setList(ArrayList<ClazzConnectModel> list) {
		RecipentListModel.list = list;
	}
	
}
