/*
 * A Message2 built from a message code alone.
 */
package com.iflytek.eclass.event;

public class BusEvent extends Message2 {
    public BusEvent(int what) {
        super(what);
    }
}
