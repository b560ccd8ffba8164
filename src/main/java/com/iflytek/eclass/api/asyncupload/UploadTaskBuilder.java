/*
 * Collects the files and settings for one upload batch and packs them into an Intent that starts
 * AsyncUploadService. Each add method combines the host, params and context id of an UploadInfo
 * with the user id, file type and path into a MultiPartUploadFile, appends it, and bumps
 * fileCount. fillIntent writes the extras the upload task constructors read back.
 * startUploadService builds the intent, fills it and starts the service.
 */
package com.iflytek.eclass.api.asyncupload;

import android.content.Context;
import android.content.Intent;

import com.iflytek.eclass.models.upload.UploadFailInfoBO;
import com.iflytek.eclass.models.upload.UploadInfo;

import java.util.ArrayList;

public class UploadTaskBuilder {
    private final Context context;
    private final int taskId;
    private final String userId;
    private final int fileType;
    private int fileCount = 0;
    /**
     * Defaults to tweet uploads and is written into the intent as "uploadfrom".
     */
    private int uploadFrom = UploadFailInfoBO.UPLOAD_FROM_TWEET;
    private UploadNotificationConfig uploadNotificationConfig;
    private final ArrayList<MultiPartUploadFile> files;
    public UploadTaskBuilder(Context context,int fileType,String userId,int taskId) {
        this.context = context;
        this.fileType = fileType;
        this.userId = userId;
        this.taskId = taskId;
        files = new ArrayList<MultiPartUploadFile>();
    }
    public int getUploadFrom() {
        return uploadFrom;
    }

    /**
     * Sets the file's index explicitly, so the tasks use it instead of deriving progress - 1. The
     * last constructor argument is 1 here, whereas addFileWithType passes its type.
     */
    public MultiPartUploadFile addFile(int index,String filePath,UploadInfo uploadInfo) {
        MultiPartUploadFile uploadFile =
                new MultiPartUploadFile(uploadInfo.getHost(), uploadInfo.getParams(),uploadInfo.getContextId(),userId,fileType,filePath,1);
        uploadFile.setIndex(index);
        files.add(uploadFile);
        this.fileCount++;
        return uploadFile;
    }

    public MultiPartUploadFile addFileWithType(int index,String filePath,UploadInfo uploadInfo,int type){
        MultiPartUploadFile uploadFile =
                new MultiPartUploadFile(uploadInfo.getHost(), uploadInfo.getParams(),uploadInfo.getContextId(),userId,fileType,filePath,type);
        uploadFile.setIndex(index);
        files.add(uploadFile);
        this.fileCount++;
        return uploadFile;
    }

    public void setUploadFrom(int uploadFrom) {
        this.uploadFrom = uploadFrom;
    }

    /**
     * 如果要自定义通知，就调用这个方法
     * */
    public void setNotificationConfig(int iconResourceID, String title,
                                      String message, String errorMessage, String completedMessage, boolean clearOnAction) {
        this.uploadNotificationConfig =
                new UploadNotificationConfig(iconResourceID, title, message, errorMessage, completedMessage, clearOnAction);
    }

    /**
     * Writes the file list under "files" and two ints under "id" and "filetype", plus the upload
     * source and the notification config. The config stays null unless setNotificationConfig was
     * called.
     */
    public void fillIntent(Intent intent){
        intent.setAction(AsyncUploadService.getUploadAction());
        intent.putExtra("id", fileType);
        intent.putExtra("uploadfrom", getUploadFrom());
        intent.putExtra("filetype", taskId);
        intent.putParcelableArrayListExtra("files", getFiles());
        intent.putExtra("notificationConfig", getNotificationConfig());
    }
    /**
     * Unlike the other add methods, this makes no setIndex call and passes partIndex as the last
     * constructor argument. The file is appended and counted the same way.
     */
    public void addPendingFile(String filePath,UploadInfo uploadInfo, int partIndex) {
        MultiPartUploadFile file = new MultiPartUploadFile(uploadInfo.getHost(), uploadInfo.getParams(),uploadInfo.getContextId(),userId,
                fileType, filePath,partIndex);
        files.add(file);
        fileCount++;
    }

    public int getFileCount() {
        return fileCount;
    }

    /**
     * uploadNotificationConfig is set only by setNotificationConfig, so that must run first or
     * this call fails on null.
     */
    public final void applyNotificationConfig(Intent intent) {
        uploadNotificationConfig.addToIntent(intent);
    }

    /**
     * fileCount is a separate counter, so calling this makes it differ from the size of files.
     */
    public void incrementFileCount() {
        fileCount++;
    }

    protected ArrayList<MultiPartUploadFile> getFiles() {
        return files;
    }

    protected UploadNotificationConfig getNotificationConfig() {
        return uploadNotificationConfig;
    }

    /**
     * 开启上传
     */
    public void startUploadService(){
        // fillIntent already sets the same action. The service is started with the builder's
        // context.
        Intent usService = new Intent(context, AsyncUploadService.class);
        fillIntent(usService);
        usService.setAction(AsyncUploadService.getUploadAction());
        context.startService(usService);
    }


}
