/*
 * A Serializable carrier of a download's task id, source URL and target file path; DownloadService
 * receives it as the EXTRA_TASK_MODEL intent extra through getSerializable and builds a
 * DownloadTask from its three fields.
 */
package com.iflytek.eclass.mvc.download;

import java.io.Serializable;

public class DownloadTaskModel implements Serializable
{

    private int taskId;
    
    private String url;

    private String filePath;

    public DownloadTaskModel()
    {
    }

    public DownloadTaskModel(int taskId, String url, String filePath)
    {
        this.taskId = taskId;
        this.url = url;
        this.filePath = filePath;
    }

    public int getTaskId()
    {
        return taskId;
    }

    public void setTaskId(int taskId)
    {
        this.taskId = taskId;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public String getUrl()
    {
        return url;
    }

    public void setFilePath(String filePath)
    {
        this.filePath = filePath;
    }

    public String getFilePath()
    {
        return filePath;
    }
}
