/*
 * Gson type token for Map<String, String>, used to read a commit record's params JSON.
 */
package com.iflytek.eclass.api.asyncupload;

import java.util.Map;

class CommitMapTypeToken extends com.google.gson.reflect.TypeToken<Map<String, String>> {
    final HomeworkUploadTask homeworkTask;
    CommitMapTypeToken(HomeworkUploadTask homeworkUploadTask) {
        this.homeworkTask = homeworkUploadTask;
    }
}
