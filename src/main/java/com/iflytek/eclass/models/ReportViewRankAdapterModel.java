/*
 * One row of a score-report ranking list: an avatar address, a name and a value held as text, so
 * the same row can show either a score or a progress figure.
 */
package com.iflytek.eclass.models;

import java.io.Serializable;

/**
 * 成绩报告排行项
 */
public class ReportViewRankAdapterModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String avatar = "";
    private String name = "";
    /**
     * 分数或进步值
     */
    private String object = "";

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the value as text, empty until set.
     */
    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }
}
