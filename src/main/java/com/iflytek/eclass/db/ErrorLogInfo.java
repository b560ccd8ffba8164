/*
 * Plain entity holding one row of the ERROR_LOG_INFO table, with a getter and setter for each of
 * its eight columns and no logic of its own.
 */
package com.iflytek.eclass.db;

/**
 * Entity mapped to table ERROR_LOG_INFO: one logged failed request.
 */
public class ErrorLogInfo {

    /**
     * Null until the row is inserted; ErrorLogInfoDao then writes the generated row id back here.
     */
    private Long id;
    /** user id, "" for anonymous */
    private String uid;
    private String url;
    /** response body */
    private String msg;
    /** API method name from the url */
    private String method;
    private String ct;
    /** app info JSON */
    private String info;
    /** seconds */
    private long time;

    public ErrorLogInfo() {
    }

    /**
     * Arguments follow column order 0 to 7, which ErrorLogInfoDao.readEntity relies on when it
     * builds an entity straight from a cursor.
     */
    public ErrorLogInfo(Long id, String uid, String url, String msg, String method, String ct, String info, long time) {
        this.id = id;
        this.uid = uid;
        this.url = url;
        this.msg = msg;
        this.method = method;
        this.ct = ct;
        this.info = info;
        this.time = time;
    }


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * Time is a primitive, so an unset value reads as 0 and is still written, as the TIME column
     * is NOT NULL.
     */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

}
