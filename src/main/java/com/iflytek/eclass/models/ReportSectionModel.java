/*
 * One band of a score distribution: level and num are ints and block is a text label. level and
 * num read 0 and block reads empty until set.
 */
package com.iflytek.eclass.models;

import java.io.Serializable;

/**
 * 成绩分段 {level,num,block}
 */
public class ReportSectionModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private int level;
    private int num;
    private String block = "";

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getBlock() {
        return block;
    }

    public void setBlock(String block) {
        this.block = block;
    }
}
