/*
 * One school year and term pair, as held in ArchiveUserModel's term list. Both are plain ints and
 * read 0 until set.
 */
package com.iflytek.eclass.models;

import java.io.Serializable;

/**
 * 学年学期
 */
public class GradeInfoModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private int year;
    private int term;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getTerm() {
        return term;
    }

    public void setTerm(int term) {
        this.term = term;
    }
}
