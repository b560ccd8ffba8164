/*
 * Single entry point for the message screens' server reads. Each fetch method builds an
 * authenticated URL, checks the network and the token, then sends a GET through HttpRequester with
 * a response-callback class that parses the body for that endpoint. All nine methods follow the
 * same order: appendAccessToken runs first, then the network check, then the empty-URL check, so
 * an offline device reports NO_NETWORK even without a token. Pre-check failures reach the caller's
 * callback before the method returns; otherwise the result comes through the parser passed to
 * sendGet.
 */
package com.iflytek.eclass.network;

import android.content.Context;

import com.iflytek.eclass.AppUtils;
import com.iflytek.eclass.common.ApiUrls;
import com.iflytek.eclass.common.MessageConfig;
import com.iflytek.eclass.http.HttpRequester;
import com.iflytek.eclass.http.RequestConfig;
import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.models.MessageCommentModel;
import com.iflytek.eclass.models.MessageHomeworkModel;
import com.iflytek.eclass.models.MessageLikeModel;
import com.iflytek.eclass.models.MessageScoreModel;
import com.iflytek.utilities.NetworkUtil;

import java.util.List;
import java.util.Map;

// 消息仓库
public enum MessageRepository {
	/**
	 * The enum's single constant makes the repository one shared instance, and each parser is
	 * given a reference to it.
	 */
	INSTANCE;

	/**
	 * Requests MESSAGE_LIST_ALT_URL; FeedListCallback reads the body as a bare array of FeedModel.
	 */
	public void fetchFeeds(Context context, Map<String, Object> params,
			ResultCallback<List<FeedModel>> callback) {
		// 获取认证URL
		String url = AppUtils.appendAccessToken(ApiUrls.MESSAGE_LIST_ALT_URL);

		// Each branch reports exactly one outcome, and no request is sent when either check fails.
		if (!NetworkUtil.isNetworkAvailable()) {
			// 网络不可用
			callback.onFailure(MessageConfig.NO_NETWORK);
		} else if (url.length() <= 0) {
			// 无访问令牌
			callback.onFailure(MessageConfig.NO_TOKEN);
		} else {
			// This method passes params on without inspecting or altering them.
			RequestConfig requestConfig = new RequestConfig();
			requestConfig.setUrl(url);
			requestConfig.setParams(params);

			// Passing this constant and the caller's callback lets FeedListCallback deliver the
			// parsed list back.
			HttpRequester.getInstance().sendGet(context, requestConfig,
					new FeedListCallback(this, callback));
		}
	}

	/**
	 * Requests USER_COMMENT_LIST_URL and parses the reply through CommentListCallback into
	 * MessageCommentModel items.
	 */
	public void fetchComments(Context context, Map<String, Object> params,
			ResultCallback<List<MessageCommentModel>> callback) {
		// 获取认证URL
		String url = AppUtils.appendAccessToken(ApiUrls.USER_COMMENT_LIST_URL);

		if (!NetworkUtil.isNetworkAvailable()) {
			// 网络不可用
			callback.onFailure(MessageConfig.NO_NETWORK);
		} else if (url.length() <= 0) {
			// 无访问令牌
			callback.onFailure(MessageConfig.NO_TOKEN);
		} else {
			RequestConfig requestConfig = new RequestConfig();
			requestConfig.setUrl(url);
			requestConfig.setParams(params);

			HttpRequester.getInstance().sendGet(context, requestConfig,
					new CommentListCallback(this, callback));
		}
	}

	/**
	 * Requests USER_REMIND_LIST_URL; FeedPageCallback reads the body as a bare FeedModel array.
	 */
	public void fetchFeedsPage(Context context, Map<String, Object> params,
			ResultCallback<List<FeedModel>> callback) {
		// 获取认证URL
		String url = AppUtils.appendAccessToken(ApiUrls.USER_REMIND_LIST_URL);

		if (!NetworkUtil.isNetworkAvailable()) {
			// 网络不可用
			callback.onFailure(MessageConfig.NO_NETWORK);
		} else if (url.length() <= 0) {
			// 无访问令牌
			callback.onFailure(MessageConfig.NO_TOKEN);
		} else {
			RequestConfig requestConfig = new RequestConfig();
			requestConfig.setUrl(url);
			requestConfig.setParams(params);

			HttpRequester.getInstance().sendGet(context, requestConfig,
					new FeedPageCallback(this, callback));
		}
	}

	/**
	 * Requests APPRAISE_HISTORY_URL; HomeworkListCallback expects the list under a "result" key.
	 */
	public void fetchHomeworks(Context context, Map<String, Object> params,
			ResultCallback<List<MessageHomeworkModel>> callback) {
		// 获取认证URL
		String url = AppUtils.appendAccessToken(ApiUrls.APPRAISE_HISTORY_URL);

		if (!NetworkUtil.isNetworkAvailable()) {
			// 网络不可用
			callback.onFailure(MessageConfig.NO_NETWORK);
		} else if (url.length() <= 0) {
			// 无访问令牌
			callback.onFailure(MessageConfig.NO_TOKEN);
		} else {
			RequestConfig requestConfig = new RequestConfig();
			requestConfig.setUrl(url);
			requestConfig.setParams(params);

			HttpRequester.getInstance().sendGet(context, requestConfig,
					new HomeworkListCallback(this, callback));
		}
	}

