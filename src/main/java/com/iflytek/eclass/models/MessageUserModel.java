/*
 * The teacher shown in a message: uid, display name and avatar address, each a string that starts
 * empty and is read only through getters.
 */
package com.iflytek.eclass.models;

import java.io.Serializable;

/**
 * 消息中的老师 {uid,userName,avatar}
 */
public class MessageUserModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String uid = "";
    private String userName = "";
    /**
     * 头像地址
     */
    private String avatar = "";

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }
}
