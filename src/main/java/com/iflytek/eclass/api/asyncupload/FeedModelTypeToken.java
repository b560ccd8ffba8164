/*
 * Gson type token for FeedModel, used when parsing the feed object out of a commit reply.
 */
package com.iflytek.eclass.api.asyncupload;

import com.iflytek.eclass.models.FeedModel;

class FeedModelTypeToken extends com.google.gson.reflect.TypeToken<FeedModel> {
    final HomeworkUploadTask homeworkTask;
    FeedModelTypeToken(HomeworkUploadTask homeworkUploadTask) {
        homeworkTask = homeworkUploadTask;
    }
}
