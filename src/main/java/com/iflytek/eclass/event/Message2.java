/*
 * Mutable holder of an int code (what) and an optional payload (obj); obj stays null when the
 * one-argument constructor is used.
 */
package com.iflytek.eclass.event;

public class Message2 {
	private int what;
	private Object obj;

	public Message2(int what) {
		this.what = what;
	}

	public Message2(int what, Object obj) {
		this.what = what;
		this.obj = obj;
	}

	public Object getObj() {
		return obj;
	}

	public void setWhat(int what) {
		this.what = what;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}

	public int getWhat() {
		return what;
	}

}
