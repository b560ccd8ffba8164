/*
 * Singleton that sends a homework commit and, when files are attached, registers their attach
 * infos first and then starts the background file upload. Each commit call stores its arguments in
 * fields inherited from UploadTaskBase. With files, submitPending's reply goes through
 * CommitResponseCallback to handleCommitResponse, which reads those same fields; without files,
 * the form is posted directly. commitPendingUploads retries a failed upload from database records
 * and hands the reply to ContextIdUpdateCallback. Because the fields are shared, a new commit
 * started before a reply arrives changes the state that reply is built with.
 */
package com.iflytek.eclass.api.asyncupload;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.iflytek.eclass.adapters.UploadFailAdapter;
import com.iflytek.eclass.api.okhttp.HttpClient;
import com.iflytek.eclass.api.okhttp.callback.ResponseCallback;
import com.iflytek.eclass.api.okhttp.request.OkHttpRequest;
import com.iflytek.eclass.common.ApiUrls;
import com.iflytek.eclass.db.upload.HomeworkInfo;
import com.iflytek.eclass.db.upload.UploadDbManager;
import com.iflytek.eclass.db.upload.UploadFailInfo;
import com.iflytek.eclass.models.FeedAttachmentModel;
import com.iflytek.eclass.models.requestModel.AttachInfoModel;
import com.iflytek.eclass.models.requestModel.RequestCommitModel;
import com.iflytek.eclass.models.upload.HomeworkInfoBO;
import com.iflytek.eclass.models.upload.HomeworkUploadInfoBO;
import com.iflytek.eclass.models.upload.LocalFileInfo;
import com.iflytek.eclass.models.upload.UploadFileInfos;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.FileUtil;
import com.iflytek.eclass.utilities.LogUtil;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeworkCommitUploader extends HomeworkCommitBase {
    private static final String TAG = "HomeworkCommitAsyncImple";
    private static HomeworkCommitUploader instance;
    /** 进入该类的模式标志;这个字段可能会经常修改。 */
    public int commitMode = MODE_SUBMIT;

    /**
     * Default callback for startCommit and startCommitWithFiles; it only logs the response or
     * prints the error.
     */
    private ResponseCallback<String> logCallback = new LoggingCallback(this);




    private HomeworkCommitUploader(Context ctx) {
        // The application object, not ctx, supplies the token, the current user and database
        // access.
        this.app = EClassApplication.getApplication();
        context = ctx;
    }

    /**
     * Only the first call's ctx is kept; later calls return the same instance with that context.
     */
    public static HomeworkCommitUploader getInstance(Context ctx) {
        if(instance == null){
            synchronized (HomeworkCommitUploader.class){
                LogUtil.error(TAG, "create a new homeworkcommit instance");
                instance = new HomeworkCommitUploader(ctx);
            }
        }
        return instance;
    }

    /** 内部的用户处理一次提交的相应结果。(缩小类的作用域) */
    final void handleCommitResponse(String result, final ResponseCallback<String> resultCb) {

        Gson gson = new Gson();
        HomeworkUploadInfoBO homeworkUploadInfoBO = gson.fromJson(result, HomeworkUploadInfoBO.class);
        // A missing body, a nonzero statusCode or an empty result each count as failure: onError
        // gets both arguments null and no upload starts.
        if (homeworkUploadInfoBO == null || homeworkUploadInfoBO.getStatusCode() != 0 || homeworkUploadInfoBO.getResult() == null || homeworkUploadInfoBO.getResult().size() == 0) {
            resultCb.onError(null, null);
            return;
        }

        List<LocalFileInfo> localFilesInfos = new ArrayList<>();
        // files is non-null here when reached through commitWithFilesAndTag, since submitPending
        // runs only when hasFiles() is true.
        for (File file : files) {
            LocalFileInfo localFilesInfo = new LocalFileInfo(file.getName(), file.getAbsolutePath());
            localFilesInfos.add(localFilesInfo);
        }

        List<UploadFileInfos> uploadFileInfos = new ArrayList<>();
        // Result i is matched with attachInfos entry i, so attachInfos must already be set, as
        // commitWithAttachments does, and hold at least as many entries as the result.
        for (int i = 0; i < homeworkUploadInfoBO.getResult().size(); i++) {
            String fileName = attachInfos.get(i).getFileName();
            UploadFileInfos uploadFileInfo = new UploadFileInfos();
            uploadFileInfo.setFileName(fileName);
            uploadFileInfo.setBeforeInfo(homeworkUploadInfoBO.getResult().get(i));
            uploadFileInfos.add(uploadFileInfo);
        }

        // Snapshot of the stored commit state, including maxUploadCount, commitMode, contextId and
        // the form params, that the background upload works from.
        HomeworkInfoBO uploadInfoBO = new HomeworkInfoBO(uploadFileInfos, localFilesInfos, maxUploadCount, commitMode, contextId, requestParams, feedAttachments, description);
        apiClient.startHomeworkUpload(context, uploadInfoBO);
        // Success is reported with an empty string once the upload is started, not when the files
        // finish.
        resultCb.onResponse("");
    }

    @Override
    public HomeworkUploadInfoBO uploadAttachInfos(String attachInfoJsonList) throws IOException {
        // Blocking variant: the attach info JSON travels in a header along with the user id, and
        // the parsed reply is returned to the caller.
        String url = ApiUrls.HOMEWORK_UPLOAD_BEFORE_ALT_URL + "&access_token=" + app.getToken();

        OkHttpRequest.Builder builder =
                new OkHttpRequest.Builder().setUrl(url)
                        .addHeader("userId", app.getCurrentUser().getUserId())
                        .addHeader("attachInfoList", attachInfoJsonList);
        LogUtil.error("yhhomework", attachInfoJsonList);
        return builder.executeBody(HomeworkUploadInfoBO.class);
    }


    @Override
    public void postAttachInfoList(String attachInfoJsonList, final ResponseCallback<?> cb) {
        String url = ApiUrls.HOMEWORK_UPLOAD_BEFORE_ALT_URL + "&access_token=" + app.getToken();
        // Same request as uploadAttachInfos, but enqueued, with cb receiving the body.
        new OkHttpRequest.Builder().setUrl(url)
                .addHeader("userId", app.getCurrentUser().getUserId())
                .addHeader("attachInfoList", attachInfoJsonList).enqueueBody(cb);
    }

    @Override
    public void postCommitForm(Map<String, String> params, final ResponseCallback<String> cb) {
        String url;
        // Example: commitMode 2 posts to COMMIT_URL_WITH_TOKEN, while 1, 3 or any other value
        // posts to COMMIT_URL plus the current token.
        switch (commitMode) {
            case MODE_DRAFT:{
                url = COMMIT_URL_WITH_TOKEN;
                break;
            }
            case MODE_SUBMIT:
                default:
            {
                url = COMMIT_URL + "&access_token=" + app.getToken();
                break;
            }

        }
        // The tag stored by the last commit lets cancelRequest abort this post; every entry point
        // in this class sets a non-null tag unless the caller of startCommitWithTag passes null.
        if (tag != null) {
            new OkHttpRequest.Builder().setUrl(url).setHeaders(params).setTag(tag).enqueueUpload(cb);
        } else {
            new OkHttpRequest.Builder().setUrl(url).setHeaders(params).enqueueUpload(cb);
        }
    }

    /**
     * 上传失败后，再次上传
     * @param context 上下文对象
     * @param uploadInfo 要上传的项对象
     * @param resultListener 上传结果监听
     */
    public void commitPendingUploads(final Context context, final HomeworkInfo uploadInfo, final UploadFailAdapter.UploadResultListener resultListener) {

        // Failure rows are looked up by the homework id and account of the record being retried.
        List<UploadFailInfo> uploadRecords = UploadDbManager.getInstance(app).queryFailInfos(uploadInfo.getHomeworkId(), uploadInfo.getAccount());
        // 遍历所有的文件是否存在
        boolean isSourceMiss = false;

        // The loop stops at the first record whose file path is gone, so one missing file fails
        // the whole retry.
        for (UploadFailInfo uploadInfo1 : uploadRecords) {
            if (!FileUtil.isFileExist(uploadInfo1.getMimeType()) && !FileUtil.isFileExist(uploadInfo1.getMimeType())) {
                isSourceMiss = true;
                break;
            }
        }

        if (isSourceMiss) {
            Toast.makeText(context, "重传文件不存在,重传失败", Toast.LENGTH_LONG)
                    .show();
            resultListener.onUploadResult(UploadHandler.ERROR_FILE_MISSING);
            return;
        }

        Gson gson = new Gson();
        Type type = new MapTypeToken(this).getType();
        // The saved params are the JSON of the original form map.
        Map<String, String> requestParams = gson.fromJson(uploadInfo.getParams(), type);
        RequestCommitModel requestCommit = new RequestCommitModel();

        if (requestParams.containsKey(KEY_COMMIT_MODEL)) {
            String unUrlContentStr = "";
            try {
                // On an encoding error the text stays empty and the stack trace is printed.
                unUrlContentStr = URLDecoder.decode(requestParams.get(KEY_COMMIT_MODEL), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            requestCommit = gson.fromJson(unUrlContentStr, RequestCommitModel.class);
        }

        List<AttachInfoModel> attachInfoLists = new ArrayList<>();

        int index = 0;
        // Positions are written into the attach infos so they can be compared with each failure
        // record's part index.
        for (AttachInfoModel attachInfoModel: requestCommit.getAttachInfoList()) {
            attachInfoModel.setIndex(index);
            index++;
        }

        for (UploadFailInfo uploadInfo1 : uploadRecords) {
            for (AttachInfoModel attachInfoModel: requestCommit.getAttachInfoList()) {
                // A record matches by file name and position. For example, a record for
                // /sdcard/a.jpg with part index 1 picks the attach info named a.jpg at position 1,
                // but not one named a.jpg at position 0.
                if (new File(uploadInfo1.getMimeType()).getName().equals(attachInfoModel.getFileName()) && uploadInfo1.getPartIndex() == attachInfoModel.getIndex()) {
                    attachInfoLists.add(attachInfoModel);
                }
            }
        }

        // With no matching attach info, no new context ids are requested: the upload restarts at
        // once with null file lists and 0 is reported.
        if (attachInfoLists.isEmpty()) {
            apiClient.restartHomeworkUpload(context, null, null, uploadInfo, uploadRecords);
            resultListener.onUploadResult(0);
        } else {
            // The matched attach infos are posted again, and the callback swaps in the returned
            // context ids before restarting.
            postAttachInfoList(gson.toJson(attachInfoLists), new ContextIdUpdateCallback(this,resultListener,gson,uploadRecords,uploadInfo,attachInfoLists, context));
        }

    }
    @Override
    public void submitPending(final ResponseCallback<String> resultCb) {
        // payload, set by the last commitWithFilesAndTag call, is sent as the attachInfoList
        // header.
        postAttachInfoList(payload, new CommitResponseCallback(this, resultCb));
    }

    @Override
    public void cancelRequest(Object tag) {
        // Aborts every request on the shared HttpClient that carries this tag.
        HttpClient.getInstance().cancelTag(tag);
    }




    public List<HomeworkInfo> getCommitRecords() {
        // Records are read for the signed-in user only.
        return UploadDbManager.getInstance(context).findHomeworkInfos(app.getCurrentUser().getUserId());
    }

    @Override
    protected boolean hasRequestParams() {
        return !(requestParams == null || requestParams.size() == 0);
    }


    @Override
    protected boolean hasFiles() {
        return !(files == null || files.size() == 0);
    }


    @Override
    public boolean startCommit(Map<String, String> params,  int commitMode) {
        // No files and an imageCount of -1 send this down the form-post path; the contextId field
        // left by the previous commit, or the default -1, is passed on.
        return commitWithFilesAndTag(params,null,null,-1,new Object(),logCallback,commitMode,contextId,"");
    }
    @Override
    public boolean startCommitWithTitle(Map<String,String> params,ResponseCallback<String> resultCb, int commitMode, String description){
        return commitWithFilesAndTag(params,null,null,-1,new Object(),resultCb,commitMode,contextId,description);
    }

    @Override
    public boolean startCommitWithTag(Map<String,String> params,
                                      ResponseCallback<String> resultCb,
                                      Object tag,
                                      int commitMode,
                                      String description) {
        // Same as startCommitWithTitle, but with the caller's tag, so the form post can be
        // cancelled through cancelRequest.
        return commitWithFilesAndTag(params,null,null,-1,tag,resultCb,commitMode,contextId,description);
    }





    @Override
    public boolean startCommitWithFiles(Map<String, String> params,
                                        List<File> files,
                                        String payload,
                                        int imageCount,
                                        int commitMode) {
        // With the log-only callback, the caller receives no result for this commit.
        return commitWithFilesAndTag(params,files,payload,imageCount,new Object(),logCallback,commitMode,contextId,"");
    }

    /**
     * 包括所有的细节的提交方法
     * @param params 表单
     * @param files 发送的文件
     * @param payload 相当于一个payload
     * @param imageCount 最大上传数目。
     * @param tag 请求的 tag
     * @param resultCb
     * @param commitMode 提交模式，决定提交的地址。
     * @param contextId 上传记录的 contextId
     * @param description 相当于topic的参数了。
     * @return true 表明表单信息不为空 并且已经将该请求投入到了一个队列中去了。
     */
    @Override
    public boolean commitWithFilesAndTag(Map<String, String> params, List<File> files, String payload, int imageCount, Object tag, ResponseCallback<String> resultCb, int commitMode, String contextId, String description) {
        // Every field is overwritten before the params check, so even a call that returns false
        // replaces the previous commit's state.
        this.requestParams = params;
        this.files = files;
        this.maxUploadCount = imageCount;
        this.tag = tag;
        this.commitMode = commitMode;
        this.payload = payload;
        this.contextId = contextId;
        this.description = description;
        // Null or empty params stop here, with no request and no callback.
        if (!hasRequestParams()) {
            return false;
        }
        // With files, attach infos are registered first and the form is not posted here;
        // handleCommitResponse passes requestParams on to the background upload.
        if (hasFiles()) {
            submitPending(resultCb);
        } else {
            postCommitForm(requestParams, resultCb);
        }
        return true;

    }

    @Override
    public boolean commitWithAttachments(Map<String, String> params, List<File> files,
                                         List<AttachInfoModel> attachInfos,    List<FeedAttachmentModel> feedAttachments,
                                         String payload, int imageCount,
                                         ResponseCallback<String> resultCb, int commitMode,
                                         String contextId, String description) {
        // 初始化信息
        this.attachInfos = attachInfos;
        // Only this path sets attachInfos and feedAttachments; the other entry points leave
        // earlier values in place for handleCommitResponse to read.
        this.feedAttachments = feedAttachments;

        // 执行上传动作。
        Object tag = new Object();

        // A fresh tag is made on each call and never returned, so the caller cannot cancel this
        // commit through cancelRequest.
        return commitWithFilesAndTag(params, files,
                payload, imageCount, tag, resultCb, commitMode, contextId, description);
    }

}
