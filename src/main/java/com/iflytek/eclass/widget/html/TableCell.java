/*
 * Holds one cell of a table parsed from HTML: its grid row and column, its row and column spans,
 * its width, and text collected through repeated appendText calls. Only the column can change
 * after construction, and getText trims the collected text again on each read.
 */
package com.iflytek.eclass.widget.html;

/**
 * 表格单元格：position in the grid, spans, width (px, 0 when not given) and text.
 */
public class TableCell {

	private final int row;
	private int column;
	private final int rowSpan;
	private final int colSpan;
	private final int width;
	private final StringBuilder text = new StringBuilder();

	TableCell(int row, int column, int rowSpan, int colSpan, int width) {
		this.row = row;
		this.column = column;
		this.rowSpan = rowSpan;
		this.colSpan = colSpan;
		this.width = width;
	}

	void appendText(CharSequence s) {
		text.append(s);
	}

	public int getRow() {
		return row;
	}

	public int getColumn() {
		return column;
	}

	public void setColumn(int column) {
		this.column = column;
	}

	public int getRowSpan() {
		return rowSpan;
	}

	public int getColSpan() {
		return colSpan;
	}

	public int getWidth() {
		return width;
	}

	public String getText() {
		return text.toString().trim();
	}
}
