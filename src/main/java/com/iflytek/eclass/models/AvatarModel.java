/*
 * Serializable set of small, middle and large avatar strings that start as empty strings rather
 * than null, so the getters return non-null until a setter stores null.
 */
package com.iflytek.eclass.models;

import java.io.Serializable;

public class AvatarModel implements Serializable {
	private String small = "";
	private String middle = "";
	private String large = "";
	
	public String getLarge() {
		return large;
	}
	public void setLarge(String large) {
		this.large = large;
	}
	public String getMiddle() {
		return middle;
	}
	public void setMiddle(String middle) {
		this.middle = middle;
	}
	public String getSmall() {
		return small;
	}
	public void setSmall(String small) {
		this.small = small;
	}
	
}
