/*
 * Holds one homework upload task as a row of the homework table, read and written through
 * HomeworkInfoDao. Text fields are kept only in encrypted form. Each plain setter, such as
 * setTitle, passes its value through AesUtils.encrypt into the matching encrypted field, and each
 * plain getter decrypts that field on every call, so the DAO only ever sees the encrypted strings.
 * UploadDbManager finds rows by homeworkId, changes status, retryCount and errorCode, and reads
 * params back as JSON. getTopic and getAttachInfo return the decrypted description and path.
 */
package com.iflytek.eclass.db.upload;

import com.iflytek.eclass.utilities.AesUtils;

public class HomeworkInfo {

    /**
     * The row's primary key, which UploadDbManager passes to deleteByKey when it removes the
     * homework.
     */
    private Long id;
    private String encryptedParams;
    private String encryptedTitle;
    private String encryptedAccount;

    /**
     * Lookup key for UploadDbManager.findHomeworkInfo. The upload fail records of this homework
     * carry the same number as their task id, and saveHomeworkInfo replaces any row that already
     * has this value.
     */
    private int homeworkId;
    private int fileType;
    private int progress;
    private String encryptedPath;
    /**
     * findHomeworkInfos returns only rows with status 2 or 3. completeHomework sets 3 while unsent
     * parts remain.
     */
    private int status;
    private int retryCount; // 重试次数
    private String encryptedDescription;
    private String encryptedExtra;

    private long createTime;
    /**
     * Status code of a refused commit (e.g. -4030), 0 when none. Set with status 3 by
     * UploadDbManager.updateHomeworkStatusWithCode.
     */
    private int errorCode;

    public HomeworkInfo() {
    }

    public HomeworkInfo(Long id) {
        this.id = id;
    }

    /**
     * errorCode is not a parameter here, so a row built this way starts with errorCode 0.
     */
    public HomeworkInfo(Long id, String encryptedParams, String encryptedTitle,
            String encryptedAccount, int homeworkId, int fileType,
            int progress, String encryptedPath, int status,
            int retryCount, String encryptedDescription,
                        String encryptedExtra, long createTime) {
        this.id = id;
        this.encryptedParams = encryptedParams;
        this.encryptedTitle = encryptedTitle;
        this.encryptedAccount = encryptedAccount;
        this.homeworkId = homeworkId;
        this.fileType = fileType;
        this.progress = progress;
        this.encryptedPath = encryptedPath;
        this.status = status;
        this.retryCount = retryCount;
        this.encryptedDescription = encryptedDescription;
        this.encryptedExtra = encryptedExtra;
        this.createTime = createTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setEncryptedParams(String encryptedParams) {
        this.encryptedParams = encryptedParams;
    }

    public String getEncryptedParams() {
        return encryptedParams;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    /**
     * params is JSON of string values. UploadDbManager.convertHomeworkInfo reads an optional
     * URL-encoded "commitModel" entry from it.
     */
    public void setParams(String params) {
        this.setEncryptedParams(AesUtils.encrypt(params));
    }

    public String getParams() {
        return AesUtils.decrypt(this.getEncryptedParams());
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setTitle(String title) {
        this.setEncryptedTitle(AesUtils.encrypt(title));
    }

    public String getEncryptedTitle() {
        return encryptedTitle;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setEncryptedTitle(String encryptedTitle) {
        this.encryptedTitle = encryptedTitle;
    }

    public String getTitle() {
        return AesUtils.decrypt(this.getEncryptedTitle());
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setAccount(String account) {
        this.setEncryptedAccount(AesUtils.encrypt(account));
    }

    public String getEncryptedAccount() {
        return encryptedAccount;
    }

    public void setEncryptedAccount(String encryptedAccount) {
        this.encryptedAccount = encryptedAccount;
    }

    public String getAccount() {
        return AesUtils.decrypt(this.getEncryptedAccount());
    }

    public void setPath(String path) {
        this.setEncryptedPath(AesUtils.encrypt(path));
    }

    public int getHomeworkId() {
        return homeworkId;
    }

    public void setEncryptedPath(String encryptedPath) {
        this.encryptedPath = encryptedPath;
    }

    public void setHomeworkId(int homeworkId) {
        this.homeworkId = homeworkId;
    }

    public int getFileType() {
        return fileType;
    }

    public void setDescription(String description) {
        this.setEncryptedDescription(AesUtils.encrypt(description));
    }

    public int getProgress() {
        return progress;
    }

    public void setEncryptedDescription(String encryptedDescription) {
        this.encryptedDescription = encryptedDescription;
    }

    /**
     * Decrypts on every call. getAttachInfo returns this same value.
     */
    public String getPath() {
        return AesUtils.decrypt(this.getEncryptedPath());
    }

    public void setEncryptedExtra(String encryptedExtra) {
        this.encryptedExtra = encryptedExtra;
    }

    public String getEncryptedPath() {
        return encryptedPath;
    }

    public int getStatus() {
        return status;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getDescription() {
        return AesUtils.decrypt(this.getEncryptedDescription());
    }

    public String getEncryptedDescription() {
        return encryptedDescription;
    }

    public String getEncryptedExtra() {
        return encryptedExtra;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * The homework title, kept in the description.
     */
    public String getTopic() {
        return getDescription();
    }

    /**
     * The attachments as JSON (a list of FeedAttachmentModel), kept in the path.
     */
    public String getAttachInfo() {
        return getPath();
    }

}
