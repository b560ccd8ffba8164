/*
 * One row of a wrong-answer share or upload ranking: the user's name and avatar, their count and a
 * place number.
 */
package com.iflytek.eclass.models;

import java.io.Serializable;

/**
 * 错题分享/上传排行
 */
public class MistakeRankModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String userName = "";
    /**
     * 头像地址
     */
    private String avatar = "";
    /**
     * Number of wrong answers this user shared or uploaded.
     */
    private int mistakeCount;
    /**
     * 名次, set by the client
     */
    private int rank;

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getMistakeCount() {
        return mistakeCount;
    }

    public int getRank() {
        return rank;
    }

    /**
     * rank reads 0 until this is called.
     */
    public void setRank(int rank) {
        this.rank = rank;
    }
}
