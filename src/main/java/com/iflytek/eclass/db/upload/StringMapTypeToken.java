/*
 * Lets Gson parse a JSON object into a Map<String, String>, as used by
 * UploadDbManager.convertHomeworkInfo.
 */
package com.iflytek.eclass.db.upload;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

        class StringMapTypeToken extends TypeToken<Map<String, String>> {
            final  UploadDbManager manager;
            StringMapTypeToken(UploadDbManager manager){
                this.manager=manager;
            }
        }
