/*
 * One class with its students, as returned for a class's student list, plus a selection flag for
 * pickers. Id, name and list start empty, and getStudentList returns the live list.
 */
package com.iflytek.eclass.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 班级及其学生 (jx.class.student.list)
 */
public class ClazzStudentModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String classId = "";
    private String className = "";
    private ArrayList<StudentGetModel> studentList = new ArrayList<StudentGetModel>();
    /**
     * False until setSelected is called.
     */
    private boolean selected;

    public String getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public ArrayList<StudentGetModel> getStudentList() {
        return studentList;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
