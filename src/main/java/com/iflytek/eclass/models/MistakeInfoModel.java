/*
 * Links a feed to a wrong-answer entry by its numeric id and by the string id of the class that
 * owns it. The field names keep their underscores, so the accessors are getMistake_id and
 * getOwner_id.
 */
package com.iflytek.eclass.models;

import java.io.Serializable;

/**
 * 动态关联的错题
 */
public class MistakeInfoModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private int mistake_id;
    /**
     * 所属班级
     */
    private String owner_id = "";

    public int getMistake_id() {
        return mistake_id;
    }

    public void setMistake_id(int mistake_id) {
        this.mistake_id = mistake_id;
    }

    public String getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(String owner_id) {
        this.owner_id = owner_id;
    }
}
