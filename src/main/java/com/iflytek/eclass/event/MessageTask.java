/*
 * Task-typed Message2 with no own fields; both constructors delegate upward.
 */
package com.iflytek.eclass.event;

public class MessageTask extends Message2 {
    public MessageTask(int what) {
        super(what);
    }

    public MessageTask(int what, Object obj) {
        super(what, obj);
    }
}
