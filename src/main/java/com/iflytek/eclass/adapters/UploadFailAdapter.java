/*
 * Lists upload records from homework submissions and tweets, showing a file-type icon, a title
 * built from the content, and a status that follows the record's stored status code. When a record
 * claims to be uploading but AsyncUploadService holds no live task for it, the row settles it on
 * the spot: it either deletes the finished record through UploadDbManager or marks it failed and
 * redraws. Retry and delete taps arrive through ReuploadClickListener and
 * DeleteRecordClickListener. retryUpload sends tweets to a synchronous retry and homework to
 * HomeworkCommitUploader with a HomeworkUploadCallback. Both paths share one loading-dialog field
 * and the fragment's postFailedTask.
 */
package com.iflytek.eclass.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.iflytek.eclass.R;
import com.iflytek.eclass.api.ApiHttpManager;
import com.iflytek.eclass.api.asyncupload.AsyncUploadService;
import com.iflytek.eclass.api.asyncupload.HomeworkCommitUploader;
import com.iflytek.eclass.api.asyncupload.UploadHandler;
import com.iflytek.eclass.db.upload.HomeworkInfo;
import com.iflytek.eclass.db.upload.TweetInfo;
import com.iflytek.eclass.db.upload.UploadDbManager;
import com.iflytek.eclass.fragments.UploadTaskListFragment;
import com.iflytek.eclass.models.FeedAttachmentModel;
import com.iflytek.eclass.models.upload.UploadFailInfoBO;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.DialogUtil;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.eclass.views.dialog.LoadingDialog2;
import com.iflytek.utilities.NetworkUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadFailAdapter extends BaseAdapter {

	/**
	 * The fields without private are read by the listener and callback classes in this package.
	 */
	Context context;
	List<UploadFailInfoBO> uploadFailList;
	private UploadDbManager uploadDbHelper;
	/**
	 * Only one loading dialog is tracked at a time. showLoadingDialog replaces it, and each retry
	 * result closes it.
	 */
	LoadingDialog2 loadingDialog;
	UploadTaskListFragment uploadFragment;

	public static interface UploadResultListener {
		public void onUploadResult(int result);
	}

	public UploadFailAdapter(Context context, List<UploadFailInfoBO> uploadList, UploadTaskListFragment fragment) {
		this.uploadFailList = uploadList;
		this.context = context;
		uploadDbHelper = UploadDbManager.getInstance(this.context);
		this.uploadFragment = fragment;
	}

	public class UploadFailViewHolder {
		ImageView typeIcon;
		TextView titleText;
		TextView statusText;
		ImageView reuploadIcon;
		TextView deleteText;
	}

	@Override
	public int getCount() {
		return uploadFailList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		UploadFailViewHolder viewHolder;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_upload_task_adapter, parent, false);
			viewHolder = new UploadFailViewHolder();
			viewHolder.typeIcon = (ImageView) convertView.findViewById(R.id.icon_img);
			viewHolder.titleText = (TextView) convertView.findViewById(R.id.title_text);
			viewHolder.statusText = (TextView) convertView.findViewById(R.id.status_text);
			viewHolder.reuploadIcon = (ImageView) convertView.findViewById(R.id.icon_reupload);
			viewHolder.deleteText = (TextView) convertView.findViewById(R.id.delete_upload_recorder);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (UploadFailViewHolder) convertView.getTag();
		}

		UploadFailInfoBO uploadTask = uploadFailList.get(position);

		setFileTypeIcon(viewHolder, uploadTask.getFileType());

		// content
		if (uploadTask.getUploadFrom() == UploadFailInfoBO.UPLOAD_FROM_HOMEWORK) {
			// Homework titles get a hashtag-style prefix. A topic such as Math gives #Math# before
			// the formatted content, and an empty topic gives a fixed homework tag instead.
			if (TextUtils.isEmpty(uploadTask.getHomeworkInfo().getTopic())) {
				viewHolder.titleText.setText("#作业#" + NetworkUtil.formatContent(uploadTask.getContent()));
			} else {
				viewHolder.titleText.setText(String.format("#%s#", uploadTask.getHomeworkInfo().getTopic()) + NetworkUtil.formatContent(uploadTask.getContent()));
			}
		} else {
			viewHolder.titleText.setText(NetworkUtil.formatContent(uploadTask.getContent()));
		}

		updateStatusView(viewHolder, uploadTask);

		// The listeners are rebuilt on every bind, so a recycled row always points at its current
		// position and holder.
		viewHolder.reuploadIcon.setOnClickListener(new ReuploadClickListener(this, position, viewHolder));
		viewHolder.deleteText.setOnClickListener(new DeleteRecordClickListener(this, position));

		return convertView;
	}

	private void setFileTypeIcon(UploadFailViewHolder viewHolder, int type) {
		// Codes 3, 2 and 1 select the picture, audio and video icons. Any other code leaves
		// whatever image the view already shows.
		switch (type) {
		case 3:
			viewHolder.typeIcon.setImageResource(R.drawable.upload_ico_pic);
			break;
		case 2:
			viewHolder.typeIcon.setImageResource(R.drawable.upload_ico_audio);
			break;
		case 1:
			viewHolder.typeIcon.setImageResource(R.drawable.upload_ico_vedio);
			break;

		default:
			break;
		}
	}

	private void updateStatusView(UploadFailViewHolder viewHolder, UploadFailInfoBO info) {

		// The attachment count is parsed from stored JSON on every bind. It supplies the total for
		// the queued status.
		int attachNum = getAttachmentCount(info);

		// show status
		StringBuilder status = new StringBuilder();
		switch (info.getStatus()) {

		// Status 1 means nothing has been uploaded yet. With three attachments the text reads 0/3,
		// followed by the uploading string.
		case 1:
			status.append(0).append("/").append(attachNum).append(getLocalString(R.string.uploading));
			viewHolder.reuploadIcon.setVisibility(View.GONE);
			viewHolder.deleteText.setVisibility(View.GONE);
			viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.color_999));
			break;

		case 2:

			// For status 2 with no live task, the resume helpers have already written this row,
			// either the finished text or a redraw as status 3. Returning here keeps the empty
			// status string from overwriting that text.
			if (!tryResumeUpload(info, viewHolder, attachNum)) {
				return;
			}

			// 当前正在上传

			UploadHandler<?> uploadTask = AsyncUploadService.getTasks().get(info.getId());

			// Progress comes from the live handler, not from attachNum. A handler with 1 of 4
			// files uploaded shows 1/4.
			status.append(uploadTask.getUploadedCount()).append("/").append(uploadTask.getTotalCount()).append(getLocalString(R.string.uploading));
			viewHolder.reuploadIcon.setVisibility(View.GONE);
			viewHolder.deleteText.setVisibility(View.GONE);
			viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.color_999));
			break;

		case 3:
			// Status 3 shows red failure text with both the retry and delete actions visible.
			status.append(getLocalString(R.string.upload_fail));
			viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.status_text_color_red));
			viewHolder.reuploadIcon.setVisibility(View.VISIBLE);
			viewHolder.deleteText.setVisibility(View.VISIBLE);
			break;

		default:
			// Any other status sets an empty text and leaves the action visibility as the recycled
			// view had it.
			break;
		}
		viewHolder.statusText.setText(status.toString());
	}

	private boolean tryResumeUpload(UploadFailInfoBO info, UploadFailViewHolder viewHolder, int attachNum) {
		// Returns true only when AsyncUploadService holds a handler under this record's id.
		// Otherwise it settles the record by source, treating every non-homework source as a
		// tweet, and returns false.
		boolean result = false;
		// 检测
		SparseArray<UploadHandler<?>> tasks = AsyncUploadService.getTasks();

		if (tasks != null && tasks.get(info.getId()) != null) {
			result = true;
		} else {
			switch (info.getUploadFrom()) {
			case UploadFailInfoBO.UPLOAD_FROM_HOMEWORK:
				resumeHomeworkUpload(viewHolder, info, attachNum);
				break;

			default:
				resumeTweetUpload(viewHolder, info, attachNum);
				break;
			}
			result = false;
		}

		return result;
	}

	private int getAttachmentCount(UploadFailInfoBO infoInBO) {
		int attachNum = 0;
		switch (infoInBO.getUploadFrom()) {
		case UploadFailInfoBO.UPLOAD_FROM_HOMEWORK:
			HomeworkInfo homeworkInfo = infoInBO.getHomeworkInfo();
			Type type = new AttachmentListTypeToken(this).getType();
			Gson gson = new Gson();
			List<FeedAttachmentModel> attaches = gson.fromJson(homeworkInfo.getAttachInfo(), type);
			attachNum = attaches.size();
			break;

		default:
			TweetInfo data = infoInBO.getTweetInfo();
			// Tweet data is a JSON object whose attachInfo value is itself a JSON array string. A
			// missing key makes optString return an empty string, which fails to parse, so the
			// count stays 0.
			try {
				JSONObject 		object			= new JSONObject(data.getJsonData());
				JSONArray 		attachArray 	= new JSONArray(object.optString("attachInfo"));
				attachNum = attachArray.length();
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
		return attachNum;
	}

	private void resumeTweetUpload(UploadFailViewHolder viewHolder, UploadFailInfoBO info, int attachNum) {

		TweetInfo tweetInfo = info.getTweetInfo();
		int tweetId = tweetInfo.getId().intValue();
		// A tweet counts as finished only when it has no files and no pending file. In that case
		// its record is deleted and the row shows a completed text.
		if (uploadDbHelper.getFileCount(tweetId) == 0 && uploadDbHelper.findPendingTweetFile(tweetId) == null) {
			uploadDbHelper.deleteTweet(tweetId);
			viewHolder.statusText.setText("完成上传 ");
		} else {
			// Otherwise status 3 is written to the database and to both model objects. The redraw
			// then falls into the failure branch of updateStatusView, so the recursion ends after
			// one call.
			uploadDbHelper.updateTweetStatus(3, tweetId);
			tweetInfo.setStatus(3);
			info.setStatus(tweetInfo.getStatus());
			updateStatusView(viewHolder, info);
		}
	}

	private void resumeHomeworkUpload(UploadFailViewHolder viewHolder, UploadFailInfoBO info, int attachNum) {
		HomeworkInfo homeworkInfo = info.getHomeworkInfo();
		int homeworkId = homeworkInfo.getId().intValue();
		// Homework counts as finished when no pending file remains, whatever the file count is.
		// The count is only logged after the deletion.
		if (uploadDbHelper.findPendingHomeworkFile(homeworkId) == null) {
			uploadDbHelper.deleteHomework(homeworkId);
			LogUtil.error("deletehomework", "file num is " + uploadDbHelper.getFileCount(homeworkId));
			viewHolder.statusText.setText("完成上传 ");
		} else {
			uploadDbHelper.updateHomeworkStatus(3, homeworkId);
			homeworkInfo.setStatus(3);
			info.setStatus(homeworkInfo.getStatus());
			updateStatusView(viewHolder, info);
		}
	}

	String getLocalString(int id)
	{
		
		return context.getResources().getString(id);
	}
	
	private void showLoadingDialog(String msg) {

		// The previous dialog is cancelled first, so an earlier retry's dialog does not stay on
		// screen once the field is replaced. The new dialog is attached to the fragment's
		// activity.
		if (loadingDialog != null) {
			DialogUtil.cancelDialog(loadingDialog);
		}

		loadingDialog = DialogUtil.createLoadingDialog(uploadFragment.getActivity(), msg);
		loadingDialog.show();

	}

	void retryUpload(final UploadFailInfoBO info, final UploadFailViewHolder viewHolder) {

		// 检查文件是否提交

		if (uploadDbHelper.getFileCount(info.getId()) == 0 && info.getUploadFrom() == UploadFailInfoBO.UPLOAD_FROM_TWEET) {
			uploadFragment.postFailedTask(info);
			return;
		}

		// Sources other than UPLOAD_FROM_TWEET and UPLOAD_FROM_HOMEWORK do nothing.
		switch (info.getUploadFrom()) {

		case UploadFailInfoBO.UPLOAD_FROM_TWEET:
			retryTweetUpload(viewHolder, info);
			break;
		case UploadFailInfoBO.UPLOAD_FROM_HOMEWORK:
			retryHomeworkUpload(viewHolder, info);
			break;
		}
	}

	private void retryHomeworkUpload(UploadFailViewHolder viewHolder, UploadFailInfoBO uploadTask) {

		// When checkOfflineStatus reports true, the user is told and logged out, and neither the
		// dialog nor the commit starts.
		if (EClassApplication.getApplication().checkOfflineStatus()) {
			ToastUtil.showNoticeToast(context, R.string.msg_online_logout);
			EClassApplication.getApplication().logout(context);
		} else {

			showLoadingDialog("正在提交");

			HomeworkInfo homeworkInfo = uploadTask.getHomeworkInfo();
			// A stored error code shows a notice for the known codes and hands the task to
			// postFailedTask. The commit below is then skipped.
			if(homeworkInfo.getErrorCode()!=0)
			{
				// Each listed code shows its notice through showNoticeToast, which also closes the
				// dialog. Any other nonzero code closes the dialog without a notice.
				switch(homeworkInfo.getErrorCode())
				{
				case -4015:
					showNoticeToast(context.getResources().getString(R.string.homework_already_delete));
					break;
				case -4030:
					showNoticeToast(context.getResources().getString(R.string.homework_commit_before_join));
					break;
					
				case -4013:
					showNoticeToast(context.getResources().getString(R.string.homework_commit_repeat));
					break;
				default:
					DialogUtil.cancelDialog(loadingDialog);
					break;
				}
				uploadFragment.postFailedTask(uploadTask);
				return;
			}
			// The commit reports back through HomeworkUploadCallback, which updates this row's
			// holder and closes the dialog in every branch.
			HomeworkCommitUploader.getInstance(context).commitPendingUploads(context, homeworkInfo, new HomeworkUploadCallback(this, viewHolder, uploadTask));
			
		}
	}

	void showNoticeToast(String message) {
		DialogUtil.cancelDialog(loadingDialog);
		ToastUtil.showNoticeToast(context, message);
	}

	private void retryTweetUpload(final UploadFailViewHolder viewHolder, final UploadFailInfoBO uploadTask) {

		if (EClassApplication.getApplication().checkOfflineStatus()) {
			ToastUtil.showNoticeToast(context, R.string.msg_online_logout);
			EClassApplication.getApplication().logout(context);
		} else {
			showLoadingDialog("正在提交");

			TweetInfo tweetInfo = uploadTask.getTweetInfo();

			// 0 means the retry started. For ERROR_FILE_MISSING the record goes to postFailedTask
			// with a missing-file notice. -1 shows failure and a network notice. Any other code only
			// closes the dialog.
			switch (ApiHttpManager.getInstance().retryTweet(context, tweetInfo.getTweetId(), tweetInfo.getAccount())) {
			// Unlike the homework path, retryTweet returns its result directly. Every branch here
			// closes the dialog, either directly or through showNoticeToast.
			case 0:
				viewHolder.reuploadIcon.setVisibility(View.GONE);
				viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.color_999));
				viewHolder.statusText.setText(context.getResources().getString(R.string.uploading));
				viewHolder.deleteText.setVisibility(View.GONE);
				DialogUtil.cancelDialog(loadingDialog);
				break;
			case UploadHandler.ERROR_FILE_MISSING:
				uploadFragment.postFailedTask(uploadTask);
				showNoticeToast("文件不存,无法重传");
				break;
			case -1:
				viewHolder.reuploadIcon.setVisibility(View.VISIBLE);
				viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.status_text_color_red));
				viewHolder.statusText.setText(context.getResources().getString(R.string.upload_fail));
				viewHolder.deleteText.setVisibility(View.VISIBLE);
				showNoticeToast("重传失败,请检查网络");
				break;
			default:
				DialogUtil.cancelDialog(loadingDialog);
				break;
			}
		}
	}

}
