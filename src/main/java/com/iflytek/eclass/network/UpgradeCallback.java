/*
 * Builds an UpdateModel from an upgrade-check response, combining the server's version data with
 * this install's version.
 */
package com.iflytek.eclass.network;

import android.content.Context;
import android.content.pm.PackageManager;

import com.iflytek.eclass.AppUtils;
import com.iflytek.eclass.common.MessageConfig;
import com.iflytek.eclass.http.RequestConfig;
import com.iflytek.eclass.http.ResponseCallback;
import com.iflytek.eclass.models.UpdateModel;

import org.json.JSONObject;

class UpgradeCallback implements ResponseCallback {
    final ApiManager apiManager;
    final Context context;
    final ResultCallback callback;

    UpgradeCallback(ApiManager apiManager, Context context, ResultCallback callback) {
        this.apiManager = apiManager;
        this.context = context;
        this.callback = callback;
    }

    /**
     * The required keys are content, code, compatCode, version and url. A missing or mistyped one
     * gives UPDATE_INFO_FAIL_RETRY, which differs from the transport-failure code
     * UPDATE_INFO_FAIL.
     */
    @Override
    public void onSuccess(int statusCode, RequestConfig result) {
        UpdateModel model = new UpdateModel();

        try {
            JSONObject jsonObject = new JSONObject(result.getPath());
            model.setContent(jsonObject.getString("content"));
            // code and compatCode become the server's latest and minimum version codes, stored
            // next to the local ones in the same model.
            model.setWebVersionCode(jsonObject.getInt("code"));
            model.setWebMinVersionCode(jsonObject.getInt("compatCode"));
            model.setWebVersionName(jsonObject.getString("version"));
            model.setUrl(jsonObject.getString("url"));

            try {
                // The local version code and name come from AppUtils using this callback's
                // context; a failed lookup reports LOCAL_INFO_FAIL.
                model.setLocalVersionCode(AppUtils.getVersionCode(context));
                model.setLocalVersionName(AppUtils.getVersionName(context));
            } catch (PackageManager.NameNotFoundException e) {
                callback.onFailure(MessageConfig.LOCAL_INFO_FAIL);
            }
            callback.onSuccess(MessageConfig.VERSION_REQUEST_SUCCESS, model);
        } catch (Exception e) {
            callback.onFailure(MessageConfig.UPDATE_INFO_FAIL_RETRY);
        }
    }

    @Override
    public void onFailure(int statusCode, RequestConfig result) {
        callback.onFailure(MessageConfig.UPDATE_INFO_FAIL);
    }
}
