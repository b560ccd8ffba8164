/*
 * Loads app-related data for the current user. loadAppsOffline rebuilds the app list from cached
 * JSON for the user's role, while loadApps and loadBanners send GET requests whose replies are
 * handled by their callback classes. The online methods check the network first and the configured
 * URL second, and report failure straight to the caller before any request is made.
 */
package com.iflytek.eclass.network;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.eclass.AppUtils;
import com.iflytek.eclass.common.ApiUrls;
import com.iflytek.eclass.common.MessageConfig;
import com.iflytek.eclass.http.HttpRequester;
import com.iflytek.eclass.http.RequestConfig;
import com.iflytek.eclass.models.AppBannerModel;
import com.iflytek.eclass.models.AppInfoModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.storage.OfflineCache;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.utilities.NetworkUtil;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用相关的请求
 */
public enum ApplicationController {
    /**
     * Single enum constant, used as the one shared instance.
     */
    INSTANCE;

    public static final String TAG = "ApplicationController";

    /**
     * 离线加载当前角色的应用列表
     * @throws JSONException
     */
    public ArrayList<AppInfoModel> loadAppsOffline() throws JSONException {
        ArrayList<AppInfoModel> result = new ArrayList<AppInfoModel>();

        String roleName = EClassApplication.getApplication().getCurrentUser().getRoleName();
        // The cache is looked up only by role name, not by user id.
        String info = OfflineCache.getAppInfoList(roleName);

        LogUtil.debug(TAG, "getAppInfoListOffline", info);

        // With no cached text, an empty list is returned rather than null.
        if(!TextUtils.isEmpty(info)) {
            JSONArray array = new JSONArray(info);

            if(array != null && array.length() > 0) {
                for(int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);

                    AppInfoModel model = new AppInfoModel();
                    // getString and getInt throw JSONException when a key is missing, aborting the
                    // whole load; the opt calls below fall back to 0 or an empty string instead.
                    model.setIconURL(obj.getString("app_icon"));
                    model.setCompPKG(obj.getString("compPKG"));
                    model.setAppName(obj.getString("app_name"));
                    model.setDownloadURL(obj.getString("download_url"));
                    model.setCompCLS(obj.getString("compCLS"));
                    model.setVersionName(obj.getString("version_name"));
                    model.setVersionCode(obj.getInt("version_code"));
                    model.setSuperscript(obj.optInt("superscript"));
                    model.setCompareCode(obj.optInt("compare_id"));
                    model.setRequestParam(obj.optString("requested_param"));

                    result.add(model);
                }
            }
        }

        return result;
    }

    /**
     * 获取配置的应用信息
     */
    public void loadApps(final Context context, final Map<String, Object> params, final ResultCallback<ArrayList<AppInfoModel>> callback) {
        // The network is checked before the URL, so callers without a network get NO_NETWORK even
        // when the URL is also empty; an empty URL gives NO_TOKEN.
        String url = AppUtils.getString2(ApiUrls.APP_LIST_URL);
        /* network is disconnected */
        if (!NetworkUtil.isNetworkAvailable()) {
            callback.onFailure(MessageConfig.NO_NETWORK);
        } else if(url.length() <= 0) {
            callback.onFailure(MessageConfig.NO_TOKEN);
        } else {
            RequestConfig requestConfig = new RequestConfig();
            requestConfig.setUrl(url);
            requestConfig.setParams(params);
            // The callback object gets this controller and the caller's callback; the reply is
            // handled there.
            HttpRequester.getInstance().sendGet(context, requestConfig, new AppInfoListCallback(this, callback));
        }
    }

    /**
     * 获取轮播图片
     */
    public void loadBanners(final Context context, final Map<String, Object> params, final ResultCallback<ArrayList<AppBannerModel>> callback) {
        String url = AppUtils.getString2(ApiUrls.BANNER_GET_URL);
        /* network is disconnected */
        if (!NetworkUtil.isNetworkAvailable()) {
            // Same checks in the same order as loadApps; only the URL and the reply handler
            // differ.
            callback.onFailure(MessageConfig.NO_NETWORK);
        } else if(url.length() <= 0) {
            callback.onFailure(MessageConfig.NO_TOKEN);
        } else {
            RequestConfig requestConfig = new RequestConfig();
            requestConfig.setUrl(url);
            requestConfig.setParams(params);
            HttpRequester.getInstance().sendGet(context, requestConfig, new BannerListCallback(this, callback));
        }
    }
}
