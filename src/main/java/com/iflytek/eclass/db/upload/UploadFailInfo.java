/*
 * Records one file part of a tweet or homework upload that has not been sent yet, as a row of the
 * fail table behind UploadFailInfoDao. UploadDbManager.saveFailedFile adds one per part,
 * deleteFailInfos removes it once that part is sent, and countFailInfos on the task id tells
 * whether the task is complete. Text fields are stored only in encrypted form: plain setters
 * encrypt through AesUtils, and plain getters decrypt on each call.
 */
package com.iflytek.eclass.db.upload;

import com.iflytek.eclass.utilities.AesUtils;

/**
 * 发布失败上传记录
 */
public class UploadFailInfo {

    private Long id;
    /**
     * saveFailedFile stores the file's description here.
     */
    private String encryptedContent;
    /**
     * saveFailedFile stores the upload file's key here.
     */
    private String encryptedFileName;
    /**
     * Holds the file's upload params. updateUploadFile rewrites it.
     */
    private String encryptedUrl;


    /**
     * Homework parts use this field too, holding the homework id, because both kinds share this
     * table.
     */
    private int tweetId; // 关联的任务id
    /**
     * deleteFailInfos matches on this together with the task id to remove one sent part.
     */
    private int partIndex; // 文件索引
    /**
     * saveFailedFile stores its tryTimes argument here.
     */
    private int status; // 重试次数
    /**
     * Written through setMimeType, so it is encrypted like the other text fields.
     */
    private String encryptedMimeType; // 路径
    private long createTime;


    public UploadFailInfo() {
    }

    public UploadFailInfo(Long id) {
        this.id = id;
    }

    public UploadFailInfo(Long id, String encryptedContent,
            String encryptedFileName, String encryptedUrl, int tweetId,
                          int partIndex, int status, String encryptedMimeType, long createTime) {
        this.id = id;
        this.encryptedContent = encryptedContent;
        this.encryptedFileName = encryptedFileName;
        this.encryptedUrl = encryptedUrl;
        this.tweetId = tweetId;
        this.partIndex = partIndex;
        this.status = status;
        this.encryptedMimeType = encryptedMimeType;
        this.createTime = createTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setEncryptedContent(String encryptedContent) {
        this.encryptedContent = encryptedContent;
    }

    public String getEncryptedContent() {
        return encryptedContent;
    }

    public void setEncryptedFileName(String encryptedFileName) {
        this.encryptedFileName = encryptedFileName;
    }

    public void setPartIndex(int partIndex) {
        this.partIndex = partIndex;
    }

    public String getEncryptedFileName() {
        return encryptedFileName;
    }

    public void setFileName(String fileName) {
        this.setEncryptedFileName(AesUtils.encrypt(fileName));
    }

    public String getFileName() {
        return AesUtils.decrypt(this.getEncryptedFileName());
    }

    public void setEncryptedUrl(String encryptedUrl) {
        this.encryptedUrl = encryptedUrl;
    }

    public String getEncryptedUrl() {
        return encryptedUrl;
    }

    public void setUrl(String url) {
        this.setEncryptedUrl(AesUtils.encrypt(url));
    }

    public String getUrl() {
        return AesUtils.decrypt(this.getEncryptedUrl());
    }

    public void setMimeType(String mimeType) {
        this.setEncryptedMimeType(AesUtils.encrypt(mimeType));
    }

    public int getTweetId() {
        return tweetId;
    }

    public void setEncryptedMimeType(String encryptedMimeType) {
        this.encryptedMimeType = encryptedMimeType;
    }

    public int getPartIndex() {
        return partIndex;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMimeType() {
        return AesUtils.decrypt(this.getEncryptedMimeType());
    }

    public String getEncryptedMimeType() {
        return encryptedMimeType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setContent(String content) {
        this.setEncryptedContent(AesUtils.encrypt(content));
    }

    public String getContent() {
        return AesUtils.decrypt(this.getEncryptedContent());
    }

    public void setTweetId(int tweetId) {
        this.tweetId = tweetId;
    }
}
