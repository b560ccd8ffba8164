/*
 * Plain entity for one row of SPLASH_INFO: an id, start and end times, an image url, a size string
 * and a local path, with getters and setters only.
 */
package com.iflytek.eclass.db;

/**
 * Entity mapped to table SPLASH_INFO: the current splash image.
 */
public class SplashInfo {

    /**
     * Null until insert; SplashInfoDao then sets it to the generated row id.
     */
    private Long id;
    /** ms */
    private long startTime;
    /** ms */
    private long endTime;
    /** image url */
    private String url;
    private String size;
    /** local file, "" until downloaded */
    private String path;

    public SplashInfo() {
    }

    /**
     * Arguments follow the table's column order 0 to 5, which SplashInfoDao.readEntity relies on.
     */
    public SplashInfo(Long id, long startTime, long endTime, String url, String size, String path) {
        this.id = id;
        this.startTime = startTime;
        this.endTime = endTime;
        this.url = url;
        this.size = size;
        this.path = path;
    }


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Start time is a primitive, so it is never null and is always written to the NOT NULL
     * START_TIME column; an unset value reads 0.
     */
    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

}
