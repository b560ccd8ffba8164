package com.iflytek.eclass.events;

import com.iflytek.eclass.event.Message2;

/**
 * 上传任务消息: type is the message code, data the task, feed or feed id it carries.
 */
public class EventMessage extends Message2 {

	public EventMessage(int type, Object data) {
		super(type, data);
	}

	public int getType() {
		return getWhat();
	}

	public Object getData() {
		return getObj();
	}

}
