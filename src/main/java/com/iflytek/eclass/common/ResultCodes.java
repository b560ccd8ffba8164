/*
 * Two shared result values: CODE_OK is 0 and CODE_CANCELED is -1.
 */
package com.iflytek.eclass.common;

public interface ResultCodes {
    public static final int CODE_OK = 0;
    public static final int CODE_CANCELED = -1;
}
