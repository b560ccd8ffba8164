/*
 * Handles the server's reply to a request for a fresh upload slot for one failed part. Status 0
 * adds the part back to the task under its old part index and local path, with the new contextId,
 * params and host, and calls onFileUploaded. Any other status deletes the part's failure record,
 * counts the part through incrementFileCount and calls onStart. Broken JSON, an empty body or a
 * transport error also count the part and call onStart, but keep the record. Every outcome ends in
 * a callback, so the retry callback's count can reach the number of failed parts.
 */
package com.iflytek.eclass.api;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.eclass.api.asyncupload.MultiPartUploadFile;
import com.iflytek.eclass.api.asyncupload.UploadTaskBuilder;
import com.iflytek.eclass.api.okhttp.callback.ResponseCallback;
import com.iflytek.eclass.db.upload.UploadDbManager;
import com.iflytek.eclass.db.upload.UploadFailInfo;
import com.iflytek.eclass.models.upload.UploadInfo;
import com.iflytek.eclass.utilities.LogUtil;
import com.squareup.okhttp.Request;

import org.json.JSONException;
import org.json.JSONObject;

class UploadInfoResponseHandler extends ResponseCallback {
    final ApiHttpManager manager;
    final UploadTaskBuilder uploadTask;
    final ApiHttpManager.UploadCallback callback;
    final UploadFailInfo oldFileInfo;
    final Context context;

    UploadInfoResponseHandler(ApiHttpManager manager, UploadTaskBuilder uploadTask, ApiHttpManager.UploadCallback callback, UploadFailInfo oldFileInfo, Context context) {
        this.manager = manager;
        this.uploadTask = uploadTask;
        this.callback = callback;
        this.oldFileInfo = oldFileInfo;
        this.context = context;
    }

    public void handleResponse(String content) {
        if(!TextUtils.isEmpty(content)) {
            try {
                JSONObject json = new JSONObject(content);
                JSONObject result = json.optJSONObject("result");
                // optInt yields 0 when statusCode is missing, so such a reply takes this branch;
                // if result is then missing, getJSONObject throws and the catch counts the part as
                // given up.
                if(json.optInt("statusCode") == 0) {
                    result = json.getJSONObject("result");
                    UploadInfo info = new UploadInfo();
                    info.setContextId(result.optString("contextId"));
                    info.setParams(result.optString("params"));
                    info.setHost(result.optString("host"));
                    // mimeType holds the part's local file path; the part keeps its original index
                    // in the task.
                    MultiPartUploadFile uploadFile = this.uploadTask.addFile(this.oldFileInfo.getPartIndex(), this.oldFileInfo.getMimeType(), info);
                    this.callback.onFileUploaded(uploadFile);
                    LogUtil.debug("yhtest", "--2-- requestNewUploadInfo|onsuccess;newContextid=" + info.getContextId() + ";oldContxtid=" + this.oldFileInfo.getUrl() + ";index=" + this.oldFileInfo.getPartIndex());
                } else {
                    // Only a non-zero status removes the failure record, keyed by part index and
                    // tweet id.
                    UploadDbManager.getInstance(this.context).deleteFailInfos(this.oldFileInfo.getPartIndex(), this.oldFileInfo.getTweetId());
                    this.uploadTask.incrementFileCount();
                    this.callback.onStart();
                    LogUtil.error("yhtest", "--4--|requestNewUploadInfo|onfail;newContextid=;oldContxtid=" + this.oldFileInfo.getUrl() + ";index=" + this.oldFileInfo.getPartIndex());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                this.uploadTask.incrementFileCount();
                this.callback.onStart();
                LogUtil.error("yhtest", "--3--|requestNewUploadInfo|except;newContextid=;oldContxtid=" + this.oldFileInfo.getEncryptedUrl() + ";index=" + this.oldFileInfo.getPartIndex());
            }
        } else {
            // An empty body is treated like a failure: the part is counted without a new slot.
            this.uploadTask.incrementFileCount();
            this.callback.onStart();
            LogUtil.error("yhtest", "--3--|requestNewUploadInfo| onsuccess but result is null;newContextid=;oldContxtid=" + this.oldFileInfo.getEncryptedUrl() + ";index=" + this.oldFileInfo.getPartIndex());
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        // Network errors keep the failure record, so a later retryTweet can request this part
        // again.
        this.uploadTask.incrementFileCount();
        this.callback.onStart();
        LogUtil.error("yhtest", "--4--|requestNewUploadInfo|onfail;newContextid=;oldContxtid=" + this.oldFileInfo.getUrl() + ";index=" + this.oldFileInfo.getPartIndex());
    }

    @Override
    public void onResponse(Object response) {
        // The response is cast to String, so this handler expects the body text.
        this.handleResponse((String) response);
    }
}
