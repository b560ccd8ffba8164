/*
 * Describes one homework attachment: its kind, id, size, media URLs, name, position, duration and
 * view count, as a Serializable holder filled through setters.
 */
package com.iflytek.eclass.models;

import java.io.Serializable;

/**
 * 作业_批改作业，相关实体内部的附件部分
 */
public class ExtInfoAttachmentModel implements Serializable{
    /**
     * 视频=1，相册=2，其他=3
     */
    private int type;

    /**
     * 附件id
     */
    private int attachId;
    /**
     * 附件大小
     */
    private int size;

    /**
     * 作业附件类型，作业附件：1，听说作业附件：2
     */
    private int homeworkAttachType;
    /**
     * 音频作业对应的id
     */
    private String cycoreFileId;

    /**
     * 缩略图URL
     */
    private String thumbUrl = "";

    /**
     * 原图URL
     * 视频源地址
     * 文件在线浏览地址
     */
    private String previewUrl = "";
    /**
     * 下载地址
     */
    private String downloadUrl = "";
    /**
     * 附件名称
     */
    private String attachName;
    private int index;
    /**
     * Stored as a long, and both setDuration overloads below write to it.
     */
    private long duration;
    private int viewCount;

    public int getAttachId() {
        return attachId;
    }

    public String getAttachName() {
        return attachName;
    }

    public String getCycoreFileId() {
        return cycoreFileId;
    }

    /**
     * The three URL fields start as "" rather than null, so they stay non-null unless a setter is
     * passed null; attachName and cycoreFileId start as null.
     */
    public String getDownloadUrl() {
        return downloadUrl;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * Returns 0 before setHomeworkAttachType runs, which is neither code 1 nor code 2.
     */
    public int getHomeworkAttachType() {
        return homeworkAttachType;
    }

    public int getIndex() {
        return index;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public int getSize() {
        return size;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    /**
     * Returns 0 when unset, which is none of the codes 1 to 3.
     */
    public int getType() {
        return type;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setAttachId(int attachId) {
        this.attachId = attachId;
    }

    public void setAttachName(String attachName) {
        this.attachName = attachName;
    }

    public void setCycoreFileId(String cycoreFileId) {
        this.cycoreFileId = cycoreFileId;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    /**
     * An int widens to a long with no loss, so setDuration(30) and setDuration(30L) store the same
     * value.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setHomeworkAttachType(int homeworkAttachType) {
        this.homeworkAttachType = homeworkAttachType;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

}
