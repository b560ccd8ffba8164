/*
 * Publishes a feed post. sureProcess checks login, network, recipients and content, then builds
 * the URL and form parameters, posts through ApiHttpManager and fills a local FeedModel. The
 * response callback starts file uploads on success and reports to mHandler. mHandler closes the
 * loading dialog, posts EventBus messages and finishes the activity. A 60-second Timer sends
 * TIME_OUT, and the isFinished flag lets only the first of success, failure or timeout act. Record
 * and video paths are static and come from setRecordParam or setVideoParam. setData resets the
 * per-post lists at the start of each sureProcess.
 */
package com.iflytek.eclass.utilities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.iflytek.eclass.R;
import com.iflytek.eclass.api.ApiHttpManager;
import com.iflytek.eclass.api.okhttp.callback.ResponseCallback;
import com.iflytek.eclass.common.ApiUrls;
import com.iflytek.eclass.emoji.EmojiEditTextView;
import com.iflytek.eclass.event.Message2;
import com.iflytek.eclass.event.MessageCodes;
import com.iflytek.eclass.models.ClazzModel;
import com.iflytek.eclass.models.FeedAttachmentModel;
import com.iflytek.eclass.models.FeedLabelModel;
import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.models.PicModel;
import com.iflytek.eclass.models.UserClazzModel;
import com.iflytek.eclass.models.UserModel;
import com.iflytek.eclass.models.upload.LocalFileInfo;
import com.iflytek.eclass.models.upload.UploadFileInfos;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.views.AddGrowthView;
import com.iflytek.eclass.views.dialog.LoadingDialog2;
import com.iflytek.utilities.NetworkUtil;
import com.loopj.android.http.TextHttpResponseHandler;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.jsoup.helper.StringUtil;

public class PostUtil {
	/**
	 * These are the msg.what codes that mHandler switches on.
	 */
	private static final int MSG_SUCCESS = 0;
	private static final int MSG_FAILURE = 1;
	private static final int TIME_OUT = 2;
	private static final int MSG_CANCEL_LOADING_DIALOG=3;
	private final int MAXCONTENT = 1000;

	/** 选中的日期 */
	private String selectedDate;

	/**
	 * Filled by generateFeedModel after posting; onResponse then sets the server id and sends it
	 * as the MSG_SUCCESS payload. It is never recreated, so it is reused across posts.
	 */
	FeedModel newFeed = new FeedModel();
	/**
	 * Files sent with the post and uploaded after success. They are cleared in setData and after
	 * every message mHandler handles.
	 */
	List<File> attachments = new ArrayList<File>();

	/**
	 * One map per file, in the same order as attachments. getRequestParam serialises them as the
	 * JSON "attachInfo" parameter.
	 */
	private List<Map<String, Object>> attachInfos = new ArrayList<Map<String, Object>>();	
	/**
	 * Set from isShareLink. When false, the post goes only to the current user and no feed events
	 * are broadcast.
	 */
	boolean isSharing = true;
	boolean isNotice = false;
	/**
	 * Set by the first terminal outcome so that later success, failure or timeout messages do
	 * nothing.
	 */
	boolean isFinished;

	/** 标签集合 */
	private ArrayList<FeedLabelModel> labels = new ArrayList<FeedLabelModel>();
	/** 发送内容 */
	private String content;
	/**
	 * Display models for the local feed copy, in the same order as attachments.
	 */
	final ArrayList<FeedAttachmentModel> attaches = new ArrayList<FeedAttachmentModel>();

	/** 选中的用户列表 */
	private List<String> selectedUserList = new ArrayList<String>();
	/** 选中的班级列表 */
	private List<String> selectedClassList = new ArrayList<String>();

	/** 上传文件类型 2:语音，1:视频，3:图片 */
	int uploadFileType = 2;
	/**
	 * Value returned by postTweet, which is passed back to uploadFiles.
	 */
	String tweetContent = "";
	public static final String FROM_TYPE = "from_type";
	private String from;
	public static final String FROM_ALBUM = "from_album";
	public static final String FROM_CAMERA = "from_camera";
	public static final String FROM_VIDEO = "from_video";

	/**
	 * These static fields are shared by every instance. setRecordParam sets them.
	 */
	public static String recordUrl;// 录音url
	public static String recordImageUrl;// 录音图片url
	public static String recordName;// 录音名
	public static long recordLength;// 录音时长

