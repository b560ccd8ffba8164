/*
 * Shows the app's version and lets the user ask the server whether a newer build exists. A
 * successful check compares the server's minimum and latest version codes with the local one. The
 * result picks a forced prompt, an optional prompt or an "already latest" toast, and both prompts
 * reuse the one dialog built in initUpdateDialog. Accepting starts a background thread that
 * streams the package to a fixed file in the update directory and posts progress, success or
 * failure to a main-thread Handler. The volatile invalidFlag is shared between the UI paths and
 * that thread; setting it stops the download at its next chunk.
 */
package com.iflytek.eclass.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.eclass.AppUtils;
import com.iflytek.eclass.FilePaths;
import com.iflytek.eclass.R;
import com.iflytek.eclass.common.MessageConfig;
import com.iflytek.eclass.common.Notice;
import com.iflytek.eclass.event.MessageCodes;
import com.iflytek.eclass.event.MessageSignal;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.models.UpdateModel;
import com.iflytek.eclass.network.ApiManager;
import com.iflytek.eclass.network.ResultCallback;
import com.iflytek.eclass.utilities.FileUtil;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.utilities.NetAlertEnum;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.sunflower.FlowerCollector;
import com.iflytek.utilities.NetworkUtil;
import com.iflytek.utilities.StorageUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.net.URLConnection;

import de.greenrobot.event.EventBus;

public class SettingsAboutView extends InsideActivity{

	Dialog uploadDialog;
	LinearLayout uploadLayoutButton, uploadLayoutProgress;
	RelativeLayout check_new_version;
	private TextView uploadTitle;
	private TextView uploadContent;
	private Button uploadButtonLeft, uploadButtonRight;
	ProgressBar uploadProgress;
	TextView uploadPercent;
	Context context;
	
