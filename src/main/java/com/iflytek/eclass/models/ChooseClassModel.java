/*
 * One class offered in a class picker: its id, its name, its head count and whether the user has
 * ticked it. The strings start empty rather than null.
 */
package com.iflytek.eclass.models;

import java.io.Serializable;

/**
 * 可选班级
 */
public class ChooseClassModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String classId = "";
    private String className = "";
    private int numberOfPerson;
    /**
     * Picker state only, false by default, read and written through isSelected and setSelected.
     */
    private boolean selected;

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setNumberOfPerson(int numberOfPerson) {
        this.numberOfPerson = numberOfPerson;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
