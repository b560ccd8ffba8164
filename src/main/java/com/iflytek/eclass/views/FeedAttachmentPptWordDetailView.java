/*
 * Shows one feed attachment (PPT, Word or another type) and lets the user preview it as
 * server-rendered page images, download it with resume support, cancel that download, or open the
 * saved copy in another app. onCreate reads the attachment model from the intent, checks whether a
 * local copy exists to set attachmentDownloadState, and then builds the buttons from that state
 * and the attachment type. Preview URLs come from a JSON string in the model. When the server
 * reports that conversion is still in progress, requestPreviewUrl asks again and updates the
 * shared previewUrlDataStatus and previewImageUrls. Downloads run in DownloadFileTask, which
 * writes to a "_temp" file, renames it when complete, and swaps the operation and progress layouts
 * from its UI callbacks.
 */
package com.iflytek.eclass.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.eclass.R;
import com.iflytek.eclass.FilePaths;
import com.iflytek.eclass.common.ApiUrls;
import com.iflytek.eclass.models.FeedAttachmentModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.GroupUtil;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.utilities.NetAlertEnum;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.sunflower.FlowerCollector;
import com.iflytek.utilities.NetworkUtil;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 下载或者打开PPT和Word文件的页面
 *
 * <ul>
 * <strong>Startup options:</strong>
 * <ul>
 * <li>startup Type:
 * {@link com.iflytek.eclass.models.FeedAttachmentModel#getAttachType()}
 * {@link #TYPE_PPT}<br/>
 * {@link #TYPE_WORD}<br/>
 * {@link #TYPE_ICW}</li>
 * <li>File preview url:
 * {@link com.iflytek.eclass.models.FeedAttachmentModel#getPreviewUrl()}</li>
 * <li>Data:
 * {@link #EXTRA_FEED_ATTACHMENT_MODEL}</li>
 * </ul>
 * </ul>
 */
public class FeedAttachmentPptWordDetailView extends InsideActivity implements View.OnClickListener {
	/**
	 * initData reads a serialized FeedAttachmentModel under this key; without it attachmentModel
	 * stays null and the attachment fields keep their defaults.
	 */
	public static final String EXTRA_FEED_ATTACHMENT_MODEL = "EXTRA_FEED_ATTACHMENT_MODEL";

	/**
	 * Compared with getAttachType(). PPT and Word get a preview button and a MIME type for
	 * opening; any other value is shown with the ICW icon and cannot be opened.
	 */
	private static final int TYPE_PPT = 4;
	private static final int TYPE_WORD = 5;
	private static final int TYPE_ICW = 6;

	/**
	 * Values of the "status" field in preview JSON. previewUrlDataStatus starts at 0, which
	 * matches none of them until a status is parsed or assigned.
	 */
	private static final int PREVIEW_URL_DATA_OK = 1; //预览URL(图片)已获取，可以预览
	private static final int PREVIEW_URL_DATA_FAIL = 2; //预览URL(图片)转换失败
	private static final int PREVIEW_URL_DATA_PROCESS = 3; //预览URL(图片)正在转换中

	/**
	 * Local copies are named attachId + attachName inside this directory, so two attachments with
	 * the same name but different ids get separate files.
	 */
	private static final String ATTACHMENT_SAVE_PATH = FilePaths.DOWNLOAD_FILES_DIR;

	/**
	 * 标识缩略文件下载状态，未开始
	 */
	private int attachmentDownloadState = -1;

	private EClassApplication app;

	/**
	 * Source of the type, URL, name and size fields below, and of the attach id used in file names
	 * and requests.
	 */
	private FeedAttachmentModel attachmentModel;

	private int attachmentType;
	private String attachmentDownloadUrl;
	private String attachmentFileName;
	/**
	 * checkAttachmentInLocal compares this size with the local file's length; initView shows "未知"
	 * when it is 0.
	 */
	private long attachmentFileSize;

	private ImageView attachmentImg, backArrow;
	private TextView backText, attachmentNameText, attachmentSizeText;
	private ViewGroup attachmentOperationLayout, attachmentDowanloadLayout;
	private TextView previewButton, nonPreview, downloadButton, openButton;
	private ProgressBar downloadProgressBar;
	private TextView downloadUpdateProgressText;
	private ImageView downloadCancelButton;

	/**
	 * Null until the first download starts; each download creates a new task, and onDestroy
	 * cancels whichever task was created last.
	 */
	private DownloadFileTask attachmentDownloadTask;

	/**
	 * Ordered page image URLs handed to ImagePagerView; parsePreviewJson appends to this list
	 * without clearing it.
	 */
	List<String> previewImageUrls = new ArrayList<String>();
	/**
	 * Read by previewAttachment to choose between a toast, a fresh request or opening the viewer;
	 * written by initPreviewUrls and by both requestPreviewUrl callbacks.
	 */
	int previewUrlDataStatus;

	/**
	 * 取消正在下载的附件
	 */
	private void cancelAttachmentDownload() {
		// cancel(true) makes isCancelled() true, so the read loop stops and the temp file is kept
		// for resuming; onCancelled then runs instead of onPostExecute.
		attachmentDownloadTask.cancel(true);
	}

	/**
	 * 检查缩略文件在本地中的下载状态
	 */
	private void checkAttachmentInLocal() {
		// The directory is created here so the later file checks and the download have an existing
		// parent.
		File savePath = new File(ATTACHMENT_SAVE_PATH);
		if (!savePath.exists() && !savePath.isDirectory()) {
			savePath.mkdirs();
		}
		// Must match the name built in downLoadAttachment and openAttachment, or a finished
		// download would not be found.
		String name = attachmentModel.getAttachId() + attachmentFileName;
		File localArrachmentFile = new File(savePath, name);
		boolean isExistFile = (localArrachmentFile.exists() && localArrachmentFile.isFile()) ? true : false;
		if (isExistFile) {
			long length = localArrachmentFile.length();
			// Only the renamed, finished file is checked, not the "_temp" file. Example: model
			// size 2048 and a local length of 1024 gives state 0 ("恢复下载"); a length of 2048 or
			// more gives 1. With a model size of 0, any existing file counts as downloaded.
			if (length < attachmentFileSize) {
				attachmentDownloadState = 0;// 下载未完成
			} else {
				attachmentDownloadState = 1;// 已下载
			}
		} else {
			attachmentDownloadState = -1;
		}
	}

	/**
	 * 下载缩略文件
	 */
	private void downLoadAttachment() {
		// When offline only a toast appears and no task is created.
		boolean isConnectNetwork = NetworkUtil.isNetworkAvailable();
		if (isConnectNetwork == false) {
			NetAlertEnum.NO_NET.showToast();
		} else {
			String downfileUrl = attachmentDownloadUrl;
			String saveDir = ATTACHMENT_SAVE_PATH;
			String downFileName = attachmentModel.getAttachId() + attachmentFileName;
			// A new task is needed because an AsyncTask instance can run only once; the argument
			// order (URL, directory, file name) is the order doInBackground reads.
			attachmentDownloadTask = new DownloadFileTask(this);
			attachmentDownloadTask.execute(downfileUrl, saveDir, downFileName);
		}
	}

	/**
	 * 异步下载文件任务类
	 */
	class DownloadFileTask extends AsyncTask<String, Long, Boolean> {
		/**
		 * Used only to show toasts from the UI-thread callbacks.
		 */
		private Context context;
		private String downloadUrl;
		private String savePath;
		private String fileName;

		DownloadFileTask(Context context) {
			this.context = context;
		}

		/**
		 * Returns the finished file, or null on any failure or cancel. A null or empty URL throws
		 * before any file work.
		 */
		private File downloadFile(String downloadUrl, String saveDirPath, String saveFileName) {
			if (downloadUrl == null || downloadUrl.isEmpty()) {
				throw new IllegalArgumentException();
			}

			//目标文件，下载完成后重命名该文件
			File targetFile = new File(saveDirPath, saveFileName);
			//临时文件，下载过程中存储为_temp文件，下载完成后重命名为目标文件
			File saveFile = new File(saveDirPath, saveFileName + "_temp");
			File saveDir = new File(saveDirPath);
			// Canonical paths are compared, so a file name containing ".." or separators cannot
			// place the target or temp file outside the save directory; such a name is treated as
			// a failure.
			if (!isInsideDir(saveDir, targetFile) || !isInsideDir(saveDir, saveFile)) {
				return null;
			}

			// An older finished copy is removed first, so a target file that exists after the loop
			// can only come from this run's rename.
			if (targetFile.exists()) {
				targetFile.delete();
			}

			//设置输入输出流
			InputStream stream = null;
			RandomAccessFile randomAccessFile = null;

			//标记是否需要删除下载的临时文件
			boolean needClearFile = false;
			try {
				//获取链接
				URL url = new URL(downloadUrl);
				//获取下载文件长度
				URLConnection lengthConnection = url.openConnection();
				// This first connection is used only for the length. getContentLength gives -1
				// when the server sends none, a case accepted later once the stream ends.
				long totalLength = lengthConnection.getContentLength();
				if (lengthConnection instanceof HttpURLConnection) {
					((HttpURLConnection) lengthConnection).disconnect();
				}

				//获取已经下载的文件长度
				long downloadedLength = 0;
				// Bytes already in the temp file set the resume point. Example: a 32768-byte temp
				// file makes the request start at byte 32768 and the write seek to 32768.
				if (saveFile.exists() && saveFile.isFile()) {
					downloadedLength = saveFile.length();
				}

				//打开链接
				URL url1 = new URL(downloadUrl);
				// A second connection carries the Range header built from the resume point and the
				// length read above.
				URLConnection connection = url1.openConnection();
				//通过标头指定断点续传的位置
				connection.setRequestProperty("Range", "bytes=" + downloadedLength + "-" + totalLength);
				//获取远程文件的输入流
				stream = connection.getInputStream();
				//文件路径保存到本地
				randomAccessFile = new RandomAccessFile(saveFile, "rwd");
				//如果本地文件已经下载了一部分，那么将文件指针移动到文件尾部，继续下载
				if (downloadedLength > 0) {
					// Seeking to the end means new bytes are appended after the data already saved
					// instead of overwriting it from offset 0.
					randomAccessFile.seek(downloadedLength);
				}
				byte[] b = new byte[1024 * 16];
				int count;
				// Cancellation is checked before each 16 KB read, so a cancel stops after the
				// current chunk and leaves the partial temp file.
				while (!isCancelled() && (count = stream.read(b)) != -1) {
					//开始下载文件
					randomAccessFile.write(b, 0, count);
					downloadedLength += count;
					// Total goes first and downloaded second, matching values[0] and values[1] in
					// onProgressUpdate.
					this.publishProgress(totalLength, downloadedLength);
				}
				//下载完成，重命名文件，下载正常完成时，下载长度等于文件总长度（长度未知时以读到流末尾为准）
				if (!isCancelled() && (totalLength < 0 || downloadedLength == totalLength)) {
					// The rename is reached only when the run was not cancelled and the byte count
					// matches, or the length is unknown. Example: total 100000 with the stream
					// ending at 60000 skips the rename, keeps the temp file and leads to a null
					// return.
					boolean renameFlag = saveFile.renameTo(targetFile);
					if (renameFlag) {
						//重命名文件完成
					} else {
						//重命名文件失败，删除文件
						saveFile.delete();
						// After a failed rename the temp file is deleted, so the next attempt
						// starts from byte 0.
						needClearFile = true;
					}
				}
			} catch (MalformedURLException e) {
				// needClearFile only forces the null return below; the temp file stays where it
				// is.
				e.printStackTrace();
				//出现异常，需要删除下载的文件
				needClearFile = true;
			} catch (IOException e) {
				e.printStackTrace();
				//出现异常，需要删除下载的文件
				needClearFile = true;
			} finally {
				// Closing in finally runs on success, cancel and error alike; a failure to close
				// is only logged.
				try {
					if (randomAccessFile != null) {
						randomAccessFile.close();
					}
					if (stream != null) {
						stream.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (needClearFile) {
				return null;
			}
			// Success needs the renamed target to exist and be non-empty, so cancelled or
			// incomplete runs also return null here.
			if (targetFile.isFile() && targetFile.length() > 0) {
				return targetFile;
			} else {
				return null;
			}
		}

		/**
		 * A trailing separator is added so that a sibling such as ".../files2/x" does not pass as
		 * inside ".../files". Failing to resolve a path counts as outside.
		 */
		private boolean isInsideDir(File dir, File file) {
			try {
				String dirPath = dir.getCanonicalPath();
				if (!dirPath.endsWith(File.separator)) {
					dirPath = dirPath + File.separator;
				}
				return file.getCanonicalPath().startsWith(dirPath);
			} catch (IOException e) {
				return false;
			}
		}

		@Override
		protected Boolean doInBackground(String... params) {
			// Parameter order set by downLoadAttachment.
			downloadUrl = params[0];
			savePath = params[1];
			fileName = params[2];
			File downloadFile = downloadFile(downloadUrl, savePath, fileName);
			// Only a null or non-null result reaches onPostExecute.
			if (downloadFile == null) {
				return false;
			} else {
				return true;
			}
		}

		@Override
		protected void onCancelled(Boolean aBoolean) {
			// Runs on the UI thread after a cancel. The download button is relabelled "恢复下载"
			// because the temp file is kept and the next run resumes from it.
			Toast.makeText(context, "已取消下载", Toast.LENGTH_LONG).show();
			attachmentDowanloadLayout.setVisibility(View.GONE);
			attachmentOperationLayout.setVisibility(View.VISIBLE);
			downloadButton.setText("恢复下载");
		}

		@Override
		protected void onPostExecute(Boolean aBoolean) {
			super.onPostExecute(aBoolean);
			// On failure the layouts are restored and the download button keeps its label, so the
			// user can retry.
			if (!aBoolean) {
				Toast.makeText(context, "下载失败", Toast.LENGTH_LONG).show();
				attachmentSizeText.setVisibility(View.VISIBLE);
				attachmentDowanloadLayout.setVisibility(View.GONE);
				attachmentOperationLayout.setVisibility(View.VISIBLE);
				return;
			}
			// On success the open button replaces the download button, and the toast names the
			// relative save directory.
			String path = attachmentFileName + "文件已保存到" + FilePaths.DOWNLOAD_FILES_REL_DIR;
			Toast.makeText(context, path, Toast.LENGTH_LONG).show();
			attachmentSizeText.setVisibility(View.VISIBLE);
			attachmentDowanloadLayout.setVisibility(View.GONE);
			attachmentOperationLayout.setVisibility(View.VISIBLE);
			downloadButton.setVisibility(View.GONE);
			openButton.setVisibility(View.VISIBLE);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			//开始下载操作，隐藏文件具体信息，显示进度条
			attachmentSizeText.setVisibility(View.GONE);
			attachmentOperationLayout.setVisibility(View.GONE);
			attachmentDowanloadLayout.setVisibility(View.VISIBLE);
		}

		@Override
		protected void onProgressUpdate(Long... values) {
			super.onProgressUpdate(values);
			// Percent is downloaded × 100 / total, truncated by the int cast. Example: total
			// 204800 and downloaded 51200 give 200 KB and 50 KB, so 25. The text shows
			// byteConversion of values[0], the total.
			double totalKb = ((double) values[0]) / 1024d;
			double downloadKb = ((double) values[1]) / 1024d;
			int result_size;
			result_size = (int) (1 * values[0]);
			String temp1 = "下载中..." + GroupUtil.byteConversion(result_size, "#.0");
			downloadUpdateProgressText.setText(temp1);
			double pp = (downloadKb * 100) / totalKb;
			int p = (int) pp;
			downloadProgressBar.setProgress(p);
		}
	}

	/**
	 * 初始化页面需要显示的信息
	 */
	private void initData() {
		// With no model in the intent, every attachment field keeps its default.
		Intent intent = getIntent();
		attachmentModel = (FeedAttachmentModel) intent
				.getSerializableExtra(EXTRA_FEED_ATTACHMENT_MODEL);

		if (attachmentModel != null) {
			attachmentType = attachmentModel.getAttachType();
			attachmentDownloadUrl = attachmentModel.getDownloadUrl();
			attachmentFileName = attachmentModel.getAttachName();
			attachmentFileSize = attachmentModel.getAttachSize();

			// For PPT and Word the preview field holds status/result JSON; for any other type its
			// raw value becomes the single preview image URL.
			if ((attachmentType == FeedAttachmentPptWordDetailView.TYPE_PPT ||
					attachmentType == FeedAttachmentPptWordDetailView.TYPE_WORD)) {
				String previewUrlsJson = attachmentModel.getPreviewUrl(); //得到包含所有预览URL信息的json串
				initPreviewUrls(previewUrlsJson); //根据json串信息获取每一个URL
			} else {
				previewImageUrls.add(attachmentModel.getPreviewUrl());
			}
		}

	}

	/**
	 * Expects {"status":n,"result":"..."}, where result is itself a JSON string keyed by page
	 * number. Any exception, including a non-object value failing the cast, shows an error toast
	 * and closes the page after a second.
	 */
	private void initPreviewUrls(String previewUrlsJson) {
		JSONTokener jsonTokener = new JSONTokener(previewUrlsJson);
		try {
			JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
			previewUrlDataStatus = jsonObject.getInt("status"); //预览Url转换状态获取
			if (previewUrlDataStatus == PREVIEW_URL_DATA_OK) { //如果状态正常
				String previewUrlResult = jsonObject.getString("result"); //则获取预览URL的json字符串
				parsePreviewJson(previewUrlResult); //根据json字符串信息解析每一张预览图片
			}
		} catch (Exception e) {
			e.printStackTrace();
			handleJsonParseException();
		}

		// This runs after the try, so a status read before a later exception still triggers the
		// re-request.
		if (previewUrlDataStatus == PREVIEW_URL_DATA_PROCESS) { //正在转换中
			// 重新向服务器requset预览图片的URL
			requestPreviewUrl();
		}
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		// Depends on attachmentType, name, size and attachmentDownloadState, so it must run after
		// initData and checkAttachmentInLocal.
		attachmentImg = (ImageView) findViewById(R.id.type_pic);
		backArrow = (ImageView) findViewById(R.id.back_arrow);
		backText = (TextView) findViewById(R.id.back_text);
		attachmentNameText = (TextView) findViewById(R.id.attachment_name);
		attachmentSizeText = (TextView) findViewById(R.id.attachment_size);
		attachmentOperationLayout = (ViewGroup) findViewById(R.id.attachment_operation_layout);
		attachmentDowanloadLayout = (ViewGroup) findViewById(R.id.attachment_download_layout);
		previewButton = (TextView) findViewById(R.id.preview_button);
		nonPreview = (TextView) findViewById(R.id.non_preview);

		downloadButton = (TextView) findViewById(R.id.download_button);
		openButton = (TextView) findViewById(R.id.open_button);

		downloadProgressBar = (ProgressBar) findViewById(R.id.download_progress_bar);
		downloadUpdateProgressText = (TextView) findViewById(R.id.download_update_progress);
		downloadCancelButton = (ImageView) findViewById(R.id.cancel_download_button);

		if (attachmentType == TYPE_PPT) {
			previewButton.setVisibility(View.VISIBLE);
			nonPreview.setVisibility(View.GONE);
			attachmentImg.setImageDrawable(EClassApplication.getApplication().getResources().getDrawable(R.drawable.office_ico_ppt_s));
		} else if (attachmentType == TYPE_WORD) {
			previewButton.setVisibility(View.VISIBLE);
			nonPreview.setVisibility(View.GONE);
			attachmentImg.setImageDrawable(EClassApplication.getApplication().getResources().getDrawable(R.drawable.office_ico_word_s));
		} else {
			previewButton.setVisibility(View.GONE);
			nonPreview.setVisibility(View.VISIBLE);
			attachmentImg.setImageDrawable(EClassApplication.getApplication().getResources().getDrawable(R.drawable.office_ico_icw_s));
		}
		attachmentNameText.setText(attachmentFileName);
		// A size of 0 shows "未知"; other sizes are formatted by GroupUtil.byteConversion.
		String temp = attachmentFileSize == 0 ? "未知" : GroupUtil
				.byteConversion((int) (attachmentFileSize), "#.0");
		attachmentSizeText.setText(temp);
		// State 1 shows the open button. State 0 shows the download button relabelled for
		// resuming. State -1 keeps the layout's own label.
		if (attachmentDownloadState == 1) {//已经下载
			downloadButton.setVisibility(View.GONE);
			openButton.setVisibility(View.VISIBLE);
		} else {
			openButton.setVisibility(View.GONE);
			downloadButton.setVisibility(View.VISIBLE);
			if (attachmentDownloadState == 0) {//未完成下载
				downloadButton.setText("恢复下载");
			}

		}

		backArrow.setOnClickListener(this);
		backText.setOnClickListener(this);
		previewButton.setOnClickListener(this);
		downloadButton.setOnClickListener(this);
		openButton.setOnClickListener(this);
		downloadCancelButton.setOnClickListener(this);
	}

	/**
	 * 打开下载的PPT和Word文件
	 */
	private void openAttachment() {
		//打开本地附件文件
		String dir = ATTACHMENT_SAVE_PATH;
		// Same attachId + name as the download, so only a file saved by this page is opened.
		String fileName = attachmentModel.getAttachId() + attachmentFileName;
		File file = new File(dir, fileName);
		//检测要打开的文件是否存在
		if (!file.exists()) {
			String path = file.getAbsolutePath();
			Toast.makeText(this, path + "文件不存在", Toast.LENGTH_LONG).show();
			return;
		}
		//待打开文件的类型
		String type;
		// Only PPT and Word get a MIME type; any other type shows the "no app" toast and stops
		// before building the intent.
		if (attachmentType == TYPE_PPT) {
			type = "application/vnd.ms-powerpoint";
		} else if (attachmentType == TYPE_WORD) {
			type = "application/msword";
		} else {
			Toast.makeText(this, "你还没有安装应用可以打开该文件哦！", Toast.LENGTH_LONG).show();
			//错误调用，没有为指定的文件类型指定可打开的应用
			return;
		}

		//打开文件的意图
		Intent intent = new Intent();
		//目标intent，在新的task中执行
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		//意图的动作，去查看文件
		intent.setAction(Intent.ACTION_VIEW);
		//设置文件，及文件类型
		intent.setDataAndType(Uri.fromFile(file), type);

		// startActivity throws when no installed app handles the type; that is caught and reported
		// with the same toast.
		try {
			//打开文件
			startActivity(intent);
		} catch (Exception e) {
			//打开文件的可执行程序找不到异常
			Toast.makeText(this, "你还没有安装应用可以打开该文件哦！", Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * 解析图片文件预览url的json字符串返回每一张预览图片
	 *
	 * @param previewUrlJson
	 */
	final void parsePreviewJson(String previewUrlJson) {
		// Keys are page numbers parsed as ints and sorted numerically, so
		// {"2":"b","10":"c","1":"a"} appends a, b, c rather than using string order. A non-numeric
		// key throws during parsing, before anything is appended; empty URLs are skipped.
		try {
			JSONObject urlsJson = (JSONObject) new JSONTokener(previewUrlJson)
					.nextValue();
			if (urlsJson != null) {
				JSONArray urlsJsonArray = urlsJson.names();
				int size = urlsJsonArray.length();
				int[] sortNum = new int[size];
				for (int i = 0; i < size; i++) {
					sortNum[i] = urlsJsonArray.getInt(i);
				}
				Arrays.sort(sortNum);
				for (int i = 0; i < size; i++) {
					int num = sortNum[i];
					String imgUrl = urlsJson.getString(String.valueOf(num));
					if (imgUrl != null && !imgUrl.isEmpty()) {
						previewImageUrls.add(imgUrl);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 预览图片文件
	 */
	private void previewAttachment() {
		// Checks run in order: conversion failed, still converting (which re-requests, so a later
		// tap may succeed), no network, and then the viewer opens at the first page. A status of
		// OK, or 0 for non-PPT/Word types, reaches the viewer.
		if (previewUrlDataStatus == PREVIEW_URL_DATA_FAIL) {
			ToastUtil.showNoticeToast(this, "转码失败，请下载文件查看！");
		} else if (previewUrlDataStatus == PREVIEW_URL_DATA_PROCESS) {
			ToastUtil.showNoticeToast(this, "正在转码中，请稍候！");
			requestPreviewUrl(); //重新向服务器requset预览图片的URL
		} else if (!NetworkUtil.isNetworkAvailable()) {
			//检查网络
			NetAlertEnum.NO_NET.showToast();
		} else {
			Intent intent = new Intent(this, ImagePagerView.class);
			intent.putExtra("image_urls", previewImageUrls.toArray(new String[previewImageUrls.size()]));
			intent.putExtra("image_index", 0);
			intent.putExtra("attach_id", attachmentModel.getAttachId());
			startActivity(intent);
		}
	}


	/**
	 * 根据文件id到服务器获取图片预览url数据
	 */
	private void requestPreviewUrl() {
		// The token travels as a query parameter and the attach id as a request parameter.
		EClassApplication application = (EClassApplication) getApplicationContext();
		String token = application.getToken();
		String url = ApiUrls.PREVIEW_GET_URL + "&access_token=" + token;

		RequestParams params = new RequestParams();
		params.add("attachId", String.valueOf(attachmentModel.getAttachId()));
		LogUtil.debug("requestPreviewUrl()", url + "&" + params);

		application.getClient().get(this, url, params, new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String response) {
				try {
					// The response must be an array whose first element has "preview_url", a JSON
					// string with the same status/result shape as the model's preview field.
					JSONArray jsonArray = new JSONArray(response);
					JSONObject jsonObject = jsonArray.getJSONObject(0);
					//预览url的json字符串
					String previewUrlsJson = jsonObject.getString("preview_url");
					JSONObject jsonObjectStatus = (JSONObject) new JSONTokener(previewUrlsJson).nextValue();
					int status = jsonObjectStatus.getInt("status");
					if ( status == PREVIEW_URL_DATA_FAIL) { //转换失败，提示下载查看
						previewUrlDataStatus = PREVIEW_URL_DATA_FAIL;
					}else if( status == PREVIEW_URL_DATA_PROCESS){ //转换中，显示正在转换
						previewUrlDataStatus = PREVIEW_URL_DATA_PROCESS;
					}else{
						String previewUrlResult = jsonObjectStatus.getString("result"); //获取预览URL的json字符串
						parsePreviewJson(previewUrlResult); //解析每一张预览图片

						// An empty list after parsing counts as a failed conversion, so later taps
						// show the failure toast instead of opening an empty viewer.
						if (previewImageUrls.size() > 0) { //成功获取到所有图片Url
							previewUrlDataStatus = PREVIEW_URL_DATA_OK; //标识成功获取图片url数据，可以预览
						} else { //构造初始预览图片Url集合失败
							previewUrlDataStatus = PREVIEW_URL_DATA_FAIL;
						}
					}
				} catch (Exception e) {
					// A parse error marks the status as converting, so the next preview tap sends
					// another request.
					previewUrlDataStatus = PREVIEW_URL_DATA_PROCESS; //解析失败，标记为转换中以便重新获取
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String errMsg, Throwable throwable) {
				// An HTTP failure marks the status as failed, so later taps show the failure toast
				// and do not send another request.
				previewUrlDataStatus = PREVIEW_URL_DATA_FAIL;
				NetAlertEnum.showHttpFailureToast(statusCode);
			}
		});

	}

	@Override
	public void onClick(View v) {
		// Dispatches by view id; the back arrow and back text both finish the page.
		switch (v.getId()) {
			case R.id.back_arrow:
			case R.id.back_text:
				finish();
				break;
			case R.id.preview_button: //预览
				previewAttachment();
				break;
			case R.id.download_button: //下载
				downLoadAttachment();
				break;
			case R.id.open_button: //打开
				openAttachment();
				break;
			case R.id.cancel_download_button: //取消下载
				cancelAttachmentDownload();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_feed_attachment_ppt_word_detail_view);
		app = (EClassApplication) getApplicationContext();

		// The analytics user id is set only when a logged-in user has a non-empty id.
		if (app.getCurrentUser() != null && !TextUtils.isEmpty(app.getCurrentUser().getUserId())) {
			FlowerCollector.setUserID(this, app.getCurrentUser().getUserId());
		}

		// Order matters: initData sets the name and size that checkAttachmentInLocal uses, and
		// initView reads the state that check produces.
		initData();
		checkAttachmentInLocal();
		initView();
	}


	@Override
	protected void onDestroy() {
		// Cancelling here stops the background loop at its next chunk; without the null check, a
		// page closed before any download would call cancel on no task.
		if (attachmentDownloadTask != null) {
			cancelAttachmentDownload();
		}
		super.onDestroy();
	}


	/**
	 * 解析json数据异常提示
	 */
	private void handleJsonParseException() {
		// Shows the error, then finishes the page 1000 ms later through a Handler on the calling
		// thread's looper, which is the main thread when called from onCreate.
		ToastUtil.showErrorToast(this, "数据解析错误。");
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				finish();
			}
		}, 1000);
	}


}
