/*
 * Notice-typed Message2 with no extra state; both constructors simply delegate.
 */
package com.iflytek.eclass.event;

public class MessageNotice extends Message2 {
    public MessageNotice(int what) {
        super(what);
    }

    public MessageNotice(int what, Object obj) {
        super(what, obj);
    }
}
