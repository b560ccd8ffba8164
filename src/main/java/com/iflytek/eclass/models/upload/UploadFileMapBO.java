/*
 * A file to upload again, held as a name and a local path. Both are null until their setters run.
 */
package com.iflytek.eclass.models.upload;

/**
 * 重传文件: 文件名和本地路径
 */
public class UploadFileMapBO {

    private String fileName;
    private String filePath;

    public String getFilePath() {
        return filePath;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

}
