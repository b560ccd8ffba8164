/*
 * Comment box for class feed replies that acts as its own OnCommentSentListener and posts each
 * sent comment to the feed comment API. onCommentSent checks network and login state, then builds
 * a text or voice request with an attachInfo JSON list. Before each post it starts a 60 second
 * timeout message. The save methods cancel that timeout and post a CommentModel to `handler` as
 * MSG_SAVE_COMMENT. setReplyTarget must set `feedId` before sending, since the request and the
 * local model both use it.
 */
package com.iflytek.eclass.widget.comment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.google.gson.Gson;
import com.iflytek.eclass.AppUtils;
import com.iflytek.eclass.R;
import com.iflytek.eclass.common.ApiUrls;
import com.iflytek.eclass.api.ApiHttpManager;
import com.iflytek.eclass.models.CommentModel;
import com.iflytek.eclass.models.FeedAttachmentModel;
import com.iflytek.eclass.models.UserModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.DateUtil;
import com.iflytek.eclass.utilities.DialogUtil;
import com.iflytek.eclass.utilities.NetAlertEnum;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.eclass.views.dialog.LoadingDialog2;
import com.iflytek.utilities.NetworkUtil;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 班级圈用于 评论互动的控件
 * 
 */
public class GroupCommentBox extends CommentBox implements CommentBox.OnCommentSentListener {
	/**
	 * 文字消息
	 */
	public static final int TYPE_TEXT = 0;
	/**
	 * 语音消息
	 */
	public static final int TYPE_VOICE = 1;
	/**
	 * 图片消息
	 */
	public static final int TYPE_IMAGE = 2;

	/**
	 * Delay for the MSG_TIMEOUT message posted after each request.
	 */
	private static final long TIMEOUT_MILLIS = 60000;

	private static final int MSG_SAVE_COMMENT = 0;
	private static final int MSG_SAVE_VOICE = 1;
	private static final int MSG_TIMEOUT = 2; // 发送评论超时

	/**
	 * Parsed with Integer.parseInt when a local comment is built, so it must be a decimal integer
	 * string.
	 */
	private String feedId;
	private String replyUserId;
	private String currentUserId;
	private String replyUserName;
	Context context2;
	/**
	 * Cleared each time a request is posted.
	 */
	boolean canSend ;
	LoadingDialog2 loadingDialog;
	OnCommentResponseListener responseListener;

	public interface OnCommentResponseListener {
		/**
		 * 消息回应
		 * 
		 * @param responseType
		 * @param model
		 */
		public void onCommentResponse(int responseType, CommentModel model);
	}

	/**
	 * A field initializer, so it exists before init runs. It receives the MSG_SAVE_COMMENT and
	 * MSG_TIMEOUT messages.
	 */
	Handler handler = new GroupCommentHandler(this);

