package com.iflytek.eclass.questions;

/**
 * 题库试题. type: 1 单选, 2 多选, 3 填空, 4 附件
 */
public abstract class BaseQuestion {

    /**
     * 题号, from 1
     */
    public int index;
    public int type;
    public int score;
    public String content;
    /**
     * 解析和解答
     */
    public String analysis;
    public String solution;
    public boolean answered = false;

    public int getType() {
        return type;
    }
}
