/*
 * Handles the server reply when a failed homework upload is retried; the reply carries a fresh
 * context id for each attachment that was sent again. The ids are paired by position with the
 * stored failure records and attach infos, and the homework record's comma-joined id list is
 * rewritten. The record is then saved through UploadDbManager, the upload is restarted through the
 * uploader's ApiHttpManager, and 0 is reported to the listener. A request error reports -1
 * instead, and nothing is saved or restarted. All inputs come from commitPendingUploads and are
 * fixed at construction.
 */
package com.iflytek.eclass.api.asyncupload;

import android.content.Context;

import com.google.gson.Gson;
import com.iflytek.eclass.adapters.UploadFailAdapter;
import com.iflytek.eclass.api.okhttp.callback.ResponseCallback;
import com.iflytek.eclass.db.upload.HomeworkInfo;
import com.iflytek.eclass.db.upload.UploadDbManager;
import com.iflytek.eclass.db.upload.UploadFailInfo;
import com.iflytek.eclass.models.requestModel.AttachInfoModel;
import com.iflytek.eclass.models.upload.HomeworkUploadInfoBO;
import com.iflytek.eclass.models.upload.UploadFileInfos;
import com.iflytek.eclass.models.upload.UploadFileMapBO;
import com.iflytek.eclass.utilities.LogUtil;
import com.squareup.okhttp.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class ContextIdUpdateCallback extends ResponseCallback {
    /**
     * Raw list of UploadFailInfo rows for the homework; entry i is paired with result i, so its
     * order must match the server's result order.
     */
    final List uploadRecords;
    final HomeworkInfo uploadRecord;
    final List attachInfos;
    final Context context;
    final Gson gson;
    final HomeworkCommitUploader uploader;
    final UploadFailAdapter.UploadResultListener listener;


    ContextIdUpdateCallback(HomeworkCommitUploader uploader,
                            final UploadFailAdapter.UploadResultListener resultListener,
                             Gson gson,
                            List uploadRecords,
                            HomeworkInfo uploadRecord,
                            List attachInfos,
                            Context context) {
        this.uploader = uploader;
        this.listener = resultListener;
        this.gson = gson;
        this.uploadRecords = uploadRecords;
        this.uploadRecord =uploadRecord;
                this.attachInfos = attachInfos;
        this.context = context;
    }

    public void handleUploadResponse(String result) {


        HomeworkUploadInfoBO homeworkUploadInfoBO = gson.fromJson(result, HomeworkUploadInfoBO.class);
        List<UploadFileMapBO> uploadFileMaps = new ArrayList<>();
        // getMimeType() is used as the local file path here, the same way commitPendingUploads
        // uses it to check whether each file exists.
        for (UploadFailInfo uploadRecord : (List<UploadFailInfo>) uploadRecords) {
            File file = new File(uploadRecord.getMimeType());
            UploadFileMapBO uploadFileMap = new UploadFileMapBO();
            uploadFileMap.setFileName(file.getName());
            uploadFileMap.setFilePath(uploadRecord.getMimeType());

            uploadFileMaps.add(uploadFileMap);
        }

        // The record's title holds the contextIds text, the ids joined by commas, which is
        // edited by swapping whole ids.
        String contextIds = this.uploadRecord.getTitle();
        LogUtil.error("HomeworkCommitAsyncImple", "original contextIds is " + contextIds);
        List<UploadFileInfos> uploadFileInfos = new ArrayList<>();
        // Result i is paired with entry i of both uploadRecords and attachInfos, so the result
        // list must be no longer than either list, or get(i) throws IndexOutOfBoundsException.
        for (int i = 0; i < homeworkUploadInfoBO.getResult().size(); i++) {
            LogUtil.error("HomeworkCommitAsyncImple", "new contextIds is " + homeworkUploadInfoBO.getResult().get(i).getContextId() + ";file Contextid " + ((UploadFailInfo) uploadRecords.get(i)).getUrl());
            // Only whole ids are swapped; an id inside a longer id is left alone. For
            // example, replacing "x" with "z" turns "x,xy" into "z,xy".
            contextIds = replaceWholeId(contextIds, ((UploadFailInfo) uploadRecords.get(i)).getUrl(), homeworkUploadInfoBO.getResult().get(i).getContextId());
            LogUtil.error("HomeworkCommitAsyncImple", "after replace contextIds is " + contextIds);

            // The file name comes from the matched attach info, not from the failure record, and
            // is stored with the server's per-file info.
            String fileName = ((AttachInfoModel) attachInfos.get(i)).getFileName();
            UploadFileInfos uploadFileInfo = new UploadFileInfos();
            uploadFileInfo.setFileName(fileName);
            uploadFileInfo.setBeforeInfo(homeworkUploadInfoBO.getResult().get(i));
            uploadFileInfos.add(uploadFileInfo);
        }

        // The record is updated in memory and in the database before restartHomeworkUpload
        // receives it, so both see the new ids.
        this.uploadRecord.setTitle(contextIds);
        UploadDbManager.getInstance(uploader.app).updateHomeworkInfo(this.uploadRecord);
        uploader.apiClient.restartHomeworkUpload(context, uploadFileInfos, uploadFileMaps, this.uploadRecord, uploadRecords);
        // 0 is reported right after restartHomeworkUpload returns, without waiting for any later
        // upload result.
        listener.onUploadResult(0);

    }

    @Override
    public void onError(Request request, Exception e) {
        // -1 only means the attach-info request failed; the stored record keeps its old ids.
        listener.onUploadResult(-1);
    }

    @Override
    public void onResponse(Object response) {
         handleUploadResponse((String)response);
    }

    private static String replaceWholeId(String ids, String oldId, String newId) {
        // The lookbehind (?<![^,]) matches at the start of the text or after a comma, and the
        // lookahead (?![^,]) matches at the end or before a comma, so only complete entries match.
        // Pattern.quote and Matcher.quoteReplacement keep regex and $ characters in the ids
        // literal. For example, replacing 7 with 9 in 7,17,7 gives 9,17,9.
        return ids.replaceAll("(?<![^,])" + Pattern.quote(oldId) + "(?![^,])",
                Matcher.quoteReplacement(newId));
    }

}
