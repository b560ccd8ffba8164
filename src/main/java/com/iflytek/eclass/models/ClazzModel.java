/*
 * Holds one class's id, code, name, year, phase, school, a selection flag and a student count as
 * plain fields with getters and setters, so it can be used wherever a BaseModel is expected.
 */
package com.iflytek.eclass.models;

import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class ClazzModel extends BaseModel {
    /**
     * sch-class--2
     */
    private String classId;
    private String classCode;
    private String className;
    /**
     * 2010
     */
    private int year;
    private String phase;
    private String schoolId;
    /**
     * Starts false, so a new model counts as unselected until setSelected(true) is called.
     */
    private boolean isSelected = false;
    /**
     * 该班级的学生数量
     */
    private int studentCount = 0;

    public String getClassCode() {
        return classCode;
    }

    public String getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public String getPhase() {
        return phase;
    }

    public String getSchoolId() {
        return schoolId;
    }

    /**
     * Returns 0 until setStudentCount runs, so a fresh model looks the same as a class with no
     * students.
     */
    public int getStudentCount() {
        return studentCount;
    }

    /**
     * Returns 0 until setYear runs, since nothing fills the year on creation.
     */
    public int getYear() {
        return year;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setStudentCount(int studentCount) {
        this.studentCount = studentCount;
    }

    public void setYear(int year) {
        this.year = year;
    }


    @Override
    public BaseModel toModel(JSONObject jsonObject) {

        return null;
    }

    @Override
    public RequestParams toRequestParams() {

        return null;
    }

}
