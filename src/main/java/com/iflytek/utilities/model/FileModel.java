/*
 * Holds a local file's path and a selection flag; path stays null and selected false until they
 * are set.
 */
package com.iflytek.utilities.model;

/**
 * 本地文件：path and whether the user picked it.
 */
public class FileModel {

	private String path;
	private boolean selected;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
