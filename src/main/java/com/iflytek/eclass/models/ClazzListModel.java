/*
 * Wraps a list of ClazzModel that starts empty. setClassList replaces the reference rather than
 * copying the entries.
 */
package com.iflytek.eclass.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 班级列表
 */
public class ClazzListModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private ArrayList<ClazzModel> classList = new ArrayList<ClazzModel>();

    public ArrayList<ClazzModel> getClassList() {
        return classList;
    }

    public void setClassList(ArrayList<ClazzModel> classList) {
        this.classList = classList;
    }
}
