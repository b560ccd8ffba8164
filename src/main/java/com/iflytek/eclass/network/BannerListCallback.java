/*
 * Parses a banner-list response into AppBannerModel objects for the caller. The body must be a
 * JSON object whose "data" array holds entries with bannerName, bannerUrl, imgLarge and imgSmall,
 * all of them required.
 */
package com.iflytek.eclass.network;

import com.iflytek.eclass.common.MessageConfig;
import com.iflytek.eclass.http.RequestConfig;
import com.iflytek.eclass.http.ResponseCallback;
import com.iflytek.eclass.models.AppBannerModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class BannerListCallback implements ResponseCallback {
    final ApplicationController owner;
    final ResultCallback callback;

    BannerListCallback(ApplicationController owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, RequestConfig result) {
        ArrayList<AppBannerModel> list = new ArrayList<AppBannerModel>();
        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject(result.getPath());
            JSONArray array = jsonObject.getJSONArray("data");
            // An empty "data" array counts as a failure rather than an empty success, and it uses
            // BANNER_LIST_FAIL2, the same code as a transport failure.
            if (array.length() > 0) {
                for (int j = 0; j < array.length(); j++) {
                    jsonObject = array.getJSONObject(j);
                    AppBannerModel banner = new AppBannerModel();
                    banner.setBannerName(jsonObject.getString("bannerName"));
                    banner.setBannerUrl(jsonObject.getString("bannerUrl"));
                    banner.setImgLarge(jsonObject.getString("imgLarge"));
                    banner.setImgSmall(jsonObject.getString("imgSmall"));

                    list.add(banner);
                }

                callback.onSuccess(MessageConfig.BANNER_LIST_SUCCESS, list);
            } else {
                callback.onFailure(MessageConfig.BANNER_LIST_FAIL2);
            }
        } catch (Exception e) {
            // Malformed JSON or a missing key gives BANNER_LIST_FAIL3; an exception thrown from
            // the caller's onSuccess also ends up here.
            callback.onFailure(MessageConfig.BANNER_LIST_FAIL3);
        }
    }

    @Override
    public void onFailure(int statusCode, RequestConfig result) {
        callback.onFailure(MessageConfig.BANNER_LIST_FAIL2);
    }
}
