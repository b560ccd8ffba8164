/*
 * Holds one tweet upload task as a row of the tweet table, handled by TweetInfoDao. params and
 * account live only in encrypted form: setParams and setAccount encrypt through AesUtils, and
 * getParams and getAccount decrypt on every call. UploadDbManager looks rows up by tweetId,
 * updates the status, and deletes the row once the task has no fail records left.
 */
package com.iflytek.eclass.db.upload;

import com.iflytek.eclass.utilities.AesUtils;

public class TweetInfo {

    private Long id;
    private String encryptedParams;
    private String encryptedAccount;

    /**
     * Lookup key for UploadDbManager.findTweetInfo. The task's fail records use the same number,
     * and saveTweetInfo replaces any row already holding it.
     */
    private int tweetId;
    private int fileType;
    /**
     * findTweetInfos keeps status 2 only while the upload service still holds the task, and status
     * 3 only while fail records remain. completeRecord sets 3.
     */
    private int status;
    private int progress;
    private long createTime;

    public TweetInfo() {
    }

    public TweetInfo(Long id) {
        this.id = id;
    }

    public TweetInfo(Long id, String encryptedParams,
            String encryptedAccount, int tweetId, int fileType, int status,
            int progress, long createTime) {
        this.id = id;
        this.encryptedParams = encryptedParams;
        this.encryptedAccount = encryptedAccount;
        this.tweetId = tweetId;
        this.fileType = fileType;
        this.status = status;
        this.progress = progress;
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
     * Expects JSON whose "content" value is URL-encoded, which convertTweetInfo decodes when
     * building the list model.
     */
    public void setParams(String params) {
        this.setEncryptedParams(AesUtils.encrypt(params));
    }

    public String getParams() {
        return AesUtils.decrypt(this.getEncryptedParams());
    }

    public void setAccount(String account) {
        this.setEncryptedAccount(AesUtils.encrypt(account));
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAccount() {
        return AesUtils.decrypt(this.getEncryptedAccount());
    }

    public void setEncryptedAccount(String encryptedAccount) {
        this.encryptedAccount = encryptedAccount;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getEncryptedAccount() {
        return encryptedAccount;
    }

    public void setTweetId(int tweetId) {
        this.tweetId = tweetId;
    }

    public int getTweetId() {
        return tweetId;
    }

    public int getFileType() {
        return fileType;
    }

    public int getStatus() {
        return status;
    }

    public int getProgress() {
        return progress;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * The request params as JSON, e.g. with "content" and "attachInfo".
     */
    public String getJsonData() {
        return getParams();
    }

    /**
     * This and getUploadStatus both return the same status field.
     */
    public int getUploadState() {
        return getStatus();
    }

    public int getUploadStatus() {
        return getStatus();
    }
}
