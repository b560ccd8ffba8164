/*
 * Bundles the inputs of one homework upload. These are per-file upload descriptors
 * (UploadFileInfos), local file descriptors, an attachment type code and a homework type code, an
 * error rate kept as text, a string-to-string parameter map, FeedAttachmentModel details and a
 * title. The only constructor takes every field at once, so an instance starts fully assigned,
 * though any argument may be null. Getters and setters then read or replace single fields without
 * checks.
 */
package com.iflytek.eclass.models.upload;

import com.iflytek.eclass.models.FeedAttachmentModel;

import java.util.List;
import java.util.Map;

/**
 * 作业上传信息类
 */
public class HomeworkInfoBO {

    // 附件上传信息
    private List<UploadFileInfos> attachmentUploadInfos;
    // 附件信息
    private List<LocalFileInfo> atttachmentInfos;
    // 附件类型
    private int attachmentType;
    // 作业类型
    private int homeworkType;
    // 错误率
    private String errorRate;
    // 参数列表
    private Map<String, String> params;
    // 附件详情
    private List<FeedAttachmentModel> attachmentDetailInfos;
    // 作业标题
    private String homeworkTitle;

    /**
     * Each argument is stored by reference, so the lists and the map stay shared with the caller
     * and a later change on either side is seen by both.
     */
    public HomeworkInfoBO(List<UploadFileInfos> attachmentUploadInfos, List<LocalFileInfo> atttachmenInfos,
                          int attachmentType, int homeworkType, String errorRate, Map<String, String> params,
                          List<FeedAttachmentModel> attachmentDetailInfos, String homeworkTitle) {
        super();
        this.attachmentUploadInfos = attachmentUploadInfos;
        this.atttachmentInfos = atttachmenInfos;
        this.attachmentType = attachmentType;
        this.homeworkType = homeworkType;
        // The error rate stays a string; nothing here parses it or checks its range.
        this.errorRate = errorRate;
        this.params = params;
        this.attachmentDetailInfos = attachmentDetailInfos;
        this.homeworkTitle = homeworkTitle;
    }


    public List<FeedAttachmentModel> getAttachmentDetailInfos() {
        return attachmentDetailInfos;
    }


    public int getAttachmentType() {
        return attachmentType;
    }


    public List<UploadFileInfos> getAttachmentUploadInfos() {
        return attachmentUploadInfos;
    }


    public List<LocalFileInfo> getAtttachmentInfos() {
        return atttachmentInfos;
    }


    public String getErrorRate() {
        return errorRate;
    }

    public String getHomeworkTitle() {
        return homeworkTitle;
    }

    public int getHomeworkType() {
        return homeworkType;
    }


    /**
     * Returns the live map, so entries put through it change this object.
     */
    public Map<String, String> getParams() {
        return params;
    }


    public void setAttachmentDetailInfos(
            List<FeedAttachmentModel> attachmentDetailInfos) {
        this.attachmentDetailInfos = attachmentDetailInfos;
    }


    public void setAttachmentType(int attachmentType) {
        this.attachmentType = attachmentType;
    }


    public void setAttachmentUploadInfos(
            List<UploadFileInfos> attachmentUploadInfos) {
        this.attachmentUploadInfos = attachmentUploadInfos;
    }


    /**
     * Only replaces the reference; a null argument makes getAtttachmentInfos return null.
     */
    public void setAtttachmentInfos(List<LocalFileInfo> atttachmenInfos) {
        this.atttachmentInfos = atttachmenInfos;
    }


    public void setErrorRate(String errorRate) {
        this.errorRate = errorRate;
    }

    public void setHomeworkTitle(String homeworkTitle) {
        this.homeworkTitle = homeworkTitle;
    }

    public void setHomeworkType(int homeworkType) {
        this.homeworkType = homeworkType;
    }


    public void setParams(Map<String, String> params) {
        this.params = params;
    }
}
