/*
 * Holds one picture URL, which starts as an empty string, together with an integer from code; both
 * are only stored and returned.
 */
package com.iflytek.eclass.models;

import java.io.Serializable;

public class PicModel implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String url = "";
	private int from;
	
	public int getFrom() {
		return from;
	}
	public String getUrl() {
		return url;
	}
	public void setFrom(int from) {
		this.from = from;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
