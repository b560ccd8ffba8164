/*
 * Holds one cached JSON record for a type and a user. id is the database key: it stays null until
 * the entity is inserted, and ClazzsInfoDao then sets it from the row id.
 */
package com.iflytek.eclass.db;

/**
 * Entity mapped to table CLAZZS_INFO: cached login data (classes, addons, auth info) per type and user.
 */
public class ClazzsInfo {

    private Long id;
    /** ClazzsStore type, e.g. type_clazzs */
    private String type;
    private String userId;
    /** JSON text */
    private String data;

    public ClazzsInfo() {
    }

    /**
     * Used when reading a row, with all four column values including the stored id.
     */
    public ClazzsInfo(Long id, String type, String userId, String data) {
        this.id = id;
        this.type = type;
        this.userId = userId;
        this.data = data;
    }

    /**
     * Leaves id null, so an insert through ClazzsInfoDao assigns the row id.
     */
    public ClazzsInfo(String type, String userId, String data) {
        this.type = type;
        this.userId = userId;
        this.data = data;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

}
