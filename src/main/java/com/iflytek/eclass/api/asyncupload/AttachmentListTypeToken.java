/*
 * Gson type token whose getType() yields ArrayList<FeedAttachmentModel>, used to parse a commit
 * record's attachment list JSON.
 */
package com.iflytek.eclass.api.asyncupload;

import com.iflytek.eclass.models.FeedAttachmentModel;

import java.util.ArrayList;

class AttachmentListTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<FeedAttachmentModel>> {
    final HomeworkUploadTask homeworkTask;
    AttachmentListTypeToken(HomeworkUploadTask homeworkUploadTask) {
        this.homeworkTask = homeworkUploadTask;
    }
}
