/*
 * Holds a table's rows; getRows returns the live list, which callers fill.
 */
package com.iflytek.eclass.widget.html;

import java.util.ArrayList;

/**
 * HTML中的一个表格
 */
public class TableNode {

	private final ArrayList<TableRow> rows = new ArrayList<TableRow>();

	public ArrayList<TableRow> getRows() {
		return rows;
	}
}
