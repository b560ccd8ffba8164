/*
 * Holds the homework details attached to a feed: id, type, title, text, deadline, whether the
 * viewer may submit, attachments, substitute-sender data, commit states and a commit count. It is
 * a Serializable bean filled through setters, and its list and map fields start as null.
 */
package com.iflytek.eclass.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 作业_批改作业，相关实体的角色属性部分
 */

public class FeedInfoExtModel implements Serializable {

    /**
     * 作业id
     */
    private int homeworkAssignId;

    /**
     * 0：作业；1：资料；2：听说作业
     */
    private int type;
    /**
     * 作业标题
     */
    private String title;
    /**
     * 作业描述
     */
    private String content;
    /**
     * 作业截止时间
     */
    private String deadline;
    /**
     * 即该人是否被允许提交作业：0不允许；1允许
     */
    private int commitType;
    /**
     * 附件列表
     */
    private ArrayList<ExtInfoAttachmentModel> attachList;

    /**
     * 用以表示是否是替身发的
     */
    private boolean isSubstitue;

    /**查看列表：1 未提交；2 已提交</br>
     * 批改页面：10 退回；7 展示状态
     */
    private HashMap<String, Integer> commitState;

    /**
     * Starts as "" while substitueUid starts as null, so the two read differently when nothing has
     * been set.
     */
    private String substitueUserName = "";

    private String substitueUid;

    /**
     * A plain count; nothing in this code ties it to the entries in commitState.
     */
    private int commitCount;

    /**
     * Null until setAttachList runs, so callers must check it before iterating.
     */
    public ArrayList<ExtInfoAttachmentModel> getAttachList() {
        return attachList;
    }

    public int getCommitCount() {
        return commitCount;
    }

    /**
     * Keyed by String, with the state codes from the field comment as values. It is null until
     * set, and a missing key gives null, so unboxing get() straight into an int throws
     * NullPointerException.
     */
    public HashMap<String, Integer> getCommitState() {
        return commitState;
    }

    /**
     * Returns 0 when unset, which is the not-allowed code.
     */
    public int getCommitType() {
        return commitType;
    }

    public String getContent() {
        return content;
    }

    public String getDeadline() {
        return deadline;
    }

    public int getHomeworkAssignId() {
        return homeworkAssignId;
    }

    public String getSubstitueUid() {
        return substitueUid;
    }

    public String getSubstitueUserName() {
        return substitueUserName;
    }

    public String getTitle() {
        return title;
    }

    /**
     * An unset type also reads 0, the same code as homework, so the two cannot be told apart.
     */
    public int getType() {
        return type;
    }

    /**
     * Defaults to false until setSubstitue(true) is called.
     */
    public boolean isSubstitue() {
        return isSubstitue;
    }

    public void setAttachList(ArrayList<ExtInfoAttachmentModel> attachList) {
        this.attachList = attachList;
    }

    public void setCommitCount(int commitCount) {
        this.commitCount = commitCount;
    }

    public void setCommitState(HashMap<String, Integer> commitState) {
        this.commitState = commitState;
    }

    public void setCommitType(int commitType) {
        this.commitType = commitType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public void setHomeworkAssignId(int homeworkAssignId) {
        this.homeworkAssignId = homeworkAssignId;
    }

    public void setSubstitue(boolean isSubstitue) {
        this.isSubstitue = isSubstitue;
    }

    public void setSubstitueUid(String substitueUid) {
        this.substitueUid = substitueUid;
    }

    public void setSubstitueUserName(String substitueUserName) {
        this.substitueUserName = substitueUserName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

}
