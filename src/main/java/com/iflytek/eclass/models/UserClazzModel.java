package com.iflytek.eclass.models;

/**
 * 当前用户所在班级 (login reply "classes"): a class with the user's subject in it and the school
 * name.
 */
public class UserClazzModel extends ClazzModel {
    private static final long serialVersionUID = 1L;

    /**
     * 学科代码 "01".., empty when the teacher has no subject yet
     */
    private String subject = "";
    private String subjectName = "";
    private String schoolName = "";

    public String getSubject() {
        return subject;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getSchoolName() {
        return schoolName;
    }
}
