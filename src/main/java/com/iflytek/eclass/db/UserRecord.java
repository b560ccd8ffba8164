/*
 * Holds one saved login account: what was typed at login, a copy of the user's profile fields and
 * two login preferences. One constructor takes a UserModel, copies its fields in and stamps the
 * current time. getUserModel goes the other way and builds a fresh UserModel from the stored
 * fields. UserInfoDao reads and writes the fields through the column-order constructor and the
 * setters.
 */
package com.iflytek.eclass.db;

import com.iflytek.eclass.models.AvatarModel;
import com.iflytek.eclass.models.UserModel;

/**
 * Entity mapped to table USER_INFO: one saved login account.
 * Holds the user's fields so that an offline login can rebuild the UserModel.
 */
public class UserRecord {

    /**
     * Null until UserInfoDao inserts the record and writes back the generated row id.
     */
    private Long id;
    /** 登录时输入的账号 */
    private String account;
    private String password;
    private String userId;
    private String loginName;
    private String userName;
    private String roleName;
    private String mobile;
    private String phone;
    private String avatarMiddle;
    /**
     * UserInfoDao persists both flags as 1 or 0.
     */
    private boolean rememberPassword;
    private boolean autoLogin;
    /** 保存时间 ms, newest first in the account list */
    private long timeStamp;

    public UserRecord() {
    }

    /**
     * Argument order matches the USER_INFO column order 0 to 12, which UserInfoDao.readEntity
     * depends on.
     */
    public UserRecord(Long id, String account, String password, String userId, String loginName, String userName, String roleName, String mobile, String phone, String avatarMiddle, boolean rememberPassword, boolean autoLogin, long timeStamp) {
        this.id = id;
        this.account = account;
        this.password = password;
        this.userId = userId;
        this.loginName = loginName;
        this.userName = userName;
        this.roleName = roleName;
        this.mobile = mobile;
        this.phone = phone;
        this.avatarMiddle = avatarMiddle;
        this.rememberPassword = rememberPassword;
        this.autoLogin = autoLogin;
        this.timeStamp = timeStamp;
    }

    /**
     * Takes the user's fields from userModel and stamps the record with the current time.
     */
    public UserRecord(String account, String password, UserModel userModel, boolean rememberPassword, boolean autoLogin) {
        this.account = account;
        this.password = password;
        this.userId = userModel.getUserId();
        this.loginName = userModel.getLoginName();
        this.userName = userModel.getUserName();
        this.roleName = userModel.getRoleName();
        this.mobile = userModel.getMobile();
        this.phone = userModel.getMobile();
        // With no avatar on the model, avatarMiddle becomes an empty string; otherwise the
        // avatar's middle value is copied as is.
        this.avatarMiddle = userModel.getAvatar() == null ? "" : userModel.getAvatar().getMiddle();
        this.rememberPassword = rememberPassword;
        this.autoLogin = autoLogin;
        // Set here rather than passed in, so each record built from a UserModel carries the time
        // it was created.
        this.timeStamp = System.currentTimeMillis();
    }

    /**
     * A new UserModel built from the stored fields.
     */
    public UserModel getUserModel() {
        // A new model is built on every call, so changing it does not alter this record.
        UserModel userModel = new UserModel();
        // Only userId, loginName, userName, roleName, mobile and the avatar reach the model.
        // Account, password, phone, the flags and the timestamp stay on the record.
        userModel.setUserId(userId);
        userModel.setLoginName(loginName);
        userModel.setUserName(userName);
        userModel.setRoleName(roleName);
        userModel.setMobile(mobile);
        // An AvatarModel is always attached, even when avatarMiddle is empty or null, so the
        // returned model's avatar is never null.
        AvatarModel avatar = new AvatarModel();
        avatar.setMiddle(avatarMiddle);
        userModel.setAvatar(avatar);
        return userModel;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvatarMiddle() {
        return avatarMiddle;
    }

    public void setAvatarMiddle(String avatarMiddle) {
        this.avatarMiddle = avatarMiddle;
    }

    public boolean isRememberPassword() {
        return rememberPassword;
    }

    public void setRememberPassword(boolean rememberPassword) {
        this.rememberPassword = rememberPassword;
    }

    public boolean isAutoLogin() {
        return autoLogin;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
