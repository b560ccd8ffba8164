/*
 * Turns an app-list response into a list of AppInfoModel for the caller, caching the raw text per
 * role first. The response text is read from RequestConfig.getPath() and must be a JSON array of
 * app objects.
 */
package com.iflytek.eclass.network;

import com.iflytek.eclass.common.MessageConfig;
import com.iflytek.eclass.http.RequestConfig;
import com.iflytek.eclass.http.ResponseCallback;
import com.iflytek.eclass.models.AppInfoModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.storage.OfflineCache;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class AppInfoListCallback implements ResponseCallback {
    final ApplicationController owner;
    final ResultCallback callback;

    AppInfoListCallback(ApplicationController owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    /**
     * The raw text is saved to OfflineCache under the current user's role before parsing, so it is
     * stored even when parsing then fails. A missing required field (read with getString or
     * getInt) aborts the whole list with APP_LIST_FAIL2. superscript, compare_id and
     * requested_param are optional and default to 0 or an empty string.
     */
    @Override
    public void onSuccess(int statusCode, RequestConfig result) {
        ArrayList<AppInfoModel> list = new ArrayList<AppInfoModel>();
        JSONObject jsonObject = null;

        try {
            OfflineCache.saveAppList(EClassApplication.getApplication().getCurrentUser().getRoleName(),
                    result.getPath());
            JSONArray array = new JSONArray(result.getPath());
            for (int j = 0; j < array.length(); j++) {
                jsonObject = array.getJSONObject(j);
                AppInfoModel appInfo = new AppInfoModel();
                appInfo.setIconURL(jsonObject.getString("app_icon"));
                appInfo.setCompPKG(jsonObject.getString("compPKG"));
                appInfo.setAppName(jsonObject.getString("app_name"));
                appInfo.setDownloadURL(jsonObject.getString("download_url"));
                appInfo.setCompCLS(jsonObject.getString("compCLS"));
                appInfo.setVersionName(jsonObject.getString("version_name"));
                appInfo.setVersionCode(jsonObject.getInt("version_code"));
                appInfo.setSuperscript(jsonObject.optInt("superscript"));
                appInfo.setCompareCode(jsonObject.optInt("compare_id"));
                appInfo.setRequestParam(jsonObject.optString("requested_param"));

                list.add(appInfo);
            }

            callback.onSuccess(MessageConfig.APP_LIST_SUCCESS, list);
        } catch (Exception e) {
            callback.onFailure(MessageConfig.APP_LIST_FAIL2);
        }
    }

    /**
     * Transport failures use APP_LIST_FAIL1, so the caller can tell them apart from parse
     * failures.
     */
    @Override
    public void onFailure(int statusCode, RequestConfig result) {
        callback.onFailure(MessageConfig.APP_LIST_FAIL1);
    }
}
