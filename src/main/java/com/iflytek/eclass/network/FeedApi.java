/*
 * Sends feed-related requests for the user set with setUserId: the feed category list, the unread
 * notification count, the trend list and homework appraisal. Each request method checks
 * connectivity, then the token-bearing URL, then sends a GET tagged with userId through
 * HttpRequester. A matching callback turns the response into a MessageConfig code and a value.
 * setUserId must be called before requesting, or cancelRequests cannot reach those requests.
 * TrendCallback calls back into parseTrendResponse, which filters the feed list by status.
 */
package com.iflytek.eclass.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.iflytek.eclass.AppUtils;
import com.iflytek.eclass.common.ApiUrls;
import com.iflytek.eclass.common.MessageConfig;
import com.iflytek.eclass.http.HttpRequester;
import com.iflytek.eclass.http.RequestConfig;
import com.iflytek.eclass.models.FeedClassifyModel;
import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.models.TrendRequestResult;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.GroupUtil;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.utilities.NetworkUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedApi {
    /**
     * The tag put on every request this object sends; when it is null or empty, cancelRequests
     * does nothing.
     */
    private String userId;
    private Context context;

    public FeedApi(Context context) {
        this.context = context;
    }

    /**
     * Parses a trend response: "total" becomes the new-message count, "data" becomes the FeedModel
     * list, and the raw text is kept as well. It throws JSONException when either key is missing,
     * and TrendCallback turns that into FEEDS_FAIL2.
     */
    final TrendRequestResult parseTrendResponse(String result) throws JSONException {
        Gson gson = new Gson();
        Type type = new FeedListTypeToken(this).getType();

        TrendRequestResult trendRequestResult = new TrendRequestResult();
        ArrayList<FeedModel> alls = new ArrayList<FeedModel>();
        ArrayList<FeedModel> trendInfoTemps = new ArrayList<FeedModel>();

        JSONObject jsonObject = new JSONObject(result);
        // getString coerces a non-string value, so a JSON array under "data" comes back as its
        // JSON text for Gson to read.
        String jsonData = jsonObject.getString("data");
        int total = jsonObject.getInt("total");

        // Gson needs the List<FeedModel> type captured by FeedListTypeToken; a plain List.class
        // would yield untyped maps.
        alls = gson.fromJson(jsonData, type);

        for (int i = 0; i < alls.size(); i++) {
            LogUtil.error("yhtest", "refresh data trendInfoTemps.size() is + "
                    + alls.size() + " status is "
                    + alls.get(i).getStatus() + ";feedid is "
                    + alls.get(i).getId());
            // Status 0 items are kept, status 2 items are kept only when posted by the current
            // user, and every other status is dropped. For example, statuses [0, 2 by another
            // user, 1] leave one item.
            switch (alls.get(i).getStatus()) {
                case 0:
                    trendInfoTemps.add(alls.get(i));
                    break;
                case 2:
                    FeedModel temp = alls.get(i);
                    String userId = temp.getCurUser().getUserId();
                    String currentUserId = EClassApplication.getApplication().getCurrentUser().getUserId();
                    // An empty author id never matches, so such a status-2 item is dropped.
                    if (!TextUtils.isEmpty(userId) && userId.equals(currentUserId)) {
                        trendInfoTemps.add(alls.get(i));
                    }
                    break;
                default:
                    break;
            }
        }

        GroupUtil.peiHeJieKou(trendInfoTemps);
        trendRequestResult.setFeedModels(trendInfoTemps);
        // The new-message count is the server's "total", not the size of the filtered list.
        trendRequestResult.setNewMsgNum(total);
        trendRequestResult.setJsonResp(result);
        return trendRequestResult;
    }

    /**
     * Cancels every pending request tagged with the current userId.
     */
    public void cancelRequests() {
        if (!TextUtils.isEmpty(userId)) {
            HttpRequester.getInstance().cancelRequestsForTag(userId);
        }
    }

    public void setUserId(String value) {
        userId = value;
    }

    /**
     * sharedPreferences is handed to FeedClassifyCallback, which stores the raw response there
     * before parsing it.
     */
    public void getFeedClassify(Map<String, Object> params, SharedPreferences sharedPreferences,
                                ResultCallback<FeedClassifyModel> callback) {
        String url = AppUtils.appendAccessToken(ApiUrls.FEED_CLASSIFY_URL);
        if (!NetworkUtil.isNetworkAvailable()) {
            callback.onFailure(MessageConfig.NO_NETWORK);
        } else if (url.length() <= 0) {
            callback.onFailure(MessageConfig.NO_TOKEN);
        } else {
            RequestConfig config = new RequestConfig();
            config.setUrl(url);
            config.setParams(params);
            // Tagging with userId lets cancelRequests stop this request.
            config.setTag(userId);

            HttpRequester.getInstance().sendGet(context, config,
                    new FeedClassifyCallback(this, sharedPreferences, callback));
        }
    }

    /**
     * UnreadCountCallback reads the count from the integer "return" field of the response.
     */
    public void getUnreadCount(Map<String, Object> params, ResultCallback<Integer> callback) {
        String url = AppUtils.appendAccessToken(ApiUrls.NOTI_UNREAD_COUNT_URL);
        if (!NetworkUtil.isNetworkAvailable()) {
            callback.onFailure(MessageConfig.NO_NETWORK);
        } else if (url.length() <= 0) {
            callback.onFailure(MessageConfig.NO_TOKEN);
        } else {
            RequestConfig config = new RequestConfig();
            config.setUrl(url);
            config.setParams(params);
            config.setTag(userId);

            HttpRequester.getInstance().sendGet(context, config,
                    new UnreadCountCallback(this, callback));
        }
    }

    /**
     * Cancels by any tag, not only by userId.
     */
    public void cancelRequest(String tag) {
        HttpRequester.getInstance().cancelRequestsForTag(tag);
    }

    /**
     * Results come back through TrendCallback, which runs parseTrendResponse on the response text.
     */
    public void getTrends(Map<String, Object> params, ResultCallback<TrendRequestResult> callback) {
        String url = AppUtils.appendAccessToken(ApiUrls.FEED_LIST_TEMP_URL);
        if (!NetworkUtil.isNetworkAvailable()) {
            callback.onFailure(MessageConfig.NO_NETWORK);
        } else if (url.length() <= 0) {
            callback.onFailure(MessageConfig.NO_TOKEN);
        } else {
            RequestConfig config = new RequestConfig();
            config.setUrl(url);
            config.setParams(params);
            config.setTag(userId);

            HttpRequester.getInstance().sendGet(context, config,
                    new TrendCallback(this, callback));
        }
    }

    /**
     * The response body is ignored: VoidCallback reports success with a null value whenever the
     * transport succeeds.
     */
    public void appraiseHomework(Map<String, Object> params, ResultCallback<Object> callback) {
        String url = AppUtils.appendAccessToken(ApiUrls.HOMEWORK_APPRAISE_ALT_URL);
        if (!NetworkUtil.isNetworkAvailable()) {
            callback.onFailure(MessageConfig.NO_NETWORK);
        } else if (url.length() <= 0) {
            callback.onFailure(MessageConfig.NO_TOKEN);
        } else {
            RequestConfig config = new RequestConfig();
            config.setUrl(url);
            config.setParams(params);
            config.setTag(userId);

            HttpRequester.getInstance().sendGet(context, config,
                    new VoidCallback(this, callback));
        }
    }
}
