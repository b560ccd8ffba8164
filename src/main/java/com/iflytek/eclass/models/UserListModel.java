/*
 * Holds the users found for a mobile number. The list starts empty, and getUsers returns it
 * itself.
 */
package com.iflytek.eclass.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 按手机号查到的用户列表 (jx.user.list)
 */
public class UserListModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private ArrayList<UserModel> users = new ArrayList<UserModel>();

    public ArrayList<UserModel> getUsers() {
        return users;
    }
}
