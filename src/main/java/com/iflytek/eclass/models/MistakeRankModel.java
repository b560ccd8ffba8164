package com.iflytek.eclass.models;

import java.io.Serializable;

/**
 * 错题分享/上传排行
 */
public class MistakeRankModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String userId = "";
    private String userName = "";
    /**
     * 头像地址
     */
    private String avatar = "";
    private int mistakeCount;
    /**
     * 名次, set by the client
     */
    private int rank;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getMistakeCount() {
        return mistakeCount;
    }

    public void setMistakeCount(int mistakeCount) {
        this.mistakeCount = mistakeCount;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
