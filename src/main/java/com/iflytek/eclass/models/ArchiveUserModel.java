package com.iflytek.eclass.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 档案中的学生信息 (jx.file.initiate)
 */
public class ArchiveUserModel extends UserModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String account = "";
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

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public long getLastViewTime() {
        return lastViewTime;
    }

    public void setLastViewTime(long lastViewTime) {
        this.lastViewTime = lastViewTime;
    }

    public List<GradeInfoModel> getGradeInfoList() {
        return gradeInfoList;
    }

    public void setGradeInfoList(List<GradeInfoModel> gradeInfoList) {
        this.gradeInfoList = gradeInfoList;
    }

    public List<RemarkModel> getRemarkList() {
        return remarkList;
    }

    public void setRemarkList(List<RemarkModel> remarkList) {
        this.remarkList = remarkList;
    }
}
