/*
 * Shows a grid of recommended apps and a banner slideshow, and turns each grid tap into one of
 * three actions: open an in-app screen, launch an installed external app with user and class data
 * attached, or download its APK and hand it to the system installer. The app list comes from the
 * application object's cache or from ApplicationController.loadApps, and banners are requested
 * each time the view is created. Downloads run on a myThread worker that streams to a file and
 * posts numbered messages to downloadHandler, which updates the tapped item's views on the main
 * thread. downloadingIndex is the shared state: -1 means idle, otherwise it holds the grid
 * position being downloaded, and setting it back to -1 on the UI makes the worker stop at its next
 * chunk.
 */
package com.iflytek.eclass.fragments;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.eclass.AppDirManager;
import com.iflytek.eclass.FilePaths;
import com.iflytek.eclass.R;
import com.iflytek.eclass.adapters.AppListAdapter;
import com.iflytek.eclass.common.ApiUrls;
import com.iflytek.eclass.common.MessageConfig;
import com.iflytek.eclass.common.Notice;
import com.iflytek.eclass.models.AppBannerModel;
import com.iflytek.eclass.models.AppInfoModel;
import com.iflytek.eclass.models.UserClazzModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.network.ApplicationController;
import com.iflytek.eclass.network.ResultCallback;
import com.iflytek.eclass.utilities.DialogUtil;
import com.iflytek.eclass.utilities.FileUtil;
import com.iflytek.eclass.utilities.NetAlertEnum;
import com.iflytek.eclass.utilities.PopupwindowUtil;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.eclass.views.LearningAnalysisView;
import com.iflytek.eclass.views.MicroCourseActivity;
import com.iflytek.eclass.views.StuHomeworkListView;
import com.iflytek.eclass.views.TeacherHomeworkListView;
import com.iflytek.eclass.views.commenviews.SlideShowView;
import com.iflytek.eclass.views.dialog.TwoButtonDialog;
import com.iflytek.utilities.MyGridView;
import com.iflytek.utilities.NetworkUtil;
import com.iflytek.utilities.ScreenUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApplicationFragment extends BaseFragment {

	private static String TAG = ApplicationFragment.class.getSimpleName();

	/**
	 * Backing list for appAdapter; it is cleared and refilled in place so the adapter keeps the
	 * same reference, and grid positions index straight into it.
	 */
	ArrayList<AppInfoModel> appList = new ArrayList<AppInfoModel>();

	/**
	 * Read from PackageManager on each tap of an installed app and compared with the server's
	 * version codes; the lookups fall back to an empty name and to code 1 when the package is not
	 * found.
	 */
	int installedVersionCode;
	String installedVersionName;
	/**
	 * Grid position of the single download in progress, or -1 when none; written on the main
	 * thread and read by myThread between chunks, so volatile makes a cancel visible to the
	 * worker.
	 */
	volatile int downloadingIndex = -1;
	/**
	 * Views of the tapped grid item, captured when a download starts; downloadHandler writes
	 * progress into them and restores originalButtonText after a download of unknown length
	 * finishes.
	 */
	TextView downloadText;
	/**
	 * Running byte total summed from each chunk message and used as the progress bar value; reset
	 * to 0 when a download ends, fails or is cancelled.
	 */
	int downloadedBytes;
	int downloadTotal;
	ProgressBar downloadProgress;
	/**
	 * Set on the main thread just before myThread starts and read by it; apkFileName is "/" plus
	 * the app name plus ".apk", and downloadedApkName sanitizes it into the real file name.
	 */
	String downloadUrl = "";
	String originalButtonText;
	String apkFileName = "";
	Context context;
	EClassApplication app;

	TextView gridHint;
	private RelativeLayout appLayout;
	MyGridView appGrid;
	AppListAdapter appAdapter;
	TextView learningAnalysisEntry;
	PopupWindow popupWindow;
	/**
	 * Preference flag that reads as true when absent and is set to false once the teacher guide
	 * popup has been shown.
	 */
	public static String applicationFirstShowKey = "is_application_first_show";

	// 广告位控件
	SlideShowView slideShowView;
	ArrayList<AppBannerModel> banners = new ArrayList<AppBannerModel>();
	ImageView defaultBanner;
	/**
	 * One image URL per banner, picked by screen size in loadBanners and kept in the same order as
	 * banners.
	 */
	String[] bannerUrls;
	private static final int slideShowPageSize = 5;
	private static final int slideShowInterval = 5;
	TwoButtonDialog chooseDialog;

	/**
	 * Cancels any dialog still held in chooseDialog before showing the new one, so nested prompts
	 * such as an update followed by a mobile-data warning replace each other instead of stacking.
	 */
	private void showChooseDialog(String messageString, String leftButtonString,
			String rightButtonString, DialogInterface.OnClickListener leftButtonListener,
			DialogInterface.OnClickListener rightButtonListener) {
		DialogUtil.cancelDialog(chooseDialog);
		chooseDialog = DialogUtil.createChooseDialog(getActivity(), messageString,
				leftButtonString, rightButtonString, leftButtonListener,
				rightButtonListener);
		chooseDialog.show();
	}

	/**
	 * Binds the views, connects the adapter to appList and wires the learning-analysis entry; it
	 * needs context and app set first, which onCreateView does before calling it.
	 */
	private void initViews(View view) {
		appLayout = (RelativeLayout) view.findViewById(R.id.app_linear);
		gridHint = (TextView) view.findViewById(R.id.grid_hint);
		learningAnalysisEntry = (TextView) view
				.findViewById(R.id.analysis_learning_entry);
		appGrid = (MyGridView) view.findViewById(R.id.grid);
		appAdapter = new AppListAdapter(context, appList);
		appGrid.setAdapter(appAdapter);
		appGrid.setOnItemClickListener(itemClickListener);
		learningAnalysisEntry.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// startActivity needs the fragment attached to an activity, so the tap is ignored
				// otherwise.
				if (isAdded()) {
					Intent intent = new Intent();
					intent.setClass(context, LearningAnalysisView.class);
					startActivity(intent);
				}
			}
		});

		// 广告位
		slideShowView = (SlideShowView) view
				.findViewById(R.id.slideshowView);
		defaultBanner = (ImageView) view
				.findViewById(R.id.default_banner);
		
		// Posted with a short delay so the anchor view has been laid out before the popup is
		// positioned against it; the guide appears once, and only for the teacher role.
		learningAnalysisEntry.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
				if (sp.getBoolean(applicationFirstShowKey, true)
						&& app.getCurrentUser().getRoleName().equals("teacher")) {
					popupWindow = PopupwindowUtil.showPopupwindow(context, R.drawable.popwindow_up_right, R.string.guide_learning_analysis, PopupwindowUtil.DOWN_LEFT, learningAnalysisEntry);
					// Clearing the flag right after showing keeps the guide from reappearing on
					// later visits.
					sp.edit().putBoolean(applicationFirstShowKey, false).commit();
				}
			}
		}, 10);
	}

	/**
	 * Dispatches a tap by app name and install state: the two built-in entries open in-app
	 * screens, an empty download URL shows a not-available toast, an installed app is offered an
	 * update or launched, and a missing app is offered a download. Only one download can run at a
	 * time, tracked by downloadingIndex.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, final View itemView, final int position,
				long id) {

			// Built-in entries are recognised by comparing the server's app name with the
			// localized string resource, so they match only when the texts are equal.
			if (appList.get(position).getAppName()
					.equals(context.getResources().getString(R.string.homework_arrange_title))) {
				if (app.getCurrentUser().getRoleName().equals("teacher")) {// 老师
					Intent intent = new Intent(context, TeacherHomeworkListView.class);
					context.startActivity(intent);
				} else {
					Intent intent = new Intent(context, StuHomeworkListView.class);
					context.startActivity(intent);
				}
				return;
			}

			if (appList.get(position).getAppName()
					.equals(context.getResources().getString(R.string.my_micro_course))) {
					Intent intent = new Intent(context, MicroCourseActivity.class);
					context.startActivity(intent);
					return;
			}
			// Checked after the built-in entries, so those need no download URL.
			if (appList.get(position).getDownloadURL().length() == 0) {
				// 提示用户应用未上线
				 ToastUtil.showNoticeToast(context, "暂未上线，敬请期待");
				 return;
			}

			// 检查是否已经安装应用
			if (isPackageInstalled(context, appList.get(position).getCompPKG())) {

				// Name and code come from two separate lookups, and each falls back on its own if
				// the package vanished in between.
				try {
					installedVersionName = context.getPackageManager().getPackageInfo(appList.get(position).getCompPKG(),
							0).versionName;
				} catch (PackageManager.NameNotFoundException e) {
					installedVersionName = "";
				}

				try {
					installedVersionCode = context.getPackageManager()
							.getPackageInfo(appList.get(position).getCompPKG(), 0).versionCode;
				} catch (PackageManager.NameNotFoundException e) {
					installedVersionCode = 1;
				}

				// The update path needs a newer server version and no active download; otherwise
				// control falls to the launch or in-progress branch. When compareCode is also
				// above the installed code the forced wording is shown, whose decline only closes
				// the dialog; otherwise the ordinary prompt's decline launches the app. Example:
				// installed 10, versionCode 12, compareCode 11 gives forced; compareCode 9 gives
				// ordinary.
				if (appList.get(position).getVersionCode() > installedVersionCode && downloadingIndex == -1) {
					// 更新版本
					if (appList.get(position).getCompareCode() > installedVersionCode) {
						// 强制升级
						showChooseDialog("该应用需要更新才能继续\n使用，现在要更新吗？", "暂不更新", "立即更新",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {
										DialogUtil.cancelDialog(chooseDialog);
									}
								}, new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {
										DialogUtil.cancelDialog(chooseDialog);
										// With no network only a toast appears; on Wi-Fi the
										// download starts at once; on any other network a second
										// dialog warns about data charges before starting.
										if (!NetworkUtil.isNetworkAvailable()) {
											NetAlertEnum.NO_NET.showToast();
										} else if (NetworkUtil.isWifi(context)) {
											// 判断是否在wifi环境下
											downloadingIndex = position;
											// downloadUrl and apkFileName must be set before the
											// worker starts because myThread reads them; the
											// item's text and progress views are captured so
											// downloadHandler updates the tapped cell.
											downloadUrl = appList.get(position)
													.getDownloadURL();
											apkFileName = "/" + appList.get(position).getAppName()
													+ ".apk";
											downloadText = (TextView) itemView
													.findViewById(R.id.text);
											downloadProgress = (ProgressBar) itemView
													.findViewById(R.id.progress);
											originalButtonText = downloadText
													.getText().toString();
											new myThread().start();
										} else {
											showChooseDialog(
													"在当前网络环境下下载可能会产生流量费用哦，确定继续吗？",
													"取消下载", "继续下载",
													new DialogInterface.OnClickListener() {

														@Override
														public void onClick(
																DialogInterface dialog,
																int which) {
															DialogUtil
																	.cancelDialog(chooseDialog);
														}
													}, new DialogInterface.OnClickListener() {

														@Override
														public void onClick(
																DialogInterface dialog,
																int which) {
															DialogUtil
																	.cancelDialog(chooseDialog);
															downloadingIndex = position;
															downloadUrl = appList
																	.get(position)
																	.getDownloadURL();
															apkFileName = "/" + appList.get(position).getAppName()
																	+ ".apk";
															downloadText = (TextView) itemView
																	.findViewById(R.id.text);
															downloadProgress = (ProgressBar) itemView
																	.findViewById(R.id.progress);
															originalButtonText = downloadText
																	.getText()
																	.toString();
															new myThread().start();
														}
													});
										}
									}
								});
					} else {
						// 普通升级
						showChooseDialog("发现新版本\n需要现在更新吗？", "下次再说", "立即更新",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {
										// Declining the ordinary update sets this list entry's
										// versionCode to 0, so later taps on it skip the update
										// prompt and launch directly.
										appList.get(position).setVersionCode(0);
										DialogUtil.cancelDialog(chooseDialog);
										try {
											Intent intent = new Intent();
											// Launches the external app by explicit package and
											// class with extras from addRequestParams; any
											// exception, such as a missing activity, ends in a
											// launch-failure toast.
											intent.setComponent(new ComponentName(appList.get(position).getCompPKG(), appList.get(position).getCompCLS()));
											addRequestParams(appList.get(position).getCompPKG(), intent,
													appList.get(position).getRequestParam());
											startActivity(intent);
										} catch (Exception e1) {
											ToastUtil.showNoticeToast(context, "启动应用失败\n请尝试重新安装");
											e1.printStackTrace();
										}
									}
								}, new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {
										DialogUtil.cancelDialog(chooseDialog);
										if (!NetworkUtil.isNetworkAvailable()) {
											NetAlertEnum.NO_NET.showToast();
										} else if (NetworkUtil.isWifi(context)) {
											// 判断是否在wifi环境下
											downloadingIndex = position;
											downloadUrl = appList.get(position)
													.getDownloadURL();
											apkFileName = "/" + appList.get(position).getAppName()
													+ ".apk";
											downloadText = (TextView) itemView
													.findViewById(R.id.text);
											downloadProgress = (ProgressBar) itemView
													.findViewById(R.id.progress);
											originalButtonText = downloadText
													.getText().toString();
											new myThread().start();
										} else {
											showChooseDialog(
													"在当前网络环境下下载可能会产生流量费用哦，确定继续吗？",
													"取消下载", "继续下载",
													new DialogInterface.OnClickListener() {

														@Override
														public void onClick(
																DialogInterface dialog,
																int which) {
															DialogUtil
																	.cancelDialog(chooseDialog);
														}
													}, new DialogInterface.OnClickListener() {

														@Override
														public void onClick(
																DialogInterface dialog,
																int which) {
															DialogUtil
																	.cancelDialog(chooseDialog);
															downloadingIndex = position;
															downloadUrl = appList
																	.get(position)
																	.getDownloadURL();
															apkFileName = "/" + appList.get(position).getAppName()
																	+ ".apk";
															downloadText = (TextView) itemView
																	.findViewById(R.id.text);
															downloadProgress = (ProgressBar) itemView
																	.findViewById(R.id.progress);
															originalButtonText = downloadText
																	.getText()
																	.toString();
															new myThread().start();
														}
													});
										}
									}
								});
					}
				} else {

					// Tapping the item being downloaded offers to stop it; tapping another item
					// during a download shows only a toast.
					if (downloadingIndex == position) {
						showChooseDialog("应用下载中，您确定要停止下载么？",
								"停止下载", "继续下载", new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {
										DialogUtil.cancelDialog(chooseDialog);
										// Message 8 is handled on the main thread: it sets
										// downloadingIndex to -1, which ends myThread's read loop
										// before its next write, and resets the item views.
										Message msg = new Message();
										msg.what = 8;
										downloadHandler.sendMessage(msg);
									}
								}, new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {
										DialogUtil.cancelDialog(chooseDialog);
									}
								});
					} else if (downloadingIndex > -1) {
						ToastUtil.showNoticeToast(context, "另一个任务正在下载\n请等待其下载完成");
					} else {
						try {
							Intent intent = new Intent();
							intent.setComponent(new ComponentName(appList.get(position).getCompPKG(), appList.get(position).getCompCLS()));
							addRequestParams(appList.get(position).getCompPKG(), intent,
									appList.get(position).getRequestParam());
							startActivity(intent);
						} catch (Exception e1) {
							ToastUtil.showNoticeToast(context, "启动应用失败\n请尝试重新安装");
							e1.printStackTrace();
						}
					}
				}
			} else {
				// On this not-installed path the download needs only a working network; there is
				// no Wi-Fi check as on the update path.
				if (downloadingIndex == -1) {// 是否已经在下载
					showChooseDialog("您还没有安装此应用哦~\n快点击下载吧", "取消", "下载",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									DialogUtil.cancelDialog(chooseDialog);
								}
							}, new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									DialogUtil.cancelDialog(chooseDialog);
									if (!NetworkUtil.isNetworkAvailable()) {
										NetAlertEnum.NO_NET.showToast();
									} else {
										// 开始下载应用
										downloadingIndex = position;
										downloadUrl = appList.get(position).getDownloadURL();
										apkFileName = "/" + appList.get(position)
												.getAppName() + ".apk";
										downloadText = (TextView) itemView
												.findViewById(R.id.text);
										downloadProgress = (ProgressBar) itemView
												.findViewById(R.id.progress);
										originalButtonText = downloadText
												.getText().toString();
										new myThread().start();
									}
								}
							});

				} else if (downloadingIndex == position) {
					showChooseDialog("应用下载中，您确定要停止下载么？",
							"停止下载", "继续下载", new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									DialogUtil.cancelDialog(chooseDialog);
									Message msg = new Message();
									msg.what = 8;
									downloadHandler.sendMessage(msg);
								}
							}, new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									DialogUtil.cancelDialog(chooseDialog);
								}
							});
				} else {
					ToastUtil.showNoticeToast(context, "另一个任务正在下载\n请等待其下载完成");
				}
			}
		}
	};

	/**
	 * Collects the package name of every installed package and tests membership, which costs a
	 * full scan on each tap; a null list from PackageManager counts as not installed.
	 */
	final boolean isPackageInstalled(Context context, String packagename) {
		List<PackageInfo> pInfo = context.getPackageManager()
				.getInstalledPackages(0);
		List<String> pName = new ArrayList<String>();
		if (pInfo != null) {
			for (int i = 0; i < pInfo.size(); i++) {
				pName.add(pInfo.get(i).packageName);
			}
		}
		return pName.contains(packagename);
	}

	/**
	 * Runs on the main thread and is the only code that touches the item views during a download.
	 * Codes: 0 chunk of a known-size download, 1 known-size done, 2 unknown-size started, 3
	 * unknown-size done, 4 and 5 unknown-size progress in whole or tenths of megabytes, 7 reset
	 * after a stop, 8 user cancel, 9 failure. Every message is ignored while downloadProgress is
	 * still null, before any download started.
	 */
	Handler downloadHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (downloadProgress != null) {
				// Every message sets downloadTotal and the bar maximum from arg1; only code 0
				// carries the file size there, the other codes carry a count or 0.
				downloadTotal = msg.arg1;
				downloadProgress.setMax(downloadTotal);
				if (msg.what == 0) {// 正在更新
					// A chunk queued by the worker before a cancel may still arrive; with
					// downloadingIndex at -1 it posts message 7 to restore the views instead of
					// showing progress.
					if (downloadingIndex > -1) {
						downloadText.setVisibility(View.GONE);
						downloadProgress.setVisibility(View.VISIBLE);
						// arg2 is the chunk size, so progress is the cumulative sum, e.g. chunks
						// of 131072 and 65536 bytes give 196608.
						downloadedBytes = downloadedBytes + msg.arg2;
						downloadProgress.setProgress(downloadedBytes);
					} else {
						Message msg1 = new Message();
						msg1.what = 7;
						downloadHandler.sendMessage(msg1);
					}
				}

				else if (msg.what == 1) {// 更新完成
					downloadingIndex = -1;
					installDownloadedApk();
					downloadedBytes = 0;
				} else if (msg.what == 2) {// 开始下载
					if (downloadingIndex > -1) {
						downloadProgress.setVisibility(View.GONE);
						downloadText.setVisibility(View.VISIBLE);
						downloadText.setText("正在下载");
					} else {
						Message msg1 = new Message();
						msg1.what = 7;
						downloadHandler.sendMessage(msg1);
					}
				} else if (msg.what == 3) {// 更新完成
					downloadText.setText(originalButtonText);
					downloadingIndex = -1;
					installDownloadedApk();
					downloadedBytes = 0;
				} else if (msg.what == 4) {// 更新%/M
					if (downloadingIndex > -1) {
						downloadText.setText("下载" + msg.arg1 + "M");
					} else {
						Message msg1 = new Message();
						msg1.what = 7;
						downloadHandler.sendMessage(msg1);
					}
				} else if (msg.what == 5) { // 更新%/0.1M
					if (downloadingIndex > -1) {
						// arg1 counts tenths of a megabyte here, so 50 displays as 5.0M.
						downloadText.setText("下载" + msg.arg1 / 10.0f + "M");
					} else {
						Message msg1 = new Message();
						msg1.what = 7;
						downloadHandler.sendMessage(msg1);
					}
				} else if (msg.what == 7) {// 下载已停止，重置参数
					downloadingIndex = -1;
					downloadText.setVisibility(View.VISIBLE);
					downloadProgress.setVisibility(View.GONE);
				} else if (msg.what == 8) {// 停止下载
					ToastUtil.showNoticeToast(context, "您已取消下载");
					downloadingIndex = -1;
					downloadText.setVisibility(View.VISIBLE);
					downloadProgress.setVisibility(View.GONE);
					downloadedBytes = 0;
				} else if (msg.what == 9) {
					ToastUtil.showErrorToast(context, "下载应用失败\n请尝试重新下载");
					downloadingIndex = -1;
					downloadText.setVisibility(View.VISIBLE);
					downloadProgress.setVisibility(View.GONE);
					downloadedBytes = 0;
				}
			}
			super.handleMessage(msg);
		}
	};

	// 下载安装包，并通过 downloadHandler 通知下载进度
	public class myThread extends Thread {

		/**
		 * Streams downloadUrl into DOWNLOAD_APK_DIR with a 128 KB buffer, checking
		 * downloadingIndex before writing each chunk so a cancel stops it. With a known
		 * Content-Length it reports each chunk and fails on a short stream; without one it reports
		 * the running size. The click handler starts one only after checking that downloadingIndex
		 * is -1.
		 */
		@Override
		public void run() {
			EClassApplication context = EClassApplication.getApplication();
			// Makes sure the download directory exists before the file is deleted or opened.
			AppDirManager.getInstance(context).checkDirs();
			// 如果存在则删除
			File file = new File(FilePaths.DOWNLOAD_APK_DIR + File.separator + downloadedApkName());
			// RandomAccessFile writes from offset 0 without truncating, so deleting first keeps a
			// shorter new download from ending in bytes of an older file of the same name.
			if (file.exists())
				file.delete();
			URLConnection conn;
			URL url;
			InputStream is = null;
			RandomAccessFile rfile = null;
			try {
				url = new URL(downloadUrl);
				conn = url.openConnection();
				// Connect timeout of 5 seconds; a failed connect goes to the catch and message 9.
				conn.setConnectTimeout(5 * 1000);
				conn.connect();
				is = conn.getInputStream();
				// getContentLength returns -1 when the server sends no length, which selects the
				// unknown-size branch below.
				int fileSize = conn.getContentLength();
				// rwd mode writes each change to storage synchronously.
				rfile = new RandomAccessFile(FilePaths.DOWNLOAD_APK_DIR + downloadedApkName(),
						"rwd");
				byte[] buf = new byte[128 * 1024];
				int ch = -1;
				int received = 0;
				if (fileSize > 0) {
					while ((ch = is.read(buf)) != -1) {
						if (downloadingIndex == -1) {
							break;// 停止
						}
						rfile.write(buf, 0, ch);
						received = received + ch;
						Message msg = new Message();
						msg.arg1 = fileSize;
						msg.what = 0;
						msg.arg2 = ch;
						downloadHandler.sendMessage(msg);
					}
					// Skipped after a cancel, so a stopped download never triggers install. A
					// stream that ends short, e.g. 3,000,000 of 4,000,000 bytes, throws to the
					// catch and is reported as message 9.
					if (downloadingIndex > -1) {
						if (received < fileSize) {
							throw new IOException("download incomplete");
						}
						Message msg = new Message();
						msg.what = 1;
						downloadHandler.sendMessage(msg);
					}
				} else {
					Message msg_ = new Message();
					msg_.what = 2;
					downloadHandler.sendMessage(msg_);
					while ((ch = is.read(buf)) != -1) {
						if (downloadingIndex == -1) {
							break;// 停止
						}
						rfile.write(buf, 0, ch);
						received = received + ch;
						Message msg = new Message();
						// Above 10,485,760 bytes progress is sent in whole megabytes, e.g.
						// 15,728,640 bytes sends 15; below it received / 104857 gives tenths, e.g.
						// 5,242,880 bytes sends 50, shown as 5.0M.
						if (received > 10 * 1024 * 1024) {
							int a = received / (1024 * 1024);
							msg.what = 4;
							msg.arg1 = a;
						} else {
							int c = received / 104857;
							msg.what = 5;
							msg.arg1 = c;
						}
						downloadHandler.sendMessage(msg);
					}
					if (downloadingIndex > -1) {
						Message msg = new Message();
						msg.what = 3;
						downloadHandler.sendMessage(msg);
					}
				}
				// Closed here on success; the finally block closes both again quietly, which
				// covers the exception path.
				is.close();
				rfile.close();
			} catch (Exception e) {
				// Any failure, whether a bad URL, an I/O error or the incomplete-download check,
				// ends the download with message 9.
				Message msg = new Message();
				msg.what = 9;
				downloadHandler.sendMessage(msg);
			} finally {
				FileUtil.closeQuietly(is);
				FileUtil.closeQuietly(rfile);
			}
		}
	}

	/**
	 * params is a comma-separated list of keys from the server. Plain keys such as userId, role or
	 * classIds become Intent extras; keys with a leading b put the same data into a Bundle under
	 * the name without the b. Whatever params holds, baseurl and token are added as extras and uid
	 * to the bundle, which is merged into the extras last. Example: "userId,bclassIds" adds userId
	 * plus a classIds list.
	 */
	public void addRequestParams(String pkg, Intent intent, String params) {
		Bundle bundle = new Bundle();
		if (params != null && params.length() > 0) {
			ArrayList<String> classIds = new ArrayList<String>();
			ArrayList<String> classNames = new ArrayList<String>();
			ArrayList<String> classPhases = new ArrayList<String>();
			// All three lists are built in one pass over app.getClassList(), so entry i of each
			// describes the same class.
			for (UserClazzModel clazz : app.getClassList()) {
				classIds.add(clazz.getClassId());
				classNames.add(clazz.getClassName());
				classPhases.add(clazz.getPhase());
			}
			// Keys match exactly after splitting on commas, so surrounding spaces prevent a match,
			// e.g. "userId, role" matches userId but not role.
			List<String> request = Arrays.asList(params.split(","));
			if (request.contains("userId")) {
				intent.putExtra("userId", app.getCurrentUser().getUserId());
			}
			if (request.contains("uid")) {
				intent.putExtra("uid", app.getCurrentUser().getUserId());
			}
			if (request.contains("roleName")) {
				intent.putExtra("roleName", app.getCurrentUser().getRoleName());
			}
			if (request.contains("role")) {
				intent.putExtra("role", app.getCurrentUser().getRoleName());
			}
			if (request.contains("classIds")) {
				intent.putStringArrayListExtra("classIds", classIds);
			}
			if (request.contains("classNames")) {
				intent.putStringArrayListExtra("classNames", classNames);
			}
			if (request.contains("classPhases")) {
				intent.putStringArrayListExtra("classPhases", classPhases);
			}
			if (request.contains("homeworkBaseUrl")) {
				intent.putExtra("homeworkBaseUrl", ApiUrls.HOMEWORK_BASE_URL);
			}
			if (request.contains("mobile")) {
				intent.putExtra("mobile", app.getCurrentUser().getMobile());
			}

			if (request.contains("buid")) {
				bundle.putString("uid", app.getCurrentUser().getUserId());
			}
			if (request.contains("brole")) {
				bundle.putString("role", app.getCurrentUser().getRoleName());
			}
			if (request.contains("bclassIds")) {
				bundle.putStringArrayList("classIds", classIds);
			}
			if (request.contains("bclassNames")) {
				bundle.putStringArrayList("classNames", classNames);
			}
			if (request.contains("bclassPhases")) {
				bundle.putStringArrayList("classPhases", classPhases);
			}
			if (request.contains("bbaseurl")) {
				bundle.putString("baseurl", ApiUrls.BASE_URL);
			}
			if (request.contains("btoken")) {
				bundle.putString("token", app.getToken());
			}
			if (request.contains("bhomeworkBaseUrl")) {
				bundle.putString("homeworkBaseUrl", ApiUrls.HOMEWORK_BASE_URL);
			}
			if (request.contains("bmobile")) {
				bundle.putString("mobile", app.getCurrentUser().getMobile());
			}
		}
		intent.putExtra("baseurl", ApiUrls.BASE_URL);
		intent.putExtra("token", app.getToken());
		// Added outside the params check, so uid is in the bundle even when params is empty;
		// putExtras then copies the bundle's entries onto the intent, and for keys present in both
		// the bundle's value wins.
		bundle.putString("uid", app.getCurrentUser().getUserId());
		intent.putExtras(bundle);
	}

	public boolean isEnabled() {
		return true;
	}

	/**
	 * Sets context and app before initViews, which depends on them; uses the application's cached
	 * app list when present and otherwise requests it from the server.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.application_fragment, container,
				false);
		context = inflater.getContext();
		app = (EClassApplication) context.getApplicationContext();
		initViews(view);
		if (app.getApplist() != null) {
			// Refilled in place so appAdapter, which holds appList, sees the change after
			// notifyDataSetChanged.
			appList.clear();
			appList.addAll(app.getApplist());
			gridHint.setVisibility(View.GONE);
			appGrid.setVisibility(View.VISIBLE);
			appAdapter.notifyDataSetChanged();

		} else {
			loadApps();
		}

		loadBanners();

		return view;
	}

	/**
	 * Without a network it shows the static default banner and skips the request. On success it
	 * builds one image URL per banner and hands URLs and models to the slideshow with
	 * slideShowInterval and slideShowPageSize; on failure it shows the error and the default
	 * banner.
	 */
	private void loadBanners() {

		if (!NetworkUtil.isNetworkAvailable()) {
			// 没有网络
			ToastUtil.showNoticeToast(getActivity(), R.string.info_nonet);
			defaultBanner.setVisibility(View.VISIBLE);
			slideShowView.setVisibility(View.GONE);
			return;
		}

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", app.getCurrentUser()
				.getUserId());
		params.put("roleName", app.getCurrentUser()
				.getRoleName());
		ApplicationController.INSTANCE.loadBanners(context, params,
				new ResultCallback<ArrayList<AppBannerModel>>() {

					@Override
					public void onSuccess(Notice notice,
										  ArrayList<AppBannerModel> t) {
						banners.clear();
						banners.addAll(t);
						bannerUrls = new String[t.size()];
						for (int i = 0; i < t.size(); i++) {
							// Evaluated per banner: a screen over 7 inches gets getImgLarge, a
							// 5-inch phone gets getImgSmall.
							if (ScreenUtil.getScreenInches(context) > 7.0) {
								bannerUrls[i] = t.get(i).getImgLarge();
							} else {
								bannerUrls[i] = t.get(i).getImgSmall();
							}
						}
						slideShowView.setData(bannerUrls, banners,
								slideShowInterval, slideShowPageSize);
					}

					@Override
					public void onFailure(Notice notice) {
						MessageConfig.showError(context, notice);
						defaultBanner.setVisibility(View.VISIBLE);
						slideShowView.setVisibility(View.GONE);
					}
				});
	}

	/**
	 * The grid is made visible only on success. On failure the hint text turns into a retry
	 * control that calls loadApps again, and each failure sets a fresh listener.
	 */
	public void loadApps() {

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", app.getCurrentUser()
				.getUserId());
		params.put("channel", app.getChannelName());

		ApplicationController.INSTANCE.loadApps(context, params,
				new ResultCallback<ArrayList<AppInfoModel>>() {

					@Override
					public void onSuccess(Notice notice,
										  ArrayList<AppInfoModel> t) {
						appList.clear();
						appList.addAll(t);
						gridHint.setVisibility(View.GONE);
						appGrid.setVisibility(View.VISIBLE);
						appAdapter.notifyDataSetChanged();
					}

					@Override
					public void onFailure(Notice notice) {
						MessageConfig.showError(context, notice);
						gridHint.setText("点击重新加载推荐应用");
						gridHint.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								loadApps();
							}
						});
					}
				});
	}

	/**
	 * Resets all download state and the item views, then opens the saved file with the
	 * package-archive MIME type so the system installer takes over.
	 */
	public void installDownloadedApk() {
		downloadingIndex = -1;
		downloadedBytes = 0;
		downloadTotal = 0;
		downloadText.setVisibility(View.VISIBLE);
		downloadProgress.setVisibility(View.GONE);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(FilePaths.DOWNLOAD_APK_DIR + downloadedApkName())),
				"application/vnd.android.package-archive");
		// The activity is started from the application context, which is not an activity, so
		// FLAG_ACTIVITY_NEW_TASK is required.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.getApplicationContext().startActivity(intent);
	}

	/**
	 * Strips the leading slash, replaces any / or \ left in the app name with _, and puts one
	 * slash back, so the name stays one file inside the download directory, e.g. "/A/B.apk" gives
	 * "/A_B.apk".
	 */
	private String downloadedApkName() {
		String name = apkFileName.startsWith("/") ? apkFileName.substring(1) : apkFileName;
		return "/" + name.replace('/', '_').replace('\\', '_');
	}

	/**
	 * Closes any open chooser dialog so it does not outlive the fragment.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		DialogUtil.cancelDialog(chooseDialog);
	}

	/**
	 * Fragment.onHiddenChanged passes true when the fragment becomes hidden, so the guide popup is
	 * dismissed as the fragment is hidden.
	 */
	@Override
	public void onHiddenChanged(boolean isVisibleToUser) {
		super.onHiddenChanged(isVisibleToUser);
		if (isVisibleToUser && popupWindow != null) {
			popupWindow.dismiss();
		}
	}
}