	public GroupCommentBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public GroupCommentBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public GroupCommentBox(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Private, so it does not override CommentBox's init. The parent's init has already run, with
	 * its state update, before this one.
	 */
	private void init(Context context) {
		context2 = context;
		// Taken once at construction and compared with replyUserId to decide if this is a reply.
		currentUserId = EClassApplication.getApplication().getCurrentUser().getUserId();
		setOnCommentSentListener(this);
	}

	// lets the text comment response handler store the sent comment locally
	static void saveLocalComment(GroupCommentBox box, String commentId, ArrayList<Attachment> attachments,
			String commentMsg) {
		box.saveLocalComment(commentId, attachments, commentMsg);
	}

	private void sendTextComment(String content, ArrayList<Attachment> attachments) {
		// Counted in UTF-16 units. Over 200 only shows a toast and sends nothing.
		if (content.length() > 200) {
			ToastUtil.showNoticeToast(context2, AppUtils.getString2(R.string.group_comment_too_long));
		} else {
			RequestParams params = new RequestParams();
			params.add("userId", EClassApplication.getApplication().getCurrentUser().getUserId());
			params.add("feedId", feedId);
			// replyUserId is sent only when replying to a user other than the current one.
			if (!TextUtils.isEmpty(replyUserId) && !TextUtils.equals(replyUserId, currentUserId)) {
				params.add("replyUserId", replyUserId);
			}
			if(EClassApplication.getApplication().getToken() == null) {
				ToastUtil.showErrorToast(context2, AppUtils.getString2(R.string.info_token_fail));
			} else {
				// The loading dialog is shown only for comments with pictures.
				if (attachments.size() > 0) {
					showLoadingDialog(AppUtils.getString2(R.string.comment_post_ing));
				}
				List<File> files = new ArrayList<File>();
				List<Map<String, Object>> maps = new ArrayList<Map<String, Object>>();
				// One attachInfo entry per file, in the same order as `files`. Each is a picture,
				// type 0, with duration 0.
				for (Attachment attach : attachments) {
					File f = new File(attach.path);
					files.add(f);
					Map<String, Object> attachMap = new HashMap<String, Object>();
					attachMap.put("attachType", 0);
					attachMap.put("duration", 0);
					attachMap.put("fileName", f.getName());
					maps.add(attachMap);
				}
				String url = ApiUrls.FEED_COMMENT_URL + "&access_token=" + EClassApplication.getApplication().getToken();
				String encodedContent = "";
				try {
					// The text is formatted, then URL-encoded as UTF-8. If either step throws, the
					// last value reached is sent.
					encodedContent = NetworkUtil.formatContent(content);
					encodedContent = URLEncoder.encode(encodedContent, "UTF-8");
				} catch (Exception e) {
					e.printStackTrace();
				}
				params.put("attachInfo", new Gson().toJson(maps));
				params.put("content", encodedContent);
				canSend = false;
				// The handler gets the unencoded content, so the locally saved comment shows the
				// text as typed.
				ApiHttpManager.getInstance().post(url, params, new GroupReplyResponseHandler(this, files, attachments, content));
				// Started after the post. saveLocalComment and saveLocalVoice remove it.
				handler.sendEmptyMessageDelayed(MSG_TIMEOUT, TIMEOUT_MILLIS);
			}
			
		}
	}

	private void saveLocalComment(String commentId, ArrayList<Attachment> attachments, String commentMsg) {
		CommentModel comment = new CommentModel();
		comment.setCommentId(commentId);
		comment.setContent(commentMsg);
		comment.setCreateTime(DateUtil.getCurrentDate().getTime());
		comment.setFeedId(Integer.parseInt(feedId));
		if (attachments.size() > 0) {
			ArrayList<FeedAttachmentModel> localAttachments = new ArrayList<FeedAttachmentModel>();
			String path = attachments.get(0).path;
			FeedAttachmentModel attach = new FeedAttachmentModel(new File(path).getName(), "file://" + path, "file://"
					+ path, "file://" + path, 0,
					0L);
			localAttachments.add(attach);
			comment.setAttachments(localAttachments);
		}
		if (!TextUtils.isEmpty(replyUserId) && !TextUtils.equals(replyUserId, currentUserId)) {
			UserModel reply = new UserModel();
			reply.setUserId(replyUserId);
			reply.setUserName(replyUserName);
			comment.setToUser(reply);
		} else {
			comment.setToUser(null);
		}
		comment.setFromUser(EClassApplication.getApplication().getCurrentUser());
		handler.removeMessages(MSG_TIMEOUT);
		Message msg = Message.obtain();
		msg.what = MSG_SAVE_COMMENT;
		msg.obj = comment;
		handler.sendMessage(msg);
	}

	/**
	 * Reads attachments.get(0), so at least one attachment is required. CommentBox sends exactly
	 * one for voice.
	 */
	private void sendVoiceComment(ArrayList<Attachment> attachments) {
		RequestParams params = new RequestParams();
		params.add("userId", EClassApplication.getApplication().getCurrentUser().getUserId());
		params.add("feedId", feedId);
		List<File> files = new ArrayList<File>();
		List<Map<String, Object>> maps = new ArrayList<Map<String, Object>>();
		{
			File f = new File(attachments.get(0).path);
			files.add(f);
			Map<String, Object> attachMap = new HashMap<String, Object>();
			// Type 1 marks voice, and the recorded duration is passed through.
			attachMap.put("attachType", 1);
			attachMap.put("duration", attachments.get(0).duration);
			attachMap.put("fileName", f.getName());
			maps.add(attachMap);
		}
		if (!TextUtils.isEmpty(replyUserId) && !TextUtils.equals(replyUserId, currentUserId)) {
			params.add("replyUserId", replyUserId);
		}
		if(EClassApplication.getApplication().getToken() == null) {
			ToastUtil.showErrorToast(context2, AppUtils.getString2(R.string.info_token_fail));
		} else {
			// The loading dialog is always shown for voice.
			showLoadingDialog(AppUtils.getString2(R.string.comment_post_ing));
			final String url = ApiUrls.FEED_COMMENT_URL + "&access_token=" + EClassApplication.getApplication().getToken();
			params.add("attachInfo", new Gson().toJson(maps));
			params.add("content", "");
			canSend = false;
			ApiHttpManager.getInstance().post(url, params, new GroupCommentResponseHandler(this, files, attachments));
			handler.sendEmptyMessageDelayed(MSG_TIMEOUT, TIMEOUT_MILLIS);
		}
	}

	private void showLoadingDialog(String msg) {
		//初始化dialog
		DialogUtil.cancelDialog(loadingDialog);
		loadingDialog = DialogUtil.createLoadingDialog(context2, msg);
		loadingDialog.show();
	}

	final void saveLocalVoice(String commentId, ArrayList<Attachment> attachments) {
		CommentModel comment = new CommentModel();
		comment.setCommentId(commentId);
		comment.setContent("");
		comment.setCreateTime(DateUtil.getCurrentDate().getTime());
		comment.setFeedId(Integer.parseInt(feedId));
		ArrayList<FeedAttachmentModel> localAttachments = new ArrayList<FeedAttachmentModel>();
		String path = attachments.get(0).path;
		FeedAttachmentModel attach = new FeedAttachmentModel(
				new File(path).getName(), 
				path, 
				path, 
				path, 
				1, 
				attachments.get(0).duration
				);
		attach.setLocal(true);
		localAttachments.add(attach);
		comment.setAttachments(localAttachments);

		if (!TextUtils.isEmpty(replyUserId) && !TextUtils.equals(replyUserId, currentUserId)) {
			UserModel reply = new UserModel();
			reply.setUserId(replyUserId);
			reply.setUserName(replyUserName);
			comment.setToUser(reply);
		} else {
			comment.setToUser(null);
		}
		comment.setFromUser(EClassApplication.getApplication().getCurrentUser());
		handler.removeMessages(MSG_TIMEOUT);
		Message msg = Message.obtain();
		msg.what = MSG_SAVE_COMMENT;
		msg.obj = comment;
		handler.sendMessage(msg);
	}

	@Override
	public void onCommentSent(int type, String text, ArrayList<Attachment> attachments) {
		// With no network, a toast is shown and the box hides without sending.
		if (!NetworkUtil.isNetworkAvailable()) {
			NetAlertEnum.NO_NET.showToast();
			this.hide();
		} else if(EClassApplication.getApplication().checkOfflineStatus()) {
			ToastUtil.showNoticeToast(context2, R.string.msg_online_logout);
			EClassApplication.getApplication().logout(context2);
			this.hide();
		} else {
			// CommentBox emits only types 0 and 1, and any other type is ignored.
			switch (type) {
			case GroupCommentBox.TYPE_TEXT:
				sendTextComment(text, attachments);
				break;
			case GroupCommentBox.TYPE_VOICE:
				sendVoiceComment(attachments);
				break;
			default:
				break;
			}
			// This runs after a send attempt, including a text over 200 characters. Once
			// onRecordSubmit has re-enabled the recorder button, this hides the box rather than
			// asking.
			super.dismissOrConfirm();
		}
	}

	/**
	 * 设置回复对象信息
	 * <br>评论回复
	 * @param feedId 留言ID
	 * @param replyUserId 回复目标用户ID
	 * @param replyUserName 回复目标用户姓名
	 */
	public void setReplyTarget(String feedId, String replyUserId, String replyUserName) {
		//切换目标，重置评论信息
		if(!(feedId.equals(this.feedId) && replyUserId.equals(this.replyUserId))) {
			// The draft is cleared only when the feed or reply user changes. Reopening the same
			// target keeps the typed text.
			super.setCommentText("");
			this.feedId = feedId;
			this.replyUserId = replyUserId;
			this.replyUserName = replyUserName;
		}
		//根据replayUserName确定提示信息
		if (!TextUtils.equals(currentUserId, this.replyUserId) && !TextUtils.isEmpty(this.replyUserName)) {
			// Replying to another named user shows the answer prefix with their name. Otherwise
			// the default hint is used.
			String hint = AppUtils.getString2(R.string.group_fragment_answer) + this.replyUserName;
			this.show(hint);
		} else {
			this.showDefaultHint();
		}
	}

	public void release() {
		//清除线程消息
		handler.removeCallbacksAndMessages(null);
		handler = null;
		//清除dialog
		DialogUtil.cancelDialog(loadingDialog);
		loadingDialog = null;
	}

	public void setOnCommentResponseListener(OnCommentResponseListener l) {
		responseListener = l;
	}
}
