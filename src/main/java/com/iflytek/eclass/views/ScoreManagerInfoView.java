/*
 * Lets the user install, update or open an external score-manager package by comparing its
 * installed version with the version in the application's app list. The list comes either from the
 * copy cached on the application or from getAppInfo. getScoreManagerInfo copies the matching
 * entry's URL, file name and version codes into fields. checkUpdateState then sets the button
 * label and ondown, and showDialog offers an optional update. Downloads run through DownloadTask
 * and end by handing the APK to the system installer. Opening the package sends user, class and
 * token data in an explicit intent.
 */
package com.iflytek.eclass.views;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.iflytek.eclass.FilePaths;
import com.iflytek.eclass.R;
import com.iflytek.eclass.common.ApiUrls;
import com.iflytek.eclass.common.MessageConfig;
import com.iflytek.eclass.common.Notice;
import com.iflytek.eclass.models.AppInfoModel;
import com.iflytek.eclass.models.ClazzModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.mvc.download.DownloadTask;
import com.iflytek.eclass.network.ApplicationController;
import com.iflytek.eclass.network.ResultCallback;
import com.iflytek.eclass.utilities.DialogUtil;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.eclass.views.dialog.TwoButtonDialog;
import com.iflytek.sunflower.FlowerCollector;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreManagerInfoView extends InsideActivity {

    private static String TAG = ScoreManagerInfoView.class.getSimpleName();

    EClassApplication app;
    /**
     * Null until a download starts; onDestroy relies on its catch to absorb the null case.
     */
    DownloadTask task;
    Button update;

    String url = "";
    String fileName = "";
    Context context;

    /**
     * Button mode: -2 means a click opens the installed package, and any other value means a click
     * starts a download. 0 is set while a download runs, and -1 is the starting state.
     */
    int ondown = -1;

    private int updatestate = 0;

    /**
     * Installed version of the package, or -1 when it is not installed.
     */
    private int localCode = -1;
    /**
     * Published version from the app list, and a second published threshold. An installed version
     * below compareCode gets the "更新" label, while one at or above it only gets the optional
     * update dialog. Both stay -1 until a matching list entry is read.
     */
    private int versionCode = -1;//最新版本号
    private int compareCode = -1;

    TwoButtonDialog mChooseDialog;


    /**
     * Picks the label from the installed and published versions. For example, with local 5 and
     * published 7: a compareCode of 6 labels it "更新", and a compareCode of 4 labels it "打开" and
     * leaves showDialog to offer the update. Only the last branch sets ondown to -2, so while
     * versionCode is still -1 an installed package is treated as openable.
     */
    final void checkUpdateState() {

        try {
            localCode = getPackageManager().getPackageInfo("com.iflytek.scoremanager", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e1) {
            localCode = -1;
        }

        if (isAvilible(this, "com.iflytek.scoremanager") == false) {
            update.setText("安装");
        } else if (versionCode > localCode && compareCode > localCode) {
            update.setText("更新");
        } else if (versionCode > localCode) {
            update.setText("打开");
        } else {
            ondown = -2;
            update.setText("打开");
        }
    }

    /**
     * Collects every installed package name and checks whether the target is among them. A null
     * package list counts as not installed.
     */
    private boolean isAvilible(Context context,String packageName){
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager

        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息

        List<String> pName = new ArrayList<String>();
        if(pinfo != null){
            for(int i = 0; i < pinfo.size(); i++){

                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }

        return pName.contains(packageName);//判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }

    /**
     * Cancels any dialog still held before creating a new one, so at most one choose dialog is
     * referenced at a time.
     */
    private void showChooseDialog(String infoMessage,String cancelButton,String sureButton,DialogInterface.OnClickListener cancelListener,DialogInterface.OnClickListener sureListener){
        DialogUtil.cancelDialog(mChooseDialog);
        mChooseDialog = DialogUtil.createChooseDialog(this,infoMessage,cancelButton,sureButton,cancelListener,sureListener);
        mChooseDialog.show();
    }

    final void showDialog() {
        // Only the optional-update case gets the dialog. Setting ondown to -2 first makes the
        // button open the installed package if the dialog is dismissed.
        if (versionCode > localCode && compareCode <= localCode) {
            ondown = -2;
            // The first listener, for "下次再说", opens the installed package. The second, for "立即更新",
            // downloads the new APK.
            showChooseDialog("发现新版本\n需要现在更新吗？", "下次再说", "立即更新", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    DialogUtil.cancelDialog(mChooseDialog);

                    try {
                        Intent intent = new Intent();
                        // Explicit component in the other package, so the call throws if that
                        // package or activity is missing. The catch then resets ondown to -1 and
                        // recomputes the label.
                        ComponentName componentName = new ComponentName("com.iflytek.scoremanager", "com.iflytek.scoremanager.views.LoadingView");
                        intent.setComponent(componentName);

                        ArrayList<String> classIds = new ArrayList<String>();
                        ArrayList<String> classNames = new ArrayList<String>();
                        ArrayList<String> classPhases = new ArrayList<String>();
                        for (ClazzModel c : app.getClassList()) {
                            classIds.add(c.getClassId());
                            classNames.add(c.getClassName());
                            classPhases.add(c.getPhase());
                        }
                        Bundle bundle = new Bundle();

                        bundle.putString("uid", app.getCurrentUser().getUserId());
                        bundle.putString("role", app.getCurrentUser().getRoleName());
                        bundle.putStringArrayList("classIds", classIds);
                        bundle.putStringArrayList("classNames", classNames);
                        // The target receives the user id, role, class ids and names, the base API
                        // URL, the token and the "addTest" action. classPhases is filled but not
                        // put into the intent.
                        intent.putExtra("baseurl", ApiUrls.BASE_URL);
                        intent.putExtra("token", app.getToken());
                        bundle.putString("uid", app.getCurrentUser().getUserId());
                        intent.putExtras(bundle);
                        intent.putExtra("action", "addTest");
                        startActivity(intent);
                        finish();
                    } catch (Exception e) {
                        ToastUtil.showNoticeToast(ScoreManagerInfoView.this,"启动应用失败\n请尝试重新安装");
                        ondown = -1;
                        checkUpdateState();
                        e.printStackTrace();
                    }
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    DialogUtil.cancelDialog(mChooseDialog);

                    // Disabled for the whole download. Every exit path re-enables it: the
                    // completion and failure callbacks here, or getAppInfo's callbacks when the
                    // URL has to be fetched first.
                    update.setEnabled(false);

                    // With no download URL yet, the app list is fetched instead. The user then has
                    // to press again after getAppInfo fills url.
                    if (url == null || url.length() == 0) {
                        getAppInfo();
                        return;
                    }

                    ondown = 0;

                    task = new DownloadTask(0,
                            url, FilePaths.DOWNLOAD_APK_DIR + fileName);

                    task.setListener(new DownloadTask.DownloadListener() {
                        public void onDownloadStart(int taskId) {

                        }

                        @Override
                        public void onDownloadProgress(int taskId, int progress) {
                            update.setText(String.valueOf(progress) + "%");
                        }

                        @Override
                        public void onDownloadComplete(int taskId, String savePath) {
                            ondown = -2;
                            checkUpdateState();

                            Intent intent = new Intent(
                                    "android.intent.action.VIEW");
                            intent.setDataAndType(
                                    Uri.fromFile(new File(FilePaths.DOWNLOAD_APK_DIR + fileName)),
                                    "application/vnd.android.package-archive");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            update.setEnabled(true);
                        }

                        @Override
                        public void onDownloadFailure(int taskId, int errorCode) {
                            ToastUtil.showErrorToast(context,"下载应用失败\n请尝试重新下载");
                            ondown = -2;
                            update.setEnabled(true);
                            checkUpdateState();
                        }
                    });
                    task.execute();
                }
            });
        }
    }

    /**
     * Dispatches on the id of the clicked view. back closes the screen, hint reloads the app list,
     * and update either opens the package or downloads it depending on ondown.
     */
    public void buttonClick(View v) {
        switch (v.getId()) {
            case R.id.back: {
                finish();
            }
            break;

            case R.id.hint: {
                getAppInfo();
            }
            break;

            case R.id.update: {
                // -2 means the installed package is current enough to be launched directly.
                if (ondown == -2) {
                    try {
                        Intent intent = new Intent();
                        ComponentName componentName = new ComponentName("com.iflytek.scoremanager", "com.iflytek.scoremanager.views.LoadingView");
                        intent.setComponent(componentName);

                        ArrayList<String> classIds = new ArrayList<String>();
                        ArrayList<String> classNames = new ArrayList<String>();
                        ArrayList<String> classPhases = new ArrayList<String>();
                        for (ClazzModel c : app.getClassList()) {
                            classIds.add(c.getClassId());
                            classNames.add(c.getClassName());
                            classPhases.add(c.getPhase());
                        }
                        Bundle bundle = new Bundle();

                        bundle.putString("uid", app.getCurrentUser().getUserId());
                        bundle.putString("role", app.getCurrentUser().getRoleName());
                        bundle.putStringArrayList("classIds", classIds);
                        bundle.putStringArrayList("classNames", classNames);
                        intent.putExtra("baseurl", ApiUrls.BASE_URL);
                        intent.putExtra("token", app.getToken());
                        bundle.putString("uid", app.getCurrentUser().getUserId());
                        intent.putExtras(bundle);
                        intent.putExtra("action", "addTest");
                        startActivity(intent);
                        finish();
                    } catch (Exception e) {
                        ToastUtil.showNoticeToast(this,"启动应用失败\n请尝试重新安装");
                        ondown = -1;
                        checkUpdateState();
                        e.printStackTrace();
                    }
                } else {
                    update.setEnabled(false);
                    if (url == null || url.length() == 0) {
                        getAppInfo();
                        return;
                    }

                    ondown = 0;

                    // Shows the downloading label until the first progress callback replaces it
                    // with a percentage.
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            update.setText("下载中");
                        }
                    });

                    task = new DownloadTask(0,
                            url, FilePaths.DOWNLOAD_APK_DIR + fileName);

                    task.setListener(new DownloadTask.DownloadListener() {
                        public void onDownloadStart(int taskId) {

                        }

                        @Override
                        public void onDownloadProgress(int taskId, int progress) {
                            update.setText(String.valueOf(progress) + "%");
                        }

                        @Override
                        public void onDownloadComplete(int taskId, String savePath) {
                            // Resets to -1 before recomputing, so checkUpdateState decides again
                            // from the installed version whether the button opens or downloads.
                            ondown = -1;
                            checkUpdateState();

                            Intent intent = new Intent(
                                    "android.intent.action.VIEW");
                            intent.setDataAndType(
                                    Uri.fromFile(new File(FilePaths.DOWNLOAD_APK_DIR + fileName)),
                                    "application/vnd.android.package-archive");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            update.setEnabled(true);
                        }

                        @Override
                        public void onDownloadFailure(int taskId, int errorCode) {
                            // Maps DownloadTask's error codes to separate messages for an
                            // exception, a bad HTTP response and too little storage, with a
                            // generic message for any other code.
                            switch (errorCode) {
                                case DownloadTask.ERROR_EXCEPTION:
                                    ToastUtil.showErrorToast(context,"出现异常\n下载应用失败");
                                    break;

                                case DownloadTask.ERROR_HTTP_RESPONSE:
                                    ToastUtil.showErrorToast(context,"连接错误，下载失败");
                                    break;

                                case DownloadTask.ERROR_FILE_TOO_LARGE:
                                    ToastUtil.showErrorToast(context,"手机存储空间不足\n无法下载应用包");
                                    break;

                                default:
                                    ToastUtil.showErrorToast(context,"下载应用失败\n请尝试重新下载");
                                    break;
                            }
                            ondown = -1;
                            update.setEnabled(true);
                            checkUpdateState();
                        }
                    });
                    task.execute();
                }
            }
            break;
        }
    }

    /**
     * Requests the app list for the current user and channel. On success it caches the list on the
     * application, reads the score-manager entry, swaps the loading layout for the content layout,
     * recomputes the label and may show the update dialog. On failure it shows the error and
     * re-enables the button.
     */
    public void getAppInfo() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", app.getCurrentUser().getUserId());
        params.put("channel", app.getChannelName());
        ApplicationController.INSTANCE.loadApps(context, params, new ResultCallback<ArrayList<AppInfoModel>>() {
            @Override
            public void onFailure(Notice notice) {
                MessageConfig.showError(context, notice);
                update.setEnabled(true);
            }

            @Override
            public void onSuccess(Notice notice, ArrayList<AppInfoModel> models) {
                app.setApplist(models);
                getScoreManagerInfo();
                ((ScrollView) findViewById(R.id.layout)).setVisibility(View.VISIBLE);
                ((LinearLayout) findViewById(R.id.layout2)).setVisibility(View.GONE);
                checkUpdateState();
                showDialog();
            }
        });
    }

    /**
     * Scans the cached list for the score-manager entry, and the last match wins if several exist.
     * fileName gets a leading "/" because it is appended directly to the download directory. With
     * no match, url, versionCode and compareCode keep their earlier values and the button is not
     * enabled here.
     */
    public void getScoreManagerInfo() {
        for (AppInfoModel ai : app.getApplist()) {
            if ("com.iflytek.scoremanager".equals(ai.getCompPKG())) {
                this.url = ai.getDownloadURL();
                fileName = "/" + ai.getAppName() + ".apk";
                versionCode = ai.getVersionCode();
                compareCode = ai.getCompareCode();
                update.setEnabled(true);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.score_manager_info_view);
        app = (EClassApplication) getApplicationContext();
        updatestate = getIntent().getIntExtra("updatestate", 0);
        // Assigned before getAppInfo runs, because its request and callbacks use context.
        context = this;
        FlowerCollector.setUserID(this,app.getCurrentUser().getUserId());

        update = (Button) findViewById(R.id.update);

        // A cached app list is used at once. Otherwise it is fetched, and layout2 is shown until
        // getAppInfo succeeds.
        if (app.getApplist() != null) {
            getScoreManagerInfo();
            checkUpdateState();
            showDialog();
        } else {
            getAppInfo();
            ((ScrollView) findViewById(R.id.layout)).setVisibility(View.GONE);
            ((LinearLayout) findViewById(R.id.layout2)).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            task.cancel(true);
        } catch (Exception e) {
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputes the label on every return to the screen, for example after the installer
        // started on download completion has finished.
        checkUpdateState();
    }
}
