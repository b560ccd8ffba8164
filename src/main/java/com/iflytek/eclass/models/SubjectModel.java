/*
 * A subject as an id and a name, both strings that start empty and are read and replaced through
 * getters and setters.
 */
package com.iflytek.eclass.models;

import java.io.Serializable;

/**
 * 学科
 */
public class SubjectModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String subjectId = "";
    private String subjectName = "";

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }
}
