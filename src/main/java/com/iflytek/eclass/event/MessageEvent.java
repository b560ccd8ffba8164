/*
 * Message2 subtype adding no fields; constructors just pass what and obj upward.
 */
package com.iflytek.eclass.event;

public class MessageEvent extends Message2 {

	public MessageEvent(int what) {
		super(what);
	}

	public MessageEvent(int what, Object obj) {
		super(what, obj);
	}
}
