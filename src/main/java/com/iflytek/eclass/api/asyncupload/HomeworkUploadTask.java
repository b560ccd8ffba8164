/*
 * Uploads a homework's files one by one and then submits the homework itself, routing every step
 * through handleMessage. MSG_NEXT_FILE, handled by the default branch, starts each file via
 * onDataReady, and onFileReady or onResult record the outcome and post MSG_NEXT_FILE again. Once
 * progress passes the last item, a run without failures posts MSG_REQUEST_COMMIT, which reads the
 * stored HomeworkInfo and sends the commit with a CommitResponseCallback2. That callback hands the
 * reply to handleCommitResponse or handleJsonCommitResponse, which either post MSG_COMMIT_SUCCESS
 * with a rebuilt FeedModel or map the status code through sendCommitError. The steps share
 * cancelled, progress and uploadKind.
 */
package com.iflytek.eclass.api.asyncupload;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import com.iflytek.eclass.R;
import com.iflytek.eclass.db.upload.HomeworkInfo;
import com.iflytek.eclass.event.Message2;
import com.iflytek.eclass.event.MessageCodes;
import com.iflytek.eclass.models.FeedAttachmentModel;
import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.models.HomeworkAssignGetModel;
import com.iflytek.eclass.models.requestModel.RequestCommitModel;
import com.iflytek.eclass.models.upload.HomeworkFeedResultBO;
import com.iflytek.eclass.models.upload.HomeworkResultBO;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.DialogUtil;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.eclass.api.okhttp.request.OkHttpRequest;
import com.iflytek.eclass.views.dialog.LoadingDialog2;
import com.iflytek.utilities.NetworkUtil;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class HomeworkUploadTask extends UploadHandler<MultiPartUploadFile> {
    private static final String TAG = "HomeworkUploadTask";
    private HomeworkCommitBase requestSender;

    /**
     * These are the message kinds for handleMessage. MSG_NEXT_FILE has no case of its own and runs
     * the default file loop. MSG_COMMIT_FAILED is package-visible so CommitResponseCallback2 can
     * post it.
     */
    private static final int MSG_NEXT_FILE = 0;
    private static final int MSG_REQUEST_COMMIT = 1;
    private static final int MSG_COMMIT_SUCCESS = 2;
    static final int MSG_COMMIT_FAILED = 3;
    private static final int MSG_COMMIT_REPEAT = 4;
    private static final int MSG_HOMEWORK_DELETED = 5;
    private static final int MSG_BEFORE_JOIN = 6;

    private LoadingDialog2 progressDialog;
    /**
     * Maps a server status code to a message. -4013 gives MSG_COMMIT_REPEAT. -4015 first posts a
     * HOMEWORK_DELETED event carrying the assign id and then gives MSG_HOMEWORK_DELETED. -4030
     * gives MSG_BEFORE_JOIN. Each of these carries the code as obj. Any other code, for example 0
     * or -1, returns early after an empty MSG_COMMIT_FAILED.
     */
    private void sendCommitError(int statusCode,int homeworkAssignId){
        Message msg = new Message();
        switch (statusCode) {
            case -4013://已重复提交
                msg.what = MSG_COMMIT_REPEAT;
                msg.obj = -4013;
                break;
            case -4015://作业已删除
                Message2 message2 = new Message2(MessageCodes.HOMEWORK_DELETED,homeworkAssignId);
                de.greenrobot.event.EventBus.getDefault().post(message2);
                msg.what = MSG_HOMEWORK_DELETED;
                msg.obj = -4015;
                break;
            case -4030:
                msg.what = MSG_BEFORE_JOIN;//加入班级前不允许交作业
                msg.obj = -4030;
                break;
            default:
                msg.what = MSG_COMMIT_FAILED;
                msg.obj = 0;
                sendEmptyMessage(MSG_COMMIT_FAILED);
                return;
        }
        sendMessage(msg);
    }


    /**
     * Source of the current user that is set on rebuilt feeds.
     */
    private EClassApplication application;

    /**
     * Reads the files and two int extras the same way GeneralUploadTask does. requestSender is
     * what HomeworkCommitUploader.getInstance returns, and sendCommitRequest uses it.
     */
    public HomeworkUploadTask(Intent intent, AsyncUploadService uploadService) {
        super(intent.<MultiPartUploadFile>getParcelableArrayListExtra("files"),
                uploadService,intent.getIntExtra("filetype",4),
                intent.getIntExtra("id",0));
        LogUtil.error(TAG, "create a HomeworkUploadTask");
        requestSender = HomeworkCommitUploader.getInstance(uploadService);
        application = EClassApplication.getApplication();
        cancelled = false;
    }

    /**
     * Only files that already have a database record get their uploaded index updated.
     */
    private void recordUploadedFile(int index,MultiPartUploadFile item) {
        if (item.isRecorded()){
            uploadDb.updateUploadedIndex(index, item.getRecordId());
        }
    }

    /**
     * Closes progressDialog and shows content as a notice toast. The three commit-rejection cases
     * in handleMessage use it.
     */
    private void showErrorToast(String content) {
        DialogUtil.cancelDialog(progressDialog);
        ToastUtil.showNoticeToast(uploadService, content);
    }

    /**
     * 处理提交返回结果
     */
    @SuppressWarnings("unchecked")
    void handleCommitResponse(String response,HomeworkInfo commitRecord) {
        // An empty body, or JSON Gson cannot parse (upload stays null), is a plain commit failure.
        // A nonzero statusCode goes through sendCommitError.
        if (TextUtils.isEmpty(response)) {
            sendEmptyMessage(MSG_COMMIT_FAILED);
        } else {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            HomeworkFeedResultBO upload = null;
            try {
                upload = gson.fromJson(response, HomeworkFeedResultBO.class);
            } catch (com.google.gson.JsonSyntaxException e) {
                e.printStackTrace();
            }
            if (upload == null) {
                sendEmptyMessage(MSG_COMMIT_FAILED);
            } else if (upload.statusCode != 0) {
                sendCommitError(upload.statusCode,uploadKind);
            } else {
                // On success, the feed from the reply is filled in from the stored commit record.
                // The record's path holds the attachment list as JSON, and its params hold a JSON
                // string map.
                HomeworkResultBO homeworkResult = upload.getResult();
                FeedModel feed =homeworkResult.feedModel;
                Type attr = new AttachmentListTypeToken(this).getType();

                //Resolve attachments and commitContent from commitParam
                ArrayList<FeedAttachmentModel> attachments = gson.fromJson(commitRecord.getPath(), attr);
                Type commitAttr = new CommitMapTypeToken(this).getType();
                Map<String,String> commitParams = gson.fromJson(commitRecord.getParams(),commitAttr);
                RequestCommitModel commitModel = new RequestCommitModel();
                // The "commitModel" entry is URL-encoded JSON of a RequestCommitModel and is
                // decoded as UTF-8 before parsing. Without that key, the empty model created above
                // supplies the content.
                if (commitParams.containsKey("commitModel")){
                    String content = "";
                    try {
                        content = URLDecoder.decode(commitParams.get("commitModel"),"UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    commitModel = gson.fromJson(content,RequestCommitModel.class);
                }
                //put the data in
                feed.setHomeworkCommitId(String.valueOf(homeworkResult.homeworkCommitId));
                feed.setAttachments(attachments);
                feed.setContent(commitModel.getContent());
                feed.setCreateTime(System.currentTimeMillis());
                feed.setFromApp(1);
                feed.setCurUser(application.getCurrentUser());
                feed.setOwner(application.getCurrentUser());
                // A minimal assignment, with uploadKind as its id and the same content, is
                // attached. MSG_COMMIT_SUCCESS then carries the feed to handleMessage.
                HomeworkAssignGetModel assignment = new HomeworkAssignGetModel();
                assignment.setHomeworkAssignId(uploadKind);
                assignment.setContent(commitModel.getContent());
                feed.setHomeworkAssignNew(assignment);

                Message msg = new Message();
                msg.what = MSG_COMMIT_SUCCESS;
                msg.obj = feed;
                sendMessage(msg);
            }
        }
    }

    /**
     * 处理提交结果
     *
     */
    final void handleJsonCommitResponse(String response,HomeworkInfo commitRecord) {
        JSONObject jsonResult;
        FeedModel feed;
        // statusCode starts at 0. A JSONException thrown before the code is read, or after a 0 was
        // read (for example when "result" is missing), reaches sendCommitError(0), which falls to
        // MSG_COMMIT_FAILED. A nonzero code that was read keeps its own mapping.
        int statusCode = 0;
        JSONTokener jsonParser = new JSONTokener(response);
        try {
            jsonResult = new JSONObject(jsonParser);
            statusCode = jsonResult.getInt("statusCode");
            if (statusCode == 0) {
                feed =new FeedModel();
                jsonResult = jsonResult.getJSONObject("result");
                JSONObject feedModel = jsonResult
                        .getJSONObject("feedModel");
                com.google.gson.Gson gson = new com.google.gson.Gson();
                Type type = new FeedModelTypeToken(this)
                        .getType();
                // The feed is deserialized from the "feedModel" object, and the commit id is read
                // as a string from "result". Content is left blank on this path.
                feed = gson.fromJson(feedModel.toString(), type);
                feed.setHomeworkCommitId(jsonResult
                        .getString("homeworkCommitId"));
                LogUtil.info(TAG, "FeedModel: " + feed);

                feed.setContent("");
                feed.setCreateTime(System.currentTimeMillis());
                feed.setCurUser(application.getCurrentUser());
                feed.setOwner(application.getCurrentUser());
                // subjectErrorRate comes from the record's encrypted extra, with "-1" when that is
                // empty or null.
                String subjectErrorRate = commitRecord.getEncryptedExtra();
                feed.setSubjectErrorRate(TextUtils.isEmpty(commitRecord
                        .getEncryptedExtra()) ? "-1" : subjectErrorRate);
                HomeworkAssignGetModel homeworkAssignGetModel = new HomeworkAssignGetModel();
                homeworkAssignGetModel.setHomeworkAssignId(uploadKind);
                homeworkAssignGetModel.setContent("");
                feed.setHomeworkAssignNew(homeworkAssignGetModel);
                Message msg = new Message();
                msg.what = MSG_COMMIT_SUCCESS;
                msg.obj = feed;
                sendMessage(msg);
            } else {
                sendCommitError(statusCode,uploadKind);
            }
        } catch (JSONException e) {
            sendCommitError(statusCode, uploadKind);
        }
    }

    /**
     * 请求提交
     */
    private void sendCommitRequest() {
        // Loads the homework record for uploadKind. If none exists, nothing is sent and no message
        // follows, so the task stops without reporting a result.
        HomeworkInfo commitRecord = uploadDb.getHomework(getUploadKind());
        if (commitRecord != null) {
            Type attr = new FileMapTypeToken(this).getType();
            // The stored params JSON becomes the request form, with the record title added as
            // "contextIds". The record's progress and description are passed along too, and that
            // progress later decides how the reply is parsed.
            Map<String, String> params = new com.google.gson.Gson().fromJson(commitRecord.getParams(),
                    attr);
            params.put("contextIds", commitRecord.getTitle());
            requestSender.startCommitWithTitle(params,
                    new CommitResponseCallback2(this,commitRecord),
                    commitRecord.getProgress(), commitRecord.getDescription());
        }
    }

    @Override
    protected void uploadPart(MultiPartUploadFile file, int partIndex, int resCode, int totalCount) {
        // ERROR_FILE_MISSING means the file could not be opened. The index is recorded and the
        // homework record is deleted instead of being queued for a retry.
        if (resCode == ERROR_FILE_MISSING){
            recordUploadedFile(partIndex, file);
            uploadDb.deleteHomework(file.getRecordId());

            //toast file not exist
            Toast.makeText(uploadService,"\u6587\u4ef6\u4e0d\u5b58\u5728,\u65e0\u6cd5\u91cd\u4f20\u6587\u4ef6",Toast.LENGTH_LONG).show();
        }else if (!file.isRecorded()){
            // Other failures save the file, with its index and the batch size, only when it is not
            // yet recorded.
            LogUtil.error("yhtest","single upload file fail enter db");
            uploadDb.saveFailedFile(file, partIndex,totalCount);
        }

    }

    /**
     * Uses the same acceptance rule as GeneralUploadTask: a non-empty JSON body whose "status"
     * passes isSupported, with a missing status read as 0. Every branch ends by posting
     * MSG_NEXT_FILE with obj 0. A failed file therefore still lets the remaining files upload,
     * while cancelled keeps the commit from being sent.
     */
    @Override
    public void onFileReady(String response, MultiPartUploadFile uploadFile) {
        LogUtil.debug(TAG, "onSuccess result is ");
        int partIndex = uploadFile.getIndex() == (-1) ? (progress - 1) : uploadFile.getIndex();
        uploadFile.setIndex(partIndex);
        if (!TextUtils.isEmpty(response)){
            try {
                JSONObject obj = new JSONObject(response);
                int status = obj.optInt("status");
                LogUtil.debug(TAG, "onSuccess result code is " + status);
                LogUtil.error("ttttt", "index is " + partIndex);
                if (isSupported(status)) {
                    recordUploadedFile(partIndex, uploadFile);
                    uploadService.onSingleUploadSuccess(partIndex, uploadFile);
                } else {
                    cancelled = true;
                    uploadPart(uploadFile, partIndex, 0,totalCount);
                    uploadService.onSingleUploadFail(uploadFile, partIndex);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                cancelled = true;
                uploadPart(uploadFile, partIndex, 0,totalCount);
                uploadService.onSingleUploadFail(uploadFile, partIndex);
            }
        }else {
            cancelled = true;
            uploadPart(uploadFile, partIndex, 0,totalCount);
            uploadService.onSingleUploadFail(uploadFile, partIndex);
        }
        Message msg = new Message();
        msg.what = MSG_NEXT_FILE;
        msg.obj = 0;
        sendMessage(msg);
    }

    /**
     * Accepts statuses 0, 1 and 2 only.
     */
    @Override
    public boolean isSupported(int resultCode) {
        boolean res;
        switch (resultCode) {
            case 0:
            case 1:
            case 2:
                res = true;
                break;
            default:
                res = false;
                break;
        }
        return res;
    }

    /**
     * Replies come back through UploadResponseCallback, which calls onFileReady when a body
     * arrives and onResult on an error.
     */
    @Override
    public void onDataReady(MultiPartUploadFile uploadFile){
        Map<String, String> netHeaders = NetworkUtil.parseParams(uploadFile.getParams());
        uploadFile.setStartTime(System.currentTimeMillis());
        int partIndex = uploadFile.getIndex() == (-1) ? (progress - 1) : uploadFile.getIndex();
        InputStream uploadStream = uploadFile.openStream();
        if (isValidUpload(uploadStream, netHeaders)){
            UploadResponseCallback callback = new UploadResponseCallback(this,uploadFile);
            OkHttpRequest.Builder builder = new OkHttpRequest.Builder().setUrl(uploadFile.getUrl()).
                    setHeaders(netHeaders).setStreams(new Pair<String, InputStream>("file", uploadStream));
            builder.enqueueStream(callback);
        }else {
            // A stream or header set that isValidUpload rejects is handled as a missing file.
            // onStatusChanged(0) then jumps progress to the end, so the loop stops and, with
            // cancelled set, updateProgress(0) runs.
            uploadPart(uploadFile, partIndex, ERROR_FILE_MISSING,totalCount);
            uploadService.onSingleUploadFail(uploadFile, partIndex);
            cancelled = true;
            onStatusChanged(0);
        }
    }

    /**
     * Forcing progress to the item count makes the next default-branch message end the loop.
     * resultCode rides in obj and becomes the failure code.
     */
    @Override
    public void onStatusChanged(int resultCode) {
        progress = getItemCount();
        Message msg = new Message();
        msg.what = MSG_NEXT_FILE;
        msg.obj = resultCode;
        sendMessage(msg);
    }

    /**
     * 单个文件上传失败，记录后继续处理下一个文件
     */
    @Override
    public void onResult(int code, String result, MultiPartUploadFile uploadFile){
        // An index of -1 resolves to progress - 1, the item handleMessage last started, because it
        // post-increments progress; for example, progress 2 means item 1. code is 0 when this
        // comes from UploadResponseCallback.onError.
        cancelled = true;
        int partIndex = uploadFile.getIndex() == (-1) ? (progress - 1) : uploadFile.getIndex();
        LogUtil.error("tttt", "onResultFail index is " + partIndex);
        uploadFile.setIndex(partIndex);
        uploadPart(uploadFile, partIndex, code,totalCount);
        uploadService.onSingleUploadFail(uploadFile, partIndex);

        Message msg = new Message();
        msg.what = MSG_NEXT_FILE;
        msg.obj = 0;
        sendMessage(msg);
    }

    /**
     * 更新当前步骤的状态
     * @param code
     */
    @Override
    protected void updateProgress(int code){
        //failed
        LogUtil.error("yhtest", "onfail");
        // The homework record gets status 3 and the service is told the code. A stub FeedModel
        // with id uploadKind and uploading status 3 is then posted as FEED_UPLOAD_STATUS_CHANGED.
        uploadDb.updateHomeworkStatus(3, uploadKind);
        uploadService.handleUploadError(uploadKind, code, "\u63d0\u4ea4\u5931\u8d25");

        //notify the chat to change the state
        FeedModel chat = new FeedModel();
        chat.setId(uploadKind);
        chat.setUploadingStatus(3);
        Message2 event = new Message2(MessageCodes.FEED_UPLOAD_STATUS_CHANGED,chat);
        de.greenrobot.event.EventBus.getDefault().post(event);
    }


    /**
     * With no files the task goes straight to the commit. Otherwise MSG_NEXT_FILE starts the loop,
     * the start notification is shown, and the record is set to status 2.
     */
    @Override
    public void start() {
        if (getItemCount() == 0) {
            sendEmptyMessage(MSG_REQUEST_COMMIT);
        } else {
            Message msg = new Message();
            msg.what = MSG_NEXT_FILE;
            msg.obj = 0;
            sendMessage(msg);
            uploadService.showStartNotification("\u63d0\u4ea4\u4e2d\u2026\u2026");
            uploadDb.updateHomeworkStatus(2, getUploadKind());
        }
    }

    /**
     * Completes the record and reports success without posting any event. The MSG_COMMIT_SUCCESS
     * case in handleMessage does these steps itself and also posts the events.
     */
    @Override
    protected void notifyFinished(){
        uploadDb.completeHomework(uploadKind);
        uploadService.onUploadCompleted(uploadKind, "\u63d0\u4ea4\u6210\u529f");
    }


    @Override
    public void handleMessage(Message msg) {
        // A null obj, as from sendEmptyMessage, is replaced by 0. That way the (Integer) casts
        // below read a code instead of failing.
        if (msg.obj == null){
            msg.obj = 0;
        }
        switch (msg.what) {
            case MSG_REQUEST_COMMIT:
                sendCommitRequest();
                break;
            // The commit was accepted: the record is completed and the feed is posted as
            // HOMEWORK_COMMITTED and as HOMEWORK_SUBMISSION_POSTED. Its labels go out as
            // FEED_LABELS_ADDED only when the list is non-empty.
            case MSG_COMMIT_SUCCESS:
                uploadService.onUploadCompleted(uploadKind, "\u63d0\u4ea4\u6210\u529f");
                uploadDb.completeHomework(uploadKind);
                FeedModel commitFeed = (FeedModel) msg.obj;
                Message2 event = new Message2(MessageCodes.HOMEWORK_COMMITTED,commitFeed);
                de.greenrobot.event.EventBus.getDefault().post(event);
                Message2 result = new Message2(MessageCodes.HOMEWORK_SUBMISSION_POSTED, commitFeed);
                de.greenrobot.event.EventBus.getDefault().post(result);


                if (commitFeed.getLabels() != null && commitFeed.getLabels().size() > 0){
                    Message2 fileTag = new Message2(MessageCodes.FEED_LABELS_ADDED, commitFeed.getLabels());
                    de.greenrobot.event.EventBus.getDefault().post(fileTag);
                }

                break;
            case MSG_COMMIT_FAILED:
                updateProgress((Integer)msg.obj);
                break;
            // A repeated commit and a deleted homework both remove the local record and report the
            // code as an upload error.
            case MSG_COMMIT_REPEAT:
                showErrorToast(uploadService.getResources().getString(R.string.homework_commit_repeat));
                uploadDb.deleteHomework(uploadKind);
                LogUtil.error("deletehomework", "MSG_HOMEWORK_COMMIT_REPEAT");

                uploadService.handleUploadError(uploadKind, (Integer)msg.obj, "\u63d0\u4ea4\u5931\u8d25");
                break;

            case MSG_HOMEWORK_DELETED:
                showErrorToast(uploadService.getResources().getString(R.string.homework_already_delete));
                uploadDb.deleteHomework(uploadKind);
                LogUtil.error("deletehomework", "MSG_HOMEWORK_DELETE");

                uploadService.handleUploadError(uploadKind, (Integer)msg.obj, "\u63d0\u4ea4\u5931\u8d25");
                break;
            // Unlike the two cases above, the record is kept and marked status 3 together with the
            // -4030 code.
            case MSG_BEFORE_JOIN:
                showErrorToast(uploadService.getResources().getString(R.string.homework_commit_before_join));
                uploadDb.updateHomeworkStatusWithCode(3, uploadKind,(Integer)msg.obj);
                LogUtil.error("deletehomework", "MSG_BEFORE_JOIN");

                uploadService.handleUploadError(uploadKind, (Integer)msg.obj, "\u63d0\u4ea4\u5931\u8d25");
                break;
            // MSG_NEXT_FILE and any other unmatched what land here. This starts the next file;
            // once all files are handled, it commits if none failed, and otherwise fails with obj
            // as the code.
            default:
                if (progress < getItemCount()){
                    onDataReady((MultiPartUploadFile)items.get(progress++));
                }else {
                    if (cancelled == false){
                        sendEmptyMessage(MSG_REQUEST_COMMIT);
                    }else{
                        updateProgress((Integer)msg.obj);
                    }
                }
                break;
        }

    }


}
