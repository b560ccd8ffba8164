/*
 * Request-typed Message2 adding nothing beyond the inherited what and obj.
 */
package com.iflytek.eclass.event;

public class MessageRequest extends Message2 {
    public MessageRequest(int what) {
        super(what);
    }

    public MessageRequest(int what, Object obj) {
        super(what, obj);
    }
}
