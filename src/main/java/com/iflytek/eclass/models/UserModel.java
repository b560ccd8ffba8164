/*
 * One user as the server sends it, carried between screens as Serializable. The strings start
 * empty and avatar starts as a new AvatarModel, so a freshly built model has no nulls there,
 * though the setters can store null. ArchiveUserModel extends it, and CommentModel and
 * UserListModel hold it.
 */
package com.iflytek.eclass.models;

import java.io.Serializable;

/**
 * 用户模型
 * Field names follow the server's JSON keys (gson).
 */
public class UserModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String userId = "";
    private String userName = "";
    /**
     * The login name is kept apart from the display name in userName.
     */
    private String loginName = "";
    /**
     * teacher | parent | student
     */
    private String roleName = "";
    private String mobile = "";
    /**
     * Non-null on a new model, so getAvatar can be called without a check until setAvatar stores
     * null.
     */
    private AvatarModel avatar = new AvatarModel();
    /**
     * False until the reply or setActive sets it.
     */
    private boolean active;
    /**
     * Selection flag kept on the model for pickers.
     */
    private boolean selected = false;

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

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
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

    public AvatarModel getAvatar() {
        return avatar;
    }

    public void setAvatar(AvatarModel avatar) {
        this.avatar = avatar;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
