/*
 * A subject code and name whose natural order is the code compared as text.
 */
package com.iflytek.eclass.models;

import java.io.Serializable;

/**
 * 学科 {code,name}; sorted by code
 */
public class SubjectItemModel implements Serializable, Comparable<SubjectItemModel> {
    private static final long serialVersionUID = 1L;

    private String code = "";
    private String name = "";

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    @Override
    public int compareTo(SubjectItemModel another) {
        // Text order, not numeric: "02" sorts before "10", but "9" sorts after "10". A null code
        // compares as the word null.
        return String.valueOf(code).compareTo(String.valueOf(another.code));
    }
}
