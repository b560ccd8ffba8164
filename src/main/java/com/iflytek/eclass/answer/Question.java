/*
 * Common contract for questions: each one reports one of four type codes, numbered 1 to 4.
 */
package com.iflytek.eclass.answer;

public interface Question {

    // 题目类型
    public static final int TYPE_SINGLE_CHOICE = 1;
    public static final int TYPE_MULTIPLE_CHOICE = 2;
    public static final int TYPE_JUDGE = 3;
    public static final int TYPE_ATTACHMENT = 4;
    public int getType();
}
