/*
 * Gson type token for Map<String,String>, used to read the saved form params back into a map.
 */
package com.iflytek.eclass.api.asyncupload;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class MapTypeToken extends TypeToken<Map<String,String>>{
        final HomeworkCommitUploader uploader;

        MapTypeToken(HomeworkCommitUploader uploader) {
            this.uploader = uploader;
        }
}
