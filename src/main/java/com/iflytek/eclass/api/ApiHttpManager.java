/*
 * Singleton front for the app's network calls: posting tweets and homework info, parsing post
 * responses, starting chunked attachment uploads, retrying failed parts and downloading audio.
 * Upload flows save a TweetInfo or HomeworkInfo record through UploadDbManager, pair server-issued
 * upload slots (UploadFileInfos) with local files by file name, add them to an UploadTaskBuilder
 * and then start its upload service. A retry asks the server for a fresh slot per failed part
 * through UploadInfoResponseHandler, and UploadCallbackImpl starts the service once every part has
 * answered. Several entry points first call isNetworkUnavailable and return without doing anything
 * when offline.
 */
package com.iflytek.eclass.api;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.iflytek.eclass.AppUtils;
import com.iflytek.eclass.FilePaths;
import com.iflytek.eclass.R;
import com.iflytek.eclass.api.asyncupload.MultiPartUploadFile;
import com.iflytek.eclass.api.asyncupload.UploadHandler;
import com.iflytek.eclass.api.asyncupload.UploadTaskBuilder;
import com.iflytek.eclass.api.okhttp.callback.ResponseCallback;
import com.iflytek.eclass.api.okhttp.request.OkHttpRequest;
import com.iflytek.eclass.common.ApiUrls;
import com.iflytek.eclass.callback.UrlCallback;
import com.iflytek.eclass.db.upload.HomeworkInfo;
import com.iflytek.eclass.db.upload.TweetInfo;
import com.iflytek.eclass.db.upload.UploadDbManager;
import com.iflytek.eclass.db.upload.UploadFailInfo;
import com.iflytek.eclass.models.Tweet;
import com.iflytek.eclass.models.upload.HomeworkInfoBO;
import com.iflytek.eclass.models.upload.LocalFileInfo;
import com.iflytek.eclass.models.upload.UploadFailInfoBO;
import com.iflytek.eclass.models.upload.UploadFileInfos;
import com.iflytek.eclass.models.upload.UploadFileMapBO;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.AsyncHttpWrapper;
import com.iflytek.eclass.utilities.FileUtil;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.utilities.NetworkUtil;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiHttpManager {

    static final String TAG = "ApiHttpManager";

    /**
     * KEY_RESULT is read from the response JSON in parseResponse; KEY_ID, KEY_FILE_INFOS and
     * KEY_STATUS_ID are the keys of the map it returns; KEY_URL is written into postTweet's JSON.
     */
    public static final String KEY_RESULT = "result";
    public static final String KEY_URL = "url";
    public static final String KEY_ID = "id";
    public static final String KEY_STATUS_ID = "status_id";
    public static final String KEY_FILE_INFOS = "fileInfos";
    public static final String KEY_FEED_INFO = "feedInfo";

    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_FAILURE = 1;

    /**
     * Resolved once when the class loads; shown by retryTweet when there is no connection.
     */
    private final static String NO_NET_MESSAGE = AppUtils.getString2(R.string.info_nonet);
    /**
     * Created by the first getInstance call; all callers then share this one manager and its
     * lastDownloadUrl.
     */
    private static ApiHttpManager instance;

    /**
     * Told about each retried part: onFileUploaded when the part got a new upload slot, onStart
     * when the part was given up. Both give the implementation a chance to check whether all parts
     * have answered.
     */
    interface UploadCallback {
        public void onFileUploaded(MultiPartUploadFile file);

        public void onStart();
    }

    private EClassApplication app;
    private HttpRequestManager httpManager;
    String lastUploadUrl = "";
    /**
     * download returns at once when asked for a URL equal to this value; FileDownloadHandler
     * resets it to "" after it writes a file.
     */
    String lastDownloadUrl = "";

    private ApiHttpManager() {
        app = EClassApplication.getApplication();
        httpManager = HttpRequestManager.getInstance();
    }

    public static ApiHttpManager getInstance() {
        if (null == instance) {
            instance = new ApiHttpManager();
        }
        return instance;
    }

    /**
     * Requests a new upload slot for one failed part from ATTACH_REUPLOAD_URL, sending the part's
     * old details as HTTP headers. In UploadFailInfo, url holds the old context id, content holds
     * the user id and mimeType holds the local file path.
     */
    private void uploadFailedPart(final Context context,
                                  final UploadFailInfo oldFileInfo,
                                  final UploadTaskBuilder uploadTask, final UploadCallback callback) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("contextId", oldFileInfo.getUrl());
        headers.put("userId", oldFileInfo.getContent());
        // Only the file name, not the full path, goes into the header.
        File old = new File(oldFileInfo.getMimeType());
        headers.put("fileName", old.getName());
        headers.put("feedId", String.valueOf(oldFileInfo.getTweetId()));
        headers.put("index", String.valueOf(oldFileInfo.getPartIndex()));
        new com.iflytek.eclass.api.okhttp.request.OkHttpRequest.Builder()
                .setUrl(ApiUrls.ATTACH_REUPLOAD_URL)
                .setHeaders(headers)
                .enqueueBody(
                        new UploadInfoResponseHandler(this, uploadTask, callback,
                                oldFileInfo, context));
    }

    /**
     * Stores the homework locally before its upload starts. Several HomeworkInfo fields carry
     * other data than their names: title holds the attachment context ids, description the
     * homework title, encryptedExtra the error rate, progress the homework type and path the JSON
     * of the attachment details.
     */
    private void saveHomeworkRecord(
            Context context , HomeworkInfoBO homework, int localId) {
        String account = EClassApplication.getApplication().getCurrentUser()
                .getUserId();
        HomeworkInfo homeworkInfo = new HomeworkInfo();
        homeworkInfo.setAccount(account);
        String contextId = "";
        for (int i = 0; i < homework.getAttachmentUploadInfos().size(); i++) {
            contextId += homework.getAttachmentUploadInfos().get(i).getBeforeInfo()
                    .getContextId();
            // A comma goes only between entries: ids a, b, c give "a,b,c", one attachment gives no
            // comma, and an empty list leaves "".
            if (i + 1 < homework.getAttachmentUploadInfos().size()) {
                contextId += ",";
            }
        }
        homeworkInfo.setTitle(contextId);
        LogUtil.error("homework","contextId is " +contextId);
        homeworkInfo.setDescription(homework.getHomeworkTitle());
        homeworkInfo.setEncryptedExtra(homework.getErrorRate());
        homeworkInfo.setHomeworkId(localId);
        homeworkInfo.setProgress(homework.getHomeworkType());
        Gson gson = new Gson();
        String params = gson.toJson(homework.getParams());
        homeworkInfo.setParams(params);
        homeworkInfo.setCreateTime(System.currentTimeMillis());
        homeworkInfo.setFileType(homework.getAttachmentType());
        String attachmentDetailInfos = gson.toJson(homework
                .getAttachmentDetailInfos());
        homeworkInfo.setPath(attachmentDetailInfos);
        homeworkInfo.setRetryCount(0);
        UploadDbManager.getInstance(context).saveHomeworkInfo(homeworkInfo);
    }

    // 判断网络状况，网络不可用时返回true
    private boolean isNetworkUnavailable(Context context) {
        if (!(AsyncHttpWrapper.checkNetRequestCondition(context)) || (!NetworkUtil.isNetworkConnected())) {
            return true;
        }
        return false;
    }

    /**
     * Returns 0 once slot requests are sent, -1 with a toast when offline, and
     * UploadHandler.ERROR_FILE_MISSING when a part's local file is gone. With ERROR_FILE_MISSING,
     * the parts before it have already been requested.
     */
    public synchronized int retryTweet(Context context, int localId, String sendId) {

        // The TweetInfo saved by uploadFiles supplies the file type the rebuilt task needs.
        if (NetworkUtil.isNetworkConnected()) {
            UploadDbManager dbManager = UploadDbManager
                    .getInstance(context);
            TweetInfo state = dbManager.findTweetInfo(localId);
            UploadTaskBuilder uploadTask = new UploadTaskBuilder(context,
                    localId, sendId, state.getFileType());

            List<UploadFailInfo> failedFileInfos = dbManager.queryFailInfos(localId, sendId);
            uploadTask.setNotificationConfig(R.drawable.icon, "", "", "", "",
                    true);
            // With no failed parts recorded, the task's service is simply started again.
            if (failedFileInfos == null || failedFileInfos.size() == 0) {
                uploadTask.startUploadService();
                return 0;
            }
            // Each failed part gets its own slot request. Every callback shares the same
            // uploadTask and failedFileInfos list, so with 3 failed parts the service starts when
            // the task's file count reaches 3.
            for (UploadFailInfo oldFileInfo : failedFileInfos) {
                LogUtil.error("yhtest", "--1-- size = "
                        + failedFileInfos.size() + ";taskid = "
                        + oldFileInfo.getTweetId() + ";index = "
                        + oldFileInfo.getPartIndex() + ";contextid = "
                        + oldFileInfo.getUrl());
                // mimeType holds the part's local path; checking stops at the first missing file.
                if (!FileUtil.isFileExist(oldFileInfo.getMimeType())) {
                    Toast.makeText(app, "重传文件不存在,重传失败", Toast.LENGTH_LONG)
                            .show();
                    return UploadHandler.ERROR_FILE_MISSING;
                }
                uploadFailedPart(context, oldFileInfo, uploadTask,
                        new UploadCallbackImpl(this, context, uploadTask,
                                failedFileInfos, localId));
            }
            return 0;
        }
        ToastUtil.showErrorToast(context, NO_NET_MESSAGE);
        return -1;
    }

    /**
     * Sends params as request headers to url through OkHttp and returns a JSON string of the
     * params plus the url and the files' absolute paths joined by ";". Files /a.jpg and /b.jpg
     * give "files":"/a.jpg;/b.jpg". The files themselves are not sent by this request. When
     * offline, responseHandler.onError(null, null) is called at once on the calling thread, and
     * the JSON is still returned.
     */
    public String postTweet(String url,
                                Map<String, String> params, List<File> files, ResponseCallback<String> responseHandler) {
        JSONObject jsonParams = new JSONObject();
        try {
            for (String key : params.keySet()) {
                jsonParams.put(key, params.get(key));
            }
            jsonParams.put(KEY_URL, url);
            int i = 0;
            String fileNames = "";
            for (File file : files) {
                fileNames += file.getAbsolutePath();
                i++;
                // The separator goes after every file except the last; an empty list gives "".
                if (i != files.size())
                    fileNames += ";";
            }
            jsonParams.put("files", fileNames);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        if (!isNetworkUnavailable(app)) {
            new OkHttpRequest.Builder().setUrl(url)
                    .setHeaders(params)
                    .enqueueBody(responseHandler);
            LogUtil.info(TAG, "sendGroupInfo url " + url
                    + ";params is " + new Gson().toJson(params));
        } else {
            responseHandler.onError(null, null);
        }
        return jsonParams.toString();
    }

    /**
     * Returns null for empty content. The id comes from result.feedInfo.id when feedInfo is
     * present, else result.id, which is 0 when absent. The status code is read through Gson into a
     * Tweet. If result is missing, the JSONException is caught and the map holds only the status
     * id.
     */
    public Map<String, Object> parseResponse(
            String content, List<File> uploadFiles) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        Map<String, Object> resultMap = new HashMap<String, Object>();
        List<UploadFileInfos> fileInfos = new ArrayList<UploadFileInfos>();
        Gson gson = new Gson();
        Tweet tweet = gson.fromJson(content, Tweet.class);
        try {
            JSONArray array;
            JSONObject json = new JSONObject(content);
            JSONObject result = json.getJSONObject(KEY_RESULT);
            if (result.has("feedInfo")) {
                JSONObject feed = result.getJSONObject("feedInfo");
                resultMap.put(KEY_ID, feed.getInt("id"));
            } else {
                resultMap.put(KEY_ID, result.optInt("id"));
            }
            array = result.optJSONArray(KEY_FILE_INFOS);
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    UploadFileInfos fileInfo = gson.fromJson(
                            array.get(i).toString(), UploadFileInfos.class);
                    fileInfos.add(fileInfo);
                }
            }
            resultMap.put(KEY_FILE_INFOS, fileInfos);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resultMap.put(KEY_STATUS_ID, tweet.statusCode);
        return resultMap;
    }

    /**
     * localId is the numeric value of params "homeworkId", or -1 when that key is absent; the same
     * id names both the saved record and the upload task.
     */
    public synchronized void startHomeworkUpload(Context context, HomeworkInfoBO homework) {
        int localId = -1;
        if (homework.getParams().containsKey("homeworkId"))
            localId = Integer.valueOf(homework.getParams().get("homeworkId"));
        // 本地暂时存作业信息
        saveHomeworkRecord(context, homework, localId);

        String sendId = EClassApplication.getApplication()
                .getCurrentUser().getUserId();

        UploadTaskBuilder uploadTask = new UploadTaskBuilder(
                context, localId, sendId,
                homework.getAttachmentType());
        // 上传文件
        for (UploadFileInfos upload : homework
                .getAttachmentUploadInfos()) {
            String fileName = upload.getFileName();
            // 获取完整本地文件信息
            for (int i = 0; i < homework.getAtttachmentInfos().size(); i++) {
                if (homework.getAtttachmentInfos().get(i)
                        .getFileName().equals(fileName)) {
                    uploadTask.addPendingFile(
                            homework.getAtttachmentInfos().get(i)
                                    .getFileAbsolutePath(),
                            upload.getBeforeInfo(), 0);
                    homework.getAtttachmentInfos().remove(i);
                    break;
                }
            }
        }
        uploadTask.setUploadFrom(UploadFailInfoBO.UPLOAD_FROM_HOMEWORK);
        uploadTask.setNotificationConfig(R.drawable.icon, "", "", "", "",
                true);
        uploadTask.startUploadService();
    }

    /**
     * Rebuilds the task by position: successfulInfos, fileList and failedFileInfos are read at the
     * same index, so entry i of each must describe the same part. failedFileInfos must have at
     * least as many entries as successfulInfos. When either of the first two lists is null or
     * empty, the service is still started with no files added.
     */
    public synchronized void restartHomeworkUpload(
            Context context, List<UploadFileInfos> successfulInfos,
            List<UploadFileMapBO> fileList,
            HomeworkInfo homeworkInfo, List<UploadFailInfo> failedFileInfos) {
        if (isNetworkUnavailable(context))
            return;
        String sendId = EClassApplication.getApplication()
                .getCurrentUser().getUserId();
        final UploadTaskBuilder uploadTask = new UploadTaskBuilder(
                context, homeworkInfo.getHomeworkId(), sendId,
                homeworkInfo.getFileType());

        if (successfulInfos != null && fileList != null
                && successfulInfos.size() > 0 && fileList.size() > 0) {
            for (int i = 0; i < successfulInfos.size(); i++) {
                UploadFileInfos oldUploadFileInfos = successfulInfos
                        .get(i);
                UploadFileMapBO oldUploadFileMapBO = fileList.get(i);

                MultiPartUploadFile uploadFile = uploadTask
                        .addFileWithType(
                                failedFileInfos.get(i).getPartIndex(),
                                oldUploadFileMapBO.getFilePath(),
                                oldUploadFileInfos.getBeforeInfo(), 1); // 重新上传状态
                // Each re-added part is written back to the upload table with its new state.
                UploadDbManager.getInstance(context)
                        .updateUploadFile(uploadFile);
            }
        }
        uploadTask.setUploadFrom(UploadFailInfoBO.UPLOAD_FROM_HOMEWORK);
        uploadTask.setNotificationConfig(R.drawable.icon, "", "", "", "",
                true);
        uploadTask.startUploadService();
    }

    /**
     * Saves a TweetInfo, with the title kept in its params field, and then pairs slots with local
     * files in the same way as startHomeworkUpload; entries of uploadInfos that were matched are
     * removed. When offline, nothing is saved or started.
     */
    public void uploadFiles(Context context, List<UploadFileInfos> fileInfos,
                            List<LocalFileInfo> uploadInfos,
                            String title, int contentType, int tweetId) {
        if (!isNetworkUnavailable(app)) {
            String account = EClassApplication.getApplication()
                    .getCurrentUser().getUserId();
            TweetInfo tweetInfo = new TweetInfo();
            tweetInfo.setTweetId(tweetId);
            tweetInfo.setCreateTime(System.currentTimeMillis());
            tweetInfo.setAccount(account);
            tweetInfo.setParams(title);
            tweetInfo.setFileType(contentType);
            UploadDbManager.getInstance(context).saveTweetInfo(
                    tweetInfo);
            UploadTaskBuilder uploadTask = new UploadTaskBuilder(
                    context, tweetId, account, contentType);
            for (UploadFileInfos upload : fileInfos) {
                String fileName = upload.getFileName();
                for (int i = 0; i < uploadInfos.size(); i++) {
                    // Same name pairing as in startHomeworkUpload. Matched entries are removed from
                    // uploadInfos.
                    if (uploadInfos.get(i).getFileName().equals(fileName)) {
                        uploadTask
                                .addPendingFile(uploadInfos.get(i)
                                        .getFileAbsolutePath(), upload

                                        .getBeforeInfo(), 0);

                        uploadInfos.remove(i);
                        break;
                    }
                }
            }
            uploadTask.setNotificationConfig(R.drawable.icon, "", "", "", "",
                    true);
            uploadTask.startUploadService();
        }
    }

    // 发送作业信息
    public void sendHomeworkArrange(String url,
                                    RequestParams params, TextHttpResponseHandler responseHandler) {
        if (!isNetworkUnavailable(app)) {
            httpManager.post(app, url, params, responseHandler);
            LogUtil.info(TAG, "sendHomeWorkArrange url " + url
                    + ";params is " + params.toString());
        }
    }


    public void download(String url, final String localPath, final UrlCallback listener) {

        if (!isNetworkUnavailable(app)) {
            // Repeated requests for the URL held in lastDownloadUrl are ignored.
            if (lastDownloadUrl.equals(url)) { // 当前正在下，就不再
                return;
            }
            // Starting a download cancels any upload running in UploadManager.
            cancelRequest(true);
            File dirPath = new File(FilePaths.DOWNLOAD_AUDIO_DIR); // 创建文件夹，用于存放获取到的音频流
            if (!dirPath.exists()) {
                dirPath.mkdirs();
            }
            // BinaryHttpResponseHandler rejects responses whose content type is not in this list.
            String[] allowedTypes = new String[]{
                    "application/octet-stream", "text/html",
                    "audio/mpeg", "audio/x-wav", "audio/x-ms-wma"};
            httpManager.download(url,
                    new FileDownloadHandler(this, allowedTypes,
                            localPath, listener));
        }
    }

    /**
     * Local files are keyed by name for UploadManager, so two images with the same name leave only
     * the later one in the map.
     */
    public void uploadFiles(List<UploadFileInfos> uploadInfos,
                            final List<File> images,
                            com.iflytek.eclass.callback.UploadCallback listener
    ) {
        if (!isNetworkUnavailable(app)) {
            Map<String, File> fileMap = new HashMap<String, File>();
            if (images.size() > 0) {
                for (File f : images) {
                    fileMap.put(f.getName(), f);
                }
            }
            UploadManager.getInstance().startUpload(uploadInfos, fileMap,
                    listener, UploadManager.UploadMode.SYNCUPLOAD);
        }

    }

    public void cancelRequest(boolean synCancel) {
        UploadManager.getInstance().cancelUpload(synCancel);
    }


    // 发送评论
    public void post(String url, RequestParams params, TextHttpResponseHandler responseHandler) {
        if (!isNetworkUnavailable(app)) {
            httpManager.post(app, url, params, responseHandler);
            LogUtil.info(TAG, "sendComment url " + url
                    + ";params is " + params.toString());
        }
    }

    /**
     * Unlike download, it does not check the network, compare lastDownloadUrl or cancel uploads.
     * The handler gets both the File and its path.
     */
    public synchronized void downloadAudio(String url,
                                          String localPath,
                                          final UrlCallback listener) {
        File dirPath = new File(FilePaths.DOWNLOAD_AUDIO_DIR); // 创建文件夹，用于存放获取到的音频流
        if (!dirPath.exists()) {
            dirPath.mkdirs();
        }
        File speechNoiseFile = new File(localPath);
        String[] allowedTypes = new String[]{
                "application/octet-stream", "text/html",
                "audio/mpeg", "audio/x-wav", "audio/x-ms-wma"};
        HttpRequestManager.getInstance().download(url,
                new FileDownloadHandler2(this, allowedTypes,
                        speechNoiseFile, listener, localPath));
    }
}