	public static String videoUrl;// 视频url
	public static String videoPreviewUrl;// 视频缩略图url
	public static int videoLength;// 视频时长

	public static final String FROM_RECORD = "from_record";
	/**
	 * 60000 ms, which is 60 seconds before the timeout message fires.
	 */
	private static final int TIME_LIMIT = 60000;
	
	Timer timer;
	Context mContext;
	Activity mActivity;
	LoadingDialog2 mLoadingDialog;

	/**
	 * The no-argument Handler binds to the looper of the thread that constructs this object, so
	 * messages sent from the Timer thread run there.
	 */
	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Feed events are broadcast only when sharing, and a label event is added only if the
			// feed has labels.
			case MSG_SUCCESS:
				if (!isFinished) {
					FeedModel feedModel = (FeedModel) msg.obj;
					DialogUtil.cancelDialog(mLoadingDialog);
					if (isSharing) {
						
						EventBus.getDefault().post(new Message2(MessageCodes.FEED_PUBLISHED, feedModel));
						if (feedModel.getLabels() != null && feedModel.getLabels().size() > 0) {
							// 发送新标签消息
							EventBus.getDefault().post(new Message2(MessageCodes.FEED_LABELS_ADDED, feedModel.getLabels()));
						}
					}
				
					// The "data" and "type" keys both hold the feed model. The "from" key is added
					// only when there is exactly one attachment and its download URL ends in
					// ".mp4", so receivers can test for the key.
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("data", feedModel);
					map.put("type", feedModel);
					if (feedModel.getAttachments().size() > 0 && feedModel.getAttachments().size() == 1 && feedModel
							.getAttachments().get(0).getDownloadUrl().endsWith(".mp4")) {
						map.put("from", feedModel);
					}

					EventBus.getDefault().post(new Message2(MessageCodes.GROWTH_FEED_CHANGED, map));
					// The activity closes on success only; on failure or timeout it stays open for
					// another try.
					mActivity.finish();
					isFinished = true;

					timer.cancel();
				}
				break;
			case MSG_FAILURE:
				if (!isFinished) {
					DialogUtil.cancelDialog(mLoadingDialog);
					ToastUtil.showErrorToast(mContext, mContext.getResources().getString(R.string.post_failed));
					isFinished = true;

					timer.cancel();
				}
				break;
			// Besides closing the dialog, the timeout cancels requests still running in
			// ApiHttpManager.
			case TIME_OUT:
				if (!isFinished) {
					DialogUtil.cancelDialog(mLoadingDialog);
					ToastUtil.showErrorToast(mContext, mContext.getResources().getString(R.string.post_timeout));
					// The timeout also cancels outstanding requests through ApiHttpManager. The
					// timer fired once, and is cancelled here so that its thread ends.
					ApiHttpManager.getInstance().cancelRequest(true);
					isFinished = true;

					timer.cancel();
				}
				break;
			// This case has no isFinished check, so the dialog is closed even after an outcome was
			// already handled.
			case MSG_CANCEL_LOADING_DIALOG:
				DialogUtil.cancelDialog(mLoadingDialog);
				break;
			}

			
			// Runs after every message, including the dialog-cancel one that follows each outcome.
			attachments.clear();
			
            // The class is matched by simple name. The cast works because setData makes mContext
            // the same activity object.
            if(mActivity.getClass().getSimpleName().equals("AddGrowthView")){
              	((AddGrowthView)mContext).seSureClickable();
              }

		}

	};

	/**
	 * Each selected class id becomes a ClazzModel, with its name looked up and "" when it is
	 * unknown. Users carry only their id.
	 */
	private void addReceiverInfo() {
		ArrayList<ClazzModel> clazzList = new ArrayList<ClazzModel>();
		ArrayList<UserModel> userList = new ArrayList<UserModel>();

		for (int i = 0; i < selectedClassList.size(); i++) {
			ClazzModel clazzModel = new ClazzModel();

			String classId = selectedClassList.get(i);
			clazzModel.setClassId(classId);
			String className = queryClassName(classId);

			clazzModel.setClassName(className);
			clazzList.add(clazzModel);
		}
		newFeed.setClazzs(clazzList);

		for (int i = 0; i < selectedUserList.size(); i++) {
			UserModel userModel = new UserModel();
			userModel.setUserId(selectedUserList.get(i));
			userList.add(userModel);
		}
		newFeed.setRecievers(userList);
	}

	/**
	 * The labels set here were already reduced to those with tag 1 by processLabels, which
	 * getUrlParam calls earlier. This method runs after postTweet, so it fills only the local
	 * copy.
	 */
	private void generateFeedModel(String text, UserModel owner) {
		newFeed.setContent(text);
		newFeed.setLabels(labels);
		newFeed.setOwner(owner);

		newFeed.setCreateTime(new Date().getTime());
		if (FROM_RECORD.equals(from)) {
			// 录音附件标记为本地文件
			attaches.get(0).setLocal(true);
		}
		
		if(mActivity.getClass().getSimpleName().equals("AddGrowthView")){
          	newFeed.getHomeworkAssign().setHomeworkAssignId(-1);
          }
		newFeed.setAttachments(attaches);
		addReceiverInfo();
	}

	/*
	 * 根据来源构造附件列表
	 */
	private ArrayList<FeedAttachmentModel> getAttaches(String from, ArrayList<PicModel> inputs) {
		// Each branch appends to attachments, attachInfos and attaches in the same order and sets
		// uploadFileType. An unknown source adds nothing and leaves the type unchanged. The
		// attachType values are 1 for audio, 0 for images and 2 for video.
		if (FROM_RECORD.equals(from)) {

			uploadFileType = 2;
			File maFile = new File(recordUrl);
			attachments.add(maFile);

			// 添加附件信息
			Map<String, Object> attachInfo = new HashMap<String, Object>();
			attachInfo.put("attachType", 1);
			attachInfo.put("duration", recordLength);
			attachInfo.put("fileName", maFile.getName());
			attachInfos.add(attachInfo);
			attaches.add(new FeedAttachmentModel(maFile.getName(), recordUrl, recordUrl, recordUrl, 1, recordLength));

			// The recording's image is optional and is added as a second, image-type attachment
			// only when its path is not blank.
			if (!StringUtil.isBlank(recordImageUrl)) {
				File imageFile = new File(recordImageUrl);
				attachments.add(imageFile);
				// 添加附件信息
				Map<String, Object> attachInfo2 = new HashMap<String, Object>();
				attachInfo2.put("attachType", 0);
				attachInfo2.put("duration", 0);
				attachInfo2.put("fileName", imageFile.getName());
				attachInfos.add(attachInfo2);
				attaches.add(new FeedAttachmentModel(imageFile.getName(), "file://" + recordImageUrl, "file://"
						+ recordImageUrl, "file://" + recordImageUrl, 0, 0L));
			}

		} else if (FROM_ALBUM.equals(from) || FROM_CAMERA.equals(from)) {

			uploadFileType = 3;
			for (PicModel input : inputs) {
				// Pictures whose getFrom() is 0 are skipped; every other picture becomes an
				// attachment.
				if (input.getFrom() != 0) {
					File imageFile = new File(input.getUrl());
					attachments.add(imageFile);

					Map<String, Object> attachInfo1 = new HashMap<String, Object>();
					attachInfo1.put("attachType", 0);
					attachInfo1.put("duration", 0);
					attachInfo1.put("fileName", imageFile.getName());
					attachInfos.add(attachInfo1);

					attaches.add(new FeedAttachmentModel(imageFile.getName(), "file://" + input.getUrl(), "file://"
							+ input.getUrl(), "file://" + input.getUrl(), 0, 0L));
				}

			}

		} else if (FROM_VIDEO.equals(from)) {
			uploadFileType = 1;
			File videoFile = new File(videoUrl);
			attachments.add(videoFile);

			Map<String, Object> attachInfo = new HashMap<String, Object>();
			attachInfo.put("attachType", 2);
			attachInfo.put("duration", videoLength);
			attachInfo.put("fileName", videoFile.getName());
			attachInfos.add(attachInfo);

			// The thumbnail path drops the last four characters and adds ".png", so "/a/b.mp4"
			// becomes "/a/b.png".
			attaches.add(new FeedAttachmentModel(videoFile.getName(), "file://"
					+ (videoUrl.substring(0, videoUrl.length() - 4) + ".png"), "file://" + videoUrl, "file://"
					+ videoUrl, 2, videoLength));
		}
		return attaches;
	}

	/**
	 * 是否为消息
	 */
	public void setNotice(boolean isNotice) {
		this.isNotice = isNotice;
	}

	/**
	 * 请求所带参数
	 */
	private Map<String, String> getRequestParam(EClassApplication application) {

		// The form parameters are built here. "content" is already URL-encoded by processContent.
		// When not sharing, userIds is the current user and classIds is empty. AddGrowthView sends
		// only the first class of the application. Otherwise the lists are comma-joined, so
		// ["u1","u2"] becomes "u1,u2".
		String jsonAttachInfo = new Gson().toJson(attachInfos);
		Map<String, String> params = new HashMap<String, String>();

		params.put("content", content);
		if (!isSharing) {
			params.put("userIds",application.getCurrentUser().getUserId());
				params.put("classIds", "");
		} else {
			if (((Activity)mContext).getClass().getSimpleName().equals("AddGrowthView")) {
				params.put("classIds", application.getClassList().get(0).getClassId());
			} else {
        params.put("userIds", StringUtil.join(selectedUserList, ","));
        params.put("classIds", StringUtil.join(selectedClassList, ","));
      }
		}
		params.put("attachInfo", jsonAttachInfo);

		return params;
	}

	/**
	 * @param method 方法值          
	 * @param application 应用对象
	 * @param labels 用户标签
	 */
	private Map<String, Object> getUrlParam(String method, EClassApplication application,
			List<FeedLabelModel> labels) {
		// These query parameters go to ApiUrls.buildUrl. fromApp is 0x0001, which is 1.
		// processLabels also refills this.labels as a side effect, and generateFeedModel uses it
		// later.
		Map<String, Object> params1 = new HashMap<String, Object>();
		params1.put("method", method);

		UserModel sender = application.getCurrentUser();

		params1.put("ownerId", sender.getUserId());
		params1.put("fromApp", 0x0001);
		params1.put("channelId", application.getChannelName());
		params1.put("isAsyn", true);

		List<Integer> labelIds = processLabels(labels);

		// 如果用户存在标签则新增标签
		if (labelIds.size() > 0) {
			params1.put("labelIds", StringUtil.join(labelIds, ","));
		}

		return params1;
	}

	private boolean judgeMessageTime(Map<String, Object> params1) {
		// With no selected date, the check passes and no smsSetTime is added.
		if (!StringUtils.isEmpty(selectedDate)) {

			try {
				// A date that is not after the current time blocks sending. An exception from the
				// check is only printed, and the date is still added.
				if (!DateUtil.beyondCurrTime(selectedDate)) {
					ToastUtil
							.showNoticeToast(mContext, mContext.getResources().getString(R.string.before_curr_time));
					return false;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Each space becomes %20 because the value goes straight into the URL.
			params1.put("smsSetTime", selectedDate.replace(" ", "%20"));
		}
		return true;
	}

	/** 处理内容，防止为空，处理超过长度 */
	private boolean processContent(String text, EmojiEditTextView content) {
		// Must run after getAttaches, because an empty text is accepted when at least one file is
		// attached. The length check uses the trimmed text, but the encoded content comes from the
		// untrimmed field.
		if (text.equals("") && attachments.size() == 0) {
			if (!mActivity.getClass().getSimpleName().equals("AddGrowthView")) {
				// 不能为空
				ToastUtil.showNoticeToast(mContext, mContext.getResources().getString(R.string.feed_no_content));
			} else {
				ToastUtil.showNoticeToast(mContext, mContext.getResources().getString(R.string.archive_add_content));
				// 恢复可点击
				((AddGrowthView) mContext).seSureClickable();
			}
			return false;
		} else if (text.length() > 1000) {
			// 超过长度,不能超过1000
			ToastUtil.showNoticeToast(mContext, mContext.getResources().getString(R.string.feed_content_overlimit));
			return false;
		}

		// The loading dialog appears only after both checks pass, so a rejected post shows only a
		// toast.
		showLoadingDialog(mContext.getResources().getString(R.string.send_posting), mContext);
		this.content = "";
		try {
			this.content = NetworkUtil.convertContent(content.getText().toString());
			// Newlines become "<br>" and the result is UTF-8 URL-encoded, so "a\nb" turns into
			// "a%3Cbr%3Eb".
			this.content = URLEncoder.encode(this.content.replace("\n", "<br>"), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return true;
	}

	/**
	 * Only labels with tag 1 are kept, both in the returned id list and in this.labels.
	 */
	private List<Integer> processLabels(List<FeedLabelModel> labels) {
		List<Integer> ids = new ArrayList<Integer>();
		this.labels.clear();
		for (FeedLabelModel label : labels) {
			if (label.getTag() == 1) {
				ids.add(label.getLabelId());

				this.labels.add(label);
			}
		}
		return ids;
	}

	/** 根据班级id查询班级名字 */
	private String queryClassName(String classId) {
		// 获取班级列表
		List<UserClazzModel> clazzList = EClassApplication.getApplication().getClassList();
		// Scans the application's class list and returns "" when no class id matches.
		for (UserClazzModel clazz : clazzList) {
			if (clazz.getClassId().equals(classId)) {
				return clazz.getClassName();
			}
		}
		return "";
	}

	/***
	 * 这些是设置变量，控制接收
	 * 
	 */

	public void setSelectedUserList(List<String> selectedUserList) {
		// The reference is stored, not copied, so the clear-and-add that sureProcess does for
		// AddGrowthView changes the caller's list.
		this.selectedUserList = selectedUserList;
	}

	public void setSelectedClassList(List<String> selectedClassList) {
		this.selectedClassList = selectedClassList;
	}

	public void setSelectedDate(String selectedDate) {
		this.selectedDate = selectedDate;
	}

	/**
	 * Resets the per-post lists and flags. mActivity and mContext point to the same object.
	 */
	private void setData(Activity activity, boolean isShare, String from) {
		this.mActivity = activity;
		mContext = mActivity;
		attachments.clear();
		attachInfos.clear();
		attaches.clear();
		isFinished = false;
		isSharing = isShare;
		this.from = from;
	}

	/***
	 * 这些是设置录音相关的变量
	 * 
	 */

	public static void setRecordParam(Intent data) {
		// Missing extras leave null paths and a length of 0. Because the fields are static, the
		// values carry over to later instances.
		recordImageUrl = data.getStringExtra("record_image");
		recordName = data.getStringExtra("record_name");
		recordUrl = data.getStringExtra("record_url");
		recordLength = data.getLongExtra("record_length", 0);
	}

	/**
	 * 这些是设置录像相关的变量
	 */
	public static void setVideoParam(Intent data) {
		// The "videoUrl" extra must be present and have at least four characters for the preview
		// path.
		videoUrl = data.getStringExtra("videoUrl");
		videoPreviewUrl = videoUrl.substring(0, videoUrl.length() - 4) + ".png";
		videoLength = data.getIntExtra("time", 0);
	}

	/**
	 * The Timer fires once on its own thread, and mHandler carries the timeout back to the
	 * handler's thread.
	 */
	private void setTimeOutProcess() {
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// 发消息更新界面为请求结束状态
				Message msg = new Message();
				msg.what = TIME_OUT;
				mHandler.sendMessage(msg);
			}

		}, TIME_LIMIT);
	}

	// 请求回调
	private ResponseCallback<String> mTweetInfoResponseCallback = new ResponseCallback<String>() {

		private Map<String, Object> resultMap;

		@Override
		public void onError(Request request, Exception e) {
			// Failure is queued before the dialog cancel, so the dialog closes whether or not the
			// failure case acted.
			mHandler.obtainMessage(MSG_FAILURE).sendToTarget();
			mHandler.sendEmptyMessage(MSG_CANCEL_LOADING_DIALOG);
		}

		@Override
		public void onResponse(String responseJsonString) {
			resultMap = ApiHttpManager.getInstance().parseResponse(responseJsonString, attachments);
			// status_id 0 means success. Any other status, or an unparseable response, is treated
			// as failure.
			if (resultMap != null && (Integer) resultMap.get("status_id") == 0)
			{
				int id = (Integer) resultMap.get("id");
				// 需要上传文件
				if (attachments.size() > 0) {
					List<UploadFileInfos> fileInfos = (List<UploadFileInfos>) resultMap.get("fileInfos");
					List<LocalFileInfo> fileInfoList = new ArrayList<LocalFileInfo>();
					// Upload needs absolute paths, and it runs against the server's fileInfos and
					// the new feed id.
					for (File file : attachments) {
						// 需要完整的文件路径
						LocalFileInfo info = new LocalFileInfo(file.getName(), file.getAbsolutePath());
						fileInfoList.add(info);
					}

					ApiHttpManager.getInstance().uploadFiles(mContext, fileInfos, fileInfoList, tweetContent,
							uploadFileType, id);

				}
				newFeed.setId(id);
				// The id and fromApp are set before the model is sent to the handler, which
				// broadcasts it.
				newFeed.setFromApp(1);

				mHandler.obtainMessage(MSG_SUCCESS, newFeed).sendToTarget();
				mHandler.sendEmptyMessage(MSG_CANCEL_LOADING_DIALOG);

			} else {
				mHandler.obtainMessage(MSG_FAILURE).sendToTarget();
				mHandler.sendEmptyMessage(MSG_CANCEL_LOADING_DIALOG);

			}
		}
	};
	/**
	 * The order matters. Offline status logs out, and no network shows a toast. setData then
	 * resets state, and recipients are checked (not needed for AddGrowthView). For notices, text
	 * and time are checked. Attachments are built before processContent, which relies on them.
	 * Last, the post is sent, the local model is built and the timeout starts.
	 */
	public void sureProcess(Activity activity, EClassApplication application, List<FeedLabelModel> labels,String from, ArrayList<PicModel> newList, EmojiEditTextView contentView, String Method, boolean isShareLink) {
		if (EClassApplication.getApplication().checkOfflineStatus()) {
			ToastUtil.showNoticeToast(activity, R.string.msg_online_logout);
			EClassApplication.getApplication().logout(activity);
			return;
		} else if (!NetworkUtil.isNetworkAvailable()) {
			NetAlertEnum.NO_NET.showToast();
			return;
		}

		// 获取输入内容
		String text = contentView.getText().toString().trim();

		setData(activity, isShareLink, from);

		if (!mActivity.getClass().getSimpleName().equals("AddGrowthView") && selectedUserList.size() == 0 && selectedClassList.size() == 0) {
			ToastUtil.showNoticeToast(mContext, mContext.getResources().getString(R.string.choose_contacter_first));
			return;
		} else {

			if (mActivity.getClass().getSimpleName().equals("AddGrowthView")) {
				// 上传至成长档案
				selectedClassList.clear();
				selectedClassList.add(application.getClassList().get(0).getClassId());
			}

			// 组装参数
			Map<String, Object> params = getUrlParam(Method, application, labels);

			// 消息
			if (isNotice && text.length() == 0) {
				// isFinished is set here as well, although no request or timer was started.
				ToastUtil.showNoticeToast(mContext, "通知内容不能为空哦！");
				isFinished = true;
				return;
			} else if (isNotice && !judgeMessageTime(params)) {
				return;
			}

			// 处理文件,构造一些数据
			getAttaches(from, newList);

			if (!processContent(text, contentView)) {
				return;
			}

			// logUrl has no token so it can be logged. If buildUrl throws, both logUrl and url
			// stay null.
			String url = null;
			// 日志中不包含access_token
			String logUrl = null;
			try {
				logUrl = ApiUrls.buildUrl(params);
				url = logUrl + "&access_token=" + application.getToken();
			} catch (Exception e) {
				e.printStackTrace();
			}

			LogUtil.debug("FeedPost", logUrl);

			tweetContent = ApiHttpManager.getInstance().postTweet(url, getRequestParam(application), attachments,
					mTweetInfoResponseCallback);

			generateFeedModel(text, application.getCurrentUser());
			setTimeOutProcess();
		}
	}
	/**
	 * Any earlier dialog is closed first, so only one loading dialog is shown at a time.
	 */
	private void showLoadingDialog(String dialogMessage, Context context) {
		DialogUtil.cancelDialog(mLoadingDialog);
		mLoadingDialog = DialogUtil.createLoadingDialog(context, dialogMessage);
		mLoadingDialog.show();
	}
	/**
	 * Both callbacks have empty bodies, so any response routed to this handler does nothing.
	 */
	TextHttpResponseHandler mTweetInfoResponse = new TextHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers, String responseString) {

		}

		@Override
		public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

		}

	};

}