	EClassApplication app;
	public static String TAG = "SettingAboutView";
	/**
	 * Read by the download thread before each chunk; volatile so that a write from the UI thread
	 * is seen there. It is reset to false on each successful check so a later download is not
	 * stopped at once.
	 */
	public volatile boolean invalidFlag = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_about);
		context = this;
		app = (EClassApplication) getApplicationContext();
		FlowerCollector.setUserID(this, app.getCurrentUser().getUserId());
		TextView version = (TextView)findViewById(R.id.version);
		try {
			version.setText(AppUtils.getVersionName(this));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		check_new_version = (RelativeLayout) findViewById(R.id.check_new_version);
		// Must run before any check result arrives, because doNewVersionUpdate and the Handler use
		// the dialog views assigned here.
		initUpdateDialog();
	}
	
	@Override
	protected int onBackKeyPressed() {
		// Marks any running download as cancelled so the thread stops writing once the screen
		// closes.
		invalidFlag = true;
		finish();
		return 0;
	}
	
	public void buttonClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			invalidFlag = true;
			finish();
			break;
		case R.id.check_new_version:
			if (!NetworkUtil.isNetworkAvailable()) {
				NetAlertEnum.NO_NET.showToast();
				return;
			}
			// Both callbacks re-enable the row. On success the result is stored on the
			// application, and the dialog text and the download URL are later read from there.
			ApiManager.INSTANCE.checkUpdate(context, new ResultCallback<UpdateModel>() {
				
				@Override
				public void onSuccess(Notice notice, UpdateModel data) {
					check_new_version.setEnabled(true);
					app.setUpdate(data);
					invalidFlag = false;
					UpdateModel update = data;
					// For example, minimum 12, latest 15, local 10 gives a forced update; minimum
					// 8, latest 15, local 10 gives an optional one; latest 10, local 10 gives the
					// toast. The layout is reset to buttons because an earlier download may have
					// left the progress layout showing.
					if (update.getWebMinVersionCode() > update.getLocalVersionCode()) {
						uploadLayoutButton.setVisibility(View.VISIBLE);
						uploadLayoutProgress.setVisibility(View.GONE);
						doNewVersionUpdate(true);// 用户必须更新
					} else if (update.getWebVersionCode() > update.getLocalVersionCode()) {
						uploadLayoutButton.setVisibility(View.VISIBLE);
						uploadLayoutProgress.setVisibility(View.GONE);
						doNewVersionUpdate(false);// 可以选择更新
					} else {// 无需更新
						ToastUtil.showHookToast(context, context.getResources().getString(R.string.login_update_last));
					}
				}
				
				@Override
				public void onFailure(Notice notice) {
					check_new_version.setEnabled(true);
					MessageConfig.showError(context, notice);
				}
			});
			
			break;
		default:
			break;
		}
	}
	
	/**
	 * 描述：初始化升级对话框
	 */
	public void initUpdateDialog() {
		uploadDialog = new Dialog(this, R.style.DialogUtil);
		uploadDialog.setContentView(R.layout.dialog_check);
		uploadDialog.setCanceledOnTouchOutside(false);
		uploadLayoutButton = (LinearLayout) uploadDialog
				.findViewById(R.id.buttonlayout);
		uploadLayoutProgress = (LinearLayout) uploadDialog
				.findViewById(R.id.progresslayout);
		uploadTitle = (TextView) uploadDialog.findViewById(R.id.title);
		uploadContent = (TextView) uploadDialog.findViewById(R.id.content);
		uploadButtonLeft = (Button) uploadDialog.findViewById(R.id.no);
		uploadButtonRight = (Button) uploadDialog.findViewById(R.id.yes);
		uploadProgress = (ProgressBar) uploadDialog.findViewById(R.id.progress);
		uploadPercent = (TextView) uploadDialog.findViewById(R.id.percent);
		uploadLayoutButton.setVisibility(View.VISIBLE);
		uploadLayoutProgress.setVisibility(View.GONE);
	}
	
	/**
	 * 描述：升级的描述
	 * 
	 * @param isMust
	 *            是否强行更新,true（强行更新）,false（可以忽略更新）
	 */
	final void doNewVersionUpdate(boolean isMust) {
		StringBuffer sb = new StringBuffer();
		// Reads app.getUpdate(), so it relies on setUpdate having run in the check callback first.
		uploadTitle.setText(getResources().getString(R.string.login_update_str_newversion)+app.getUpdate().getWebVersionName());
		
		if (isMust) {
			// The server content holds a literal backslash followed by n; the regex matches that
			// pair and turns it into a real line break.
			sb.append(app.getUpdate().getContent().replaceAll("\\\\n", "\n") + "\n");
			sb.append(getResources().getString(R.string.login_update_str_mustupdate));
			uploadDialog.setCancelable(true);
			// In forced mode, cancelling the dialog closes the whole screen and flags any download
			// to stop.
			uploadDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					invalidFlag = true;
					finish();
				}
			});
			uploadContent.setText(sb.toString());
			uploadButtonLeft.setText(getResources().getString(R.string.login_update_cancle));
			uploadButtonRight.setText(getResources().getString(R.string.login_update_right));
			uploadButtonRight.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					uploadPercent.setText("0%");
					app.getUpdate().nowSize = 0;
					uploadProgress.setProgress(0);
					// The layouts swap before the thread starts, so the first progress message has
					// a visible bar to update.
					uploadLayoutButton.setVisibility(View.GONE);
					uploadLayoutProgress.setVisibility(View.VISIBLE);
					// Downloads only when external storage reports a nonzero size; otherwise the
					// dialog closes with an error toast.
					if (StorageUtil.getExternalStorageSize() > 0) {// 外部存储卡存在

						new myThread().start();
					} else {
						uploadDialog.dismiss();
						ToastUtil.showErrorToast(SettingsAboutView.this, getResources().getString(R.string.login_update_no_sdcard));
					}

				}
			});
			uploadButtonLeft.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// In forced mode, declining closes the screen rather than only the dialog.
					finish();
				}
			});
			uploadDialog.show();
		} else {
			sb.append(app.getUpdate().getContent().replaceAll("\\\\n", "\n"));
			uploadDialog.setCancelable(true);
			uploadDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					// In optional mode, cancelling only stops a running download and the screen
					// stays open.
					invalidFlag = true;
				}
			});
			uploadContent.setText(sb.toString());
			uploadButtonLeft.setText(getResources().getString(R.string.login_update_left));
			uploadButtonRight.setText(getResources().getString(R.string.login_update_right));
			uploadButtonRight.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					uploadPercent.setText("0%");
					app.getUpdate().nowSize = 0;
					uploadProgress.setProgress(0);
					uploadLayoutButton.setVisibility(View.GONE);
					uploadLayoutProgress.setVisibility(View.VISIBLE);
					if (StorageUtil.getExternalStorageSize() > 0) {// 外部存储卡存在

						new myThread().start();
					} else {
						uploadDialog.dismiss();
						ToastUtil.showErrorToast(SettingsAboutView.this, getResources()
								.getString(R.string.login_update_no_sdcard));
					}

				}
			});
			uploadButtonLeft.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					uploadDialog.dismiss();
				}
			});
			uploadDialog.show();
		}

	}
	
	public class myThread extends Thread {

		@Override
		public void run() {
			InputStream is = null;
			RandomAccessFile fos = null;
			try {
				URL url = new URL(app.getUpdate().getUrl());
				URLConnection conn = url.openConnection();
				conn.connect();
				is = conn.getInputStream();
				// getContentLength returns -1 when the server sends no length; the loop then runs
				// until read returns -1.
				int totalLength = conn.getContentLength();// 获取长度
				
				 int currentPercent = 0, lastPercent=0;
				// 删除之前下载的安装包
				if (is != null) {
					FileUtil.checkFileDirOrMk(FilePaths.UPDATE_DIR);
					File oldFile = new File(FilePaths.UPDATE_DIR + "JXT.apk");
					FileUtil.delete(oldFile);
				}
				// "rwd" mode writes each chunk's content through to storage as it is written.
				fos = new RandomAccessFile(FilePaths.UPDATE_DIR + "JXT.apk", "rwd");
				int currentLength = 0;
				int l;
				byte[] bs = new byte[4096];
				while (totalLength < 0 || currentLength < totalLength) {
					// Checked before every read, so a cancel takes effect after at most one more
					// 4096-byte chunk or one blocking read.
					if (invalidFlag) {
						is.close();
						fos.close();
						return;
					}
					
					l = is.read(bs);
					if(l == -1) {
						LogUtil.error(TAG, "inputstream close, currentLength = " + currentLength + ", totalLength = " + totalLength);
						break;
					}
					
					fos.write(bs, 0, l);
					currentLength += l;
					// For example, 1,048,576 of 4,194,304 bytes gives 25. A message is sent only
					// when the whole percent rises, so at most about 100 are posted. With an
					// unknown length of -1 the result is negative and never exceeds lastPercent,
					// so no progress is shown.
					currentPercent = (int) (((float)currentLength * 100) / ((float)totalLength));
					if(currentPercent - lastPercent > 0) {
						lastPercent = currentPercent;
						if (getHandler() != null) {
							Message m = Message.obtain();
							m.what = 0;
							m.arg1 = currentPercent;
							mHandler.sendMessage(m);
						}
					}
				}
				is.close();
				fos.close();
				// A stream that ends early against a known length is treated as a failure, so the
				// catch block posts code 2. With an unknown length this test is false and the
				// download counts as complete.
				if (currentLength < totalLength) {
					throw new IOException("download incomplete");
				}

				mHandler.sendEmptyMessage(1);
			} catch (Exception e) {
				// Either stream may still be null here if the failure happened before it was
				// opened.
				FileUtil.closeQuietly(is);
				FileUtil.closeQuietly(fos);
				LogUtil.error(TAG, "down");
				mHandler.sendEmptyMessage(2);
			}
		}

	}
	
	/**
	 * Messages are handled on the main thread so the download thread never touches views. What 0
	 * carries the percent in arg1, 1 means the file is complete and 2 means the download failed.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (uploadProgress != null) {
				if (msg.what == 0) {
					uploadProgress.setProgress(msg.arg1);
					uploadPercent.setText(msg.arg1 + "%");
				} else if (msg.what == 1) {
					updateApk();
				} else if (msg.what == 2) { // update failed
					uploadDialog.dismiss();
					ToastUtil.showErrorToast(SettingsAboutView.this, "下载更新包失败");
					EventBus.getDefault().post(new MessageSignal(MessageCodes.UPDATE_DOWNLOAD_FAILED));
				}
			}
			super.handleMessage(msg);
		}
	};
	
	/**
	 * Hands the downloaded file to whatever activity handles the Android package-archive MIME
	 * type, normally the system installer. The new-task flag lets it start from this context.
	 */
	void updateApk() {
		uploadDialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(FilePaths.UPDATE_DIR + "JXT.apk")), "application/vnd.android.package-archive");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
