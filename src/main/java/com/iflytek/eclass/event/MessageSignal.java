/*
 * Signal-typed Message2; its constructors only forward what and obj.
 */
package com.iflytek.eclass.event;

public class MessageSignal extends Message2 {

    public MessageSignal(int what) {
        super(what);

    }

    public MessageSignal(int what, Object obj) {
        super(what, obj);
    }
}