	/**
	 * Requests USER_PRAISE_LIST_URL; LikeListCallback reads a bare MessageLikeModel array.
	 */
	public void fetchLikes(Context context, Map<String, Object> params,
			ResultCallback<List<MessageLikeModel>> callback) {
		// 获取认证URL
		String url = AppUtils.appendAccessToken(ApiUrls.USER_PRAISE_LIST_URL);

		if (!NetworkUtil.isNetworkAvailable()) {
			// 网络不可用
			callback.onFailure(MessageConfig.NO_NETWORK);
		} else if (url.length() <= 0) {
			// 无访问令牌
			callback.onFailure(MessageConfig.NO_TOKEN);
		} else {
			RequestConfig requestConfig = new RequestConfig();
			requestConfig.setUrl(url);
			requestConfig.setParams(params);

			HttpRequester.getInstance().sendGet(context, requestConfig,
					new LikeListCallback(this, callback));
		}
	}

	/**
	 * Requests USER_TEST_LIST_URL; ScoreListCallback unwraps "result" before parsing
	 * MessageScoreModel items.
	 */
	public void fetchScores(Context context, Map<String, Object> params,
			ResultCallback<List<MessageScoreModel>> callback) {
		// 获取认证URL
		String url = AppUtils.appendAccessToken(ApiUrls.USER_TEST_LIST_URL);

		if (!NetworkUtil.isNetworkAvailable()) {
			// 网络不可用
			callback.onFailure(MessageConfig.NO_NETWORK);
		} else if (url.length() <= 0) {
			// 无访问令牌
			callback.onFailure(MessageConfig.NO_TOKEN);
		} else {
			RequestConfig requestConfig = new RequestConfig();
			requestConfig.setUrl(url);
			requestConfig.setParams(params);

			HttpRequester.getInstance().sendGet(context, requestConfig,
					new ScoreListCallback(this, callback));
		}
	}

	/**
	 * Requests USER_APPRAISE_LIST_URL; unlike fetchFeeds, FeedResultCallback unwraps the feed list
	 * from "result".
	 */
	public void fetchMyFeeds(Context context, Map<String, Object> params,
			ResultCallback<List<FeedModel>> callback) {
		// 获取认证URL
		String url = AppUtils.appendAccessToken(ApiUrls.USER_APPRAISE_LIST_URL);

		if (!NetworkUtil.isNetworkAvailable()) {
			// 网络不可用
			callback.onFailure(MessageConfig.NO_NETWORK);
		} else if (url.length() <= 0) {
			// 无访问令牌
			callback.onFailure(MessageConfig.NO_TOKEN);
		} else {
			RequestConfig requestConfig = new RequestConfig();
			requestConfig.setUrl(url);
			requestConfig.setParams(params);

			HttpRequester.getInstance().sendGet(context, requestConfig,
					new FeedResultCallback(this, callback));
		}
	}

	/**
	 * Returns one FeedModel rather than a list, and FeedDetailCallback maps a failure body with
	 * code 310 to TREND_DELETED.
	 */
	public void fetchFeedDetail(Context context, Map<String, Object> params,
			ResultCallback<FeedModel> callback) {
		// 获取认证URL
		String url = AppUtils.appendAccessToken(ApiUrls.FEED_GET_URL);

		if (!NetworkUtil.isNetworkAvailable()) {
			// 网络不可用
			callback.onFailure(MessageConfig.NO_NETWORK);
		} else if (url.length() <= 0) {
			// 无访问令牌
			callback.onFailure(MessageConfig.NO_TOKEN);
		} else {
			RequestConfig requestConfig = new RequestConfig();
			requestConfig.setUrl(url);
			requestConfig.setParams(params);

			HttpRequester.getInstance().sendGet(context, requestConfig,
					new FeedDetailCallback(this, callback));
		}
	}

	/**
	 * Requests EXTEND_FEED_LIST_URL and hands the response to AppListCallback, built with this
	 * repository and the caller's callback like the other parsers.
	 */
	public void fetchClassFeeds(Context context, Map<String, Object> params,
			ResultCallback<List<FeedModel>> callback) {
		// 获取认证URL
		String url = AppUtils.appendAccessToken(ApiUrls.EXTEND_FEED_LIST_URL);

		if (!NetworkUtil.isNetworkAvailable()) {
			// 网络不可用
			callback.onFailure(MessageConfig.NO_NETWORK);
		} else if (url.length() <= 0) {
			// 无访问令牌
			callback.onFailure(MessageConfig.NO_TOKEN);
		} else {
			RequestConfig requestConfig = new RequestConfig();
			requestConfig.setUrl(url);
			requestConfig.setParams(params);

			HttpRequester.getInstance().sendGet(context, requestConfig,
					new AppListCallback(this, callback));
		}
	}
}
