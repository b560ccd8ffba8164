/*
 * A score notice: the paper it concerns, whether the report may be opened, the message text and
 * time, and the teacher who sent it. Every field has only a getter, and the strings start empty.
 */
package com.iflytek.eclass.models;

import java.io.Serializable;

/**
 * 成绩消息 (jx.user.test.list)
 */
public class MessageScoreModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private int paperId;
    /**
     * 1 可查看成绩报告
     */
    private int authority;
    private String content = "";
    /**
     * yyyy-MM-dd HH:mm:ss
     */
    private String createTime = "";
    private String userId = "";
    private String userName = "";
    /**
     * 头像地址
     */
    private String avatar = "";

    public int getPaperId() {
        return paperId;
    }

    /**
     * Returns the raw code; compare it with 1 to decide whether the score report can be opened.
     */
    public int getAuthority() {
        return authority;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }
}
