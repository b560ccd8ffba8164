/*
 * Uploads a list of files one at a time and reports the whole batch as a single outcome. Each
 * handleMessage call starts the next file through onDataReady, and the reply arrives at
 * onFileReady or onResult, which record success or failure and post another message to continue. A
 * failed file sets cancelled, but later files are still sent; a file that cannot be opened instead
 * jumps progress to the end. When progress reaches the item count, handleMessage calls
 * notifyFinished if nothing failed and updateProgress otherwise, and both post their result to the
 * main-looper status handler.
 */
package com.iflytek.eclass.api.asyncupload;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.api.okhttp.request.OkHttpRequest;
import com.iflytek.utilities.NetworkUtil;

import java.io.InputStream;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class GeneralUploadTask extends UploadHandler<MultiPartUploadFile> {

    /**
     * Sum of all item file sizes, set by the constructor. Because the field is static, each new
     * task overwrites the value every instance sees.
     */
    protected static long totalBytes = 0L;
    /**
     * Status handler on the main looper. It receives MSG_UPLOAD_SUCCESS or MSG_UPLOAD_FAILED with
     * uploadKind as obj.
     */
    private Handler handler;

    private static final String LOG_TAG = "yhtest";
    private static final int MSG_UPLOAD_SUCCESS = 2;
    private static final int MSG_UPLOAD_FAILED = 3;


    /**
     * The file list and two int extras, with defaults 4 and 0, come from the intent. cancelled is
     * reset so a fresh batch starts as successful.
     */
    public GeneralUploadTask(Intent intent, AsyncUploadService uploadService) {
        super(intent.<MultiPartUploadFile>getParcelableArrayListExtra("files"),
                uploadService,intent.getIntExtra("filetype",4),
                intent.getIntExtra("id",0));
        handler = new UploadStatusHandler(this,Looper.getMainLooper());
        totalBytes = computeTotalBytes();
        cancelled = false;
    }

    /**
     * Only files that already have a database record get their uploaded index updated. Unrecorded
     * files are left alone here.
     */
    private void recordUploadedFile(int index,MultiPartUploadFile item) {
        if(item.isRecorded()){
            uploadDb.updateUploadedIndex(index, item.getRecordId());
        }
    }

    /**
     * Adds getFileSize of every item. An empty list gives 0.
     */
    public long computeTotalBytes() {
        long totalBytes = 0L;
        for(int i = 0; i < items.size();i++){
            totalBytes += ((MultiPartUploadFile) items.get(i)).getFileSize();
        }
        return totalBytes;
    }

    /**
     * Setting progress to the item count makes the next handleMessage skip any remaining files and
     * take the end-of-batch branch, where resultCode arrives as the message's what.
     */
    @Override
    public void onStatusChanged(int resultCode) {
        progress = getItemCount();
        sendEmptyMessage(resultCode);
    }

    /**
     * Handles a transport failure for one file. An index of -1 resolves to progress - 1, the item
     * handleMessage just started, since it increments progress after fetching it; with progress at
     * 3 the failed file is item 2. The batch is marked failed, but the posted message still moves
     * on to the next file.
     */
    @Override
    public void onResult(int code, String result, MultiPartUploadFile uploadFile){
        cancelled = true;
        int mediaTaskIndex = uploadFile.getIndex() == (-1) ? (progress - 1) : uploadFile.getIndex();
        uploadFile.setIndex(mediaTaskIndex);
        uploadPart(uploadFile, mediaTaskIndex, code,totalCount);
        uploadService.onSingleUploadFail(uploadFile, mediaTaskIndex);
        sendEmptyMessage(0);
    }

    /**
     * 真正调取发送请求的方法
     *
     */
    @Override
    public void onDataReady(MultiPartUploadFile uploadFile){
        // Headers are parsed from the file's params and its stream is opened. If isValidUpload
        // accepts both, the stream is posted as the "file" part and the reply comes back through
        // GeneralUploadResponseCallback.
        Map<String, String> netHeaders = NetworkUtil.parseParams(uploadFile.getParams());
        uploadFile.setStartTime(System.currentTimeMillis());
        int mediaTaskIndex = uploadFile.getIndex() == (-1) ? (progress - 1) : uploadFile.getIndex();
        InputStream uploadStream = uploadFile.openStream();
        if (isValidUpload(uploadStream, netHeaders)){
            GeneralUploadResponseCallback callback = new GeneralUploadResponseCallback(this,uploadFile);
            OkHttpRequest.Builder builder = new OkHttpRequest.Builder().setUrl(uploadFile.getUrl()).
                    setHeaders(netHeaders).setStreams(new Pair<>("file", uploadStream));
            builder.enqueueStream(callback);
        }else {
            uploadPart(uploadFile, mediaTaskIndex, ERROR_FILE_MISSING,totalCount);
            uploadService.onSingleUploadFail(uploadFile, mediaTaskIndex);
            cancelled = true;
            onStatusChanged(0);
        }
    }

    /**
     * A missing file cannot be retried, so its record is deleted and a long toast is shown. Any
     * other failure saves the file, with its index and the batch size, only when it is not already
     * recorded.
     */
    @Override
    protected void uploadPart(MultiPartUploadFile uploadItem, int mFileIndex, int resultCode,int totalCount) {
        if (resultCode == ERROR_FILE_MISSING){//文件不存在，无法重传
            recordUploadedFile(mFileIndex, uploadItem);
            uploadDb.deleteRecord(uploadItem.getRecordId());

            //toast file not exist
            Toast.makeText(uploadService, "\u6587\u4ef6\u4e0d\u5b58\u5728,\u65e0\u6cd5\u91cd\u4f20\u6587\u4ef6", Toast.LENGTH_LONG).show();
        }else if (!uploadItem.isRecorded()){
            //update db
            LogUtil.error("yhtest","single upload file fail enter db");
            uploadDb.saveFailedFile(uploadItem,mFileIndex,totalCount);
        }
    }

    /**
     * A reply counts as success only when it is non-empty JSON whose "status" passes isSupported;
     * optInt yields 0 for an absent key, so such a body is accepted. Unparseable or empty bodies
     * take the failure path. Every branch then posts a message that continues with the next file.
     */
    @Override
    public void onFileReady(String s, MultiPartUploadFile uploadFile) {
        LogUtil.debug(LOG_TAG, "onSuccess result is ");
        int mFileindex = uploadFile.getIndex() == (-1) ? (progress - 1) : uploadFile.getIndex();
        uploadFile.setIndex(mFileindex);
        if (!TextUtils.isEmpty(s)){
            try {
                JSONObject obj =new JSONObject(s);
                int status = obj.optInt("status");
                LogUtil.debug(LOG_TAG, "onSuccess result code is " + status);
                if (isSupported(status)) {
                    recordUploadedFile(mFileindex,uploadFile);
                    uploadService.onSingleUploadSuccess(mFileindex, uploadFile);
                } else {
                    cancelled = true;
                    uploadPart(uploadFile,mFileindex, 0,totalCount);
                    uploadService.onSingleUploadFail(uploadFile, mFileindex);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                cancelled = true;
                uploadPart(uploadFile,mFileindex, 0,totalCount);
                uploadService.onSingleUploadFail(uploadFile, mFileindex);
            }
        }else{
            cancelled = true;
            uploadPart(uploadFile,mFileindex, 0,totalCount);
            uploadService.onSingleUploadFail(uploadFile, mFileindex);
        }

        sendEmptyMessage(0);

    }

    /**
     * Accepts statuses 0, 1 and 2 only; for example 3 or -1 returns false.
     */
    @Override
    public boolean isSupported(int resultCode) {
        boolean res;
        switch (resultCode){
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
     * 更新当前步骤的状态
     * @param resultCode
     */
    @Override
    protected void updateProgress(int resultCode){

        // On the failure path the record gets status 3, the service is told the code, and
        // MSG_UPLOAD_FAILED goes to the status handler.
        uploadDb.updateRecordStatus(3, uploadKind);
        uploadService.handleUploadError(uploadKind, resultCode, "\u53d1\u9001\u5931\u8d25");
        Message msg = new Message();
        msg.what = MSG_UPLOAD_FAILED;
        msg.obj = uploadKind;
        handler.sendMessage(msg);

    }

    /**
     * An empty list fails at once with code 0. Otherwise the first message starts the file loop,
     * the service shows its start notification, and the record is set to status 2.
     */
    @Override
    public void start() {
        if (getItemCount() == 0) {
            updateProgress(0);
        } else {
            sendEmptyMessage(0);
            uploadService.showStartNotification("\u53d1\u9001\u4e2d\u2026\u2026");
            uploadDb.updateRecordStatus(2,getUploadKind());
        }
    }

    /**
     * Marks the record complete, reports completion to the service, and posts MSG_UPLOAD_SUCCESS
     * to the status handler.
     */
    @Override
    protected void notifyFinished() {
        uploadDb.completeRecord(uploadKind);
        uploadService.onUploadCompleted(uploadKind, "\u53d1\u9001\u6210\u529f");
        Message msg = new Message();
        msg.what = MSG_UPLOAD_SUCCESS;
        msg.obj = uploadKind;
        handler.sendMessage(msg);
    }

    /**
     * progress is the index of the next file. The post-increment hands items[progress] to
     * onDataReady and then advances it, so progress 0 sends item 0 and leaves 1.
     */
    @Override
    public void handleMessage(Message message) {
        if (progress < getItemCount()){
            onDataReady((MultiPartUploadFile)items.get(progress++));
        }else {
            // All files are handled at this point. If any failure set cancelled, the failure path
            // runs with message.what as the code; the sends in this class use 0.
            if (cancelled == false){
                notifyFinished();
            }else{
                updateProgress(message.what);
            }
        }
    }

}
