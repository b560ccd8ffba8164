/*
 * Common fields for numbered questions; done starts false and subclasses supply getType.
 */
package com.iflytek.eclass.answer;

// 题目
public abstract class BaseQuestion implements Question {
    public int number;
    public String title;
    public String content;
    public String remark;
    public boolean done = false;
}
