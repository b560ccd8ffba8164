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

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    public int getAuthority() {
        return authority;
    }

    public void setAuthority(int authority) {
        this.authority = authority;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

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
}
