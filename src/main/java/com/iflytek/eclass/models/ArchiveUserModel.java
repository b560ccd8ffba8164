/*
 * A student's archive record: the inherited user fields plus gender, view count, last view time in
 * milliseconds, the school terms and the remarks. Fields are read only through getters, and both
 * lists start empty.
 */
package com.iflytek.eclass.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 档案中的学生信息 (jx.file.initiate)
 */
public class ArchiveUserModel extends UserModel implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 0 男, 1 女
     */
    private int gender;
    private int viewCount;
    /**
     * ms
     */
    private long lastViewTime;
    /**
     * 学年学期, the first one is the current term
     */
    private List<GradeInfoModel> gradeInfoList = new ArrayList<GradeInfoModel>();
    private List<RemarkModel> remarkList = new ArrayList<RemarkModel>();

    public int getGender() {
        return gender;
    }

    public int getViewCount() {
        return viewCount;
    }

    public long getLastViewTime() {
        return lastViewTime;
    }

    /**
     * Returns the live list, so a caller that adds or removes terms changes the model itself.
     */
    public List<GradeInfoModel> getGradeInfoList() {
        return gradeInfoList;
    }

    /**
     * Also returns the live list rather than a copy.
     */
    public List<RemarkModel> getRemarkList() {
        return remarkList;
    }
}
