/*
 * A local file waiting for upload, given as a name and an absolute path that are set once in the
 * constructor. No setters change them afterwards.
 */
package com.iflytek.eclass.models.upload;

import java.io.Serializable;

/**
 * 本地待上传文件: 文件名和绝对路径
 */
public class LocalFileInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String fileName;
    private String fileAbsolutePath;

    public LocalFileInfo(String fileName, String fileAbsolutePath) {
        this.fileName = fileName;
        this.fileAbsolutePath = fileAbsolutePath;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileAbsolutePath() {
        return fileAbsolutePath;
    }

}
