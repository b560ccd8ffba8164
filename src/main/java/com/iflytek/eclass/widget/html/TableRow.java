/*
 * Holds one row's cells; getCells returns the live list, which callers fill.
 */
package com.iflytek.eclass.widget.html;

import java.util.ArrayList;

/**
 * 表格的一行
 */
public class TableRow {

	private final ArrayList<TableCell> cells = new ArrayList<TableCell>();

	public ArrayList<TableCell> getCells() {
		return cells;
	}
}
