/*
 * Shows the installed version and, on request, asks the server for the newest release, compares
 * its version codes with the installed package, and offers an optional or forced upgrade in one
 * reusable dialog. Accepting the dialog starts a background thread that streams the package file
 * to external storage. The thread posts progress, completion or failure messages to a main-thread
 * handler, which drives the progress bar and finally launches the system installer. The shared
 * UpdateModel field carries the server data, the local version and the running byte count between
 * the response callback, the dialog, the thread and the handler.
 */
package com.iflytek.eclass.views;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.common.ServerUrls;
import com.iflytek.eclass.event.BusEvent;
import com.iflytek.eclass.event.MessageCodes;
import com.iflytek.eclass.models.UpdateModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.FileUtil;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.sunflower.FlowerCollector;
import com.iflytek.utilities.StorageUtil;
import com.iflytek.utilities.TextEncoder;
import com.loopj.android.http.TextHttpResponseHandler;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.net.URLConnection;

public class SettingAboutView extends InsideActivity {

    RelativeLayout check_new_version;
    private Button uploadButtonLeft, uploadButtonRight;
    private TextView uploadContent, uploadTitle;
    TextView uploadPercent;
    private TextView version;
    LinearLayout uploadLayoutButton, uploadLayoutProgress;
    private ImageView logo;
    ProgressBar uploadProgress;
    EClassApplication app;
    Dialog uploadDialog;
    /**
     * One model is reused across checks: the response fills it and the dialog reads it. Its
     * nowSize counter is reset by the download button and advanced by mHandler, and both run on
     * the main thread.
     */
    UpdateModel update = new UpdateModel();
    static String TAG = "SettingAboutView";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_about);
        app = (EClassApplication) getApplicationContext();
        FlowerCollector.setUserID(this, app.getCurrentUser().getUserId()); // 根据userId进行用户统计
        // 绑定控件
        version = (TextView) findViewById(R.id.version);
        version.setText(getVersion());
        check_new_version = (RelativeLayout) findViewById(R.id.check_new_version);
        // The dialog is built once here and later only relabelled and rewired, so it must exist
        // before the first version check reaches doNewVersionUpdate.
        initUpdateDialog();

    }

    /**
     * 初始化软件更新的dialog
     */
    public void initUpdateDialog() {

        uploadDialog = new Dialog(this, R.style.DialogUtil);
        uploadDialog.setContentView(R.layout.dialog_check);
        // Outside touches are ignored, but the back key can still cancel because
        // doNewVersionUpdate makes the dialog cancelable.
        uploadDialog.setCanceledOnTouchOutside(false);
        uploadLayoutButton = (LinearLayout) uploadDialog.findViewById(R.id.buttonlayout);
        uploadLayoutProgress = (LinearLayout) uploadDialog.findViewById(R.id.progresslayout);

        uploadTitle = (TextView) uploadDialog.findViewById(R.id.title);
        uploadContent = (TextView) uploadDialog.findViewById(R.id.content);
        uploadButtonLeft = (Button) uploadDialog.findViewById(R.id.no);
        uploadButtonRight = (Button) uploadDialog.findViewById(R.id.yes);

        uploadProgress = (ProgressBar) uploadDialog.findViewById(R.id.progress);
        uploadPercent = (TextView) uploadDialog.findViewById(R.id.percent);
        // Starts in button mode; the progress layout is shown only once a download begins.
        uploadLayoutButton.setVisibility(View.VISIBLE);
        uploadLayoutProgress.setVisibility(View.GONE);
    }

    public void buttonClick(View view) {
        switch (view.getId()) {
        case R.id.back:
            finish();
            break;
        case R.id.check_new_version:
            // Disabled first so a repeated tap cannot start a second request. Each early-exit
            // branch and both response callbacks enable it again.
            check_new_version.setEnabled(false);
            if (!TextEncoder.isNetworkAvailable(this)) {
                ToastUtil.showErrorToast(this, getResources().getString(R.string.info_cannot_connect));
                check_new_version.setEnabled(true);
            } else if (app.getToken() == null) {
                ToastUtil.showErrorToast(this, getResources().getString(R.string.info_token_fail));
                check_new_version.setEnabled(true);
            } else {
                // The access token is appended with '&' to the check URL.
                String url = ServerUrls.checkVersionUrl + "&access_token=" + app.getToken();

                app.getClient().get(this, url, new TextHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String response) {
                        // Re-enabled before parsing, so a malformed response still leaves the row
                        // usable.
                        check_new_version.setEnabled(true);
                        try {
                            // getString and getInt throw when a key is missing or has the wrong
                            // type; the outer catch then reports the result as a connection
                            // failure.
                            JSONObject jsonObject = new JSONObject(response);
                            update.setContent(jsonObject.getString("content"));
                            update.setWebVersionCode(jsonObject.getInt("code"));
                            update.setWebMinVersionCode(jsonObject.getInt("compatCode"));
                            update.setWebVersionName(jsonObject.getString("version"));
                            update.setUrl(jsonObject.getString("url"));

                            try {
                                // If the package lookup fails, the local fields keep whatever
                                // value the reused model already held.
                                update.setLocalVersionCode(getPackageManager().getPackageInfo("com.iflytek.eclass", 0).versionCode);
                            } catch (PackageManager.NameNotFoundException e) {
                                LogUtil.error(TAG, "get versionCode failure");
                            }
                            try {
                                update.setLocalVersionName(getPackageManager().getPackageInfo("com.iflytek.eclass", 0).versionName);
                            } catch (PackageManager.NameNotFoundException e) {
                                LogUtil.error(TAG, "get versionCode failure");
                            }
                            app.setUpdate(update);

                            // The forced case is tested first. Example: local code 10 and
                            // compatCode 12 forces the update. compatCode 8 with code 11 offers an
                            // optional update. Code 10 shows the up-to-date toast.
                            if (update.getWebMinVersionCode() > update.getLocalVersionCode()) {

                                // Resets the dialog to button mode, since an earlier download may
                                // have left the progress layout showing.
                                uploadLayoutButton.setVisibility(View.VISIBLE);
                                uploadLayoutProgress.setVisibility(View.GONE);
                                doNewVersionUpdate(true);
                            } else if (update.getWebVersionCode() > update.getLocalVersionCode()) {
                                uploadLayoutButton.setVisibility(View.VISIBLE);
                                uploadLayoutProgress.setVisibility(View.GONE);
                                doNewVersionUpdate(false);
                            } else {
                                ToastUtil.showHookToast(SettingAboutView.this, getResources().getString(R.string.login_update_last));
                            }

                        } catch (Exception e) {
                            LogUtil.error(TAG, "unpate result failure");
                            ToastUtil.showErrorToast(SettingAboutView.this, getResources().getString(R.string.info_cannot_connect));
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                        ToastUtil.showErrorToast(SettingAboutView.this, getResources().getString(R.string.info_cannot_connect));
                        check_new_version.setEnabled(true);
                    }
                });
            }
            break;
        default:
            break;
        }
    }

    /**
     * Fills the version-name format resource with the installed versionName.
     */
    public String getVersion() {
        String versionName = null;
        try {
            versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
            return String.format(getResources().getString(R.string.setting_version_name), versionName);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the unformatted resource text is returned, placeholder included.
            return getString(R.string.setting_version_name);
        }
    }

    /**
     * 升版提示
     */
    final void doNewVersionUpdate(boolean isForeceUpdate) {
        final StringBuffer sb = new StringBuffer();
        uploadTitle.setText(getResources().getString(R.string.login_update_str_newversion) + update.getWebVersionName());
        if (isForeceUpdate) {
            // The regex \\n matches a literal backslash followed by n. The two-character sequence
            // in the server text, as in "fix\nspeed", becomes a real line break.
            sb.append(update.getContent().replaceAll("\\\\n", "\n") + "\n").append(getResources().getString(R.string.login_update_str_mustupdate));
            uploadDialog.setCancelable(true);
            uploadDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {

                    SettingAboutView.this.finish();
                }
            });
            uploadContent.setText(sb.toString());
            uploadButtonLeft.setText(getResources().getString(R.string.login_update_cancle));
            uploadButtonRight.setText(getResources().getString(R.string.login_update_right));
            uploadButtonRight.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Counters are zeroed before the thread starts because the handler adds each
                    // chunk to nowSize; without this, a second download would start from the
                    // previous total.
                    uploadPercent.setText("0%");
                    update.nowSize = 0;
                    uploadProgress.setProgress(0);
                    uploadLayoutButton.setVisibility(View.GONE);
                    uploadLayoutProgress.setVisibility(View.VISIBLE);
                    // The download starts when storage reports any available space; otherwise the
                    // dialog closes with a toast.
                    if (StorageUtil.getSdcardAvailableSize() > 0) {
                        new myThread().start();
                    } else {
                        uploadDialog.dismiss();
                        ToastUtil.showErrorToast(SettingAboutView.this, getResources().getString(R.string.login_update_no_sdcard));
                    }

                }
            });
            uploadButtonLeft.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    SettingAboutView.this.finish();

                }
            });
            uploadDialog.show();
        } else {
            sb.append(update.getContent().replaceAll("\\\\n", "\n"));
            uploadDialog.setCancelable(true);
            // The empty listener replaces the finishing listener that an earlier forced prompt may
            // have installed on the same dialog.
            uploadDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                }
            });
            uploadContent.setText(sb.toString());
            uploadButtonLeft.setText(getResources().getString(R.string.login_update_left));
            uploadButtonRight.setText(getResources().getString(R.string.login_update_right));
            uploadButtonRight.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    uploadPercent.setText("0%");
                    update.nowSize = 0;
                    uploadProgress.setProgress(0);
                    uploadLayoutButton.setVisibility(View.GONE);
                    uploadLayoutProgress.setVisibility(View.VISIBLE);

                    if (StorageUtil.getSdcardAvailableSize() > 0) {
                        new myThread().start();
                    } else {
                        uploadDialog.dismiss();
                        ToastUtil.showErrorToast(SettingAboutView.this, getResources().getString(R.string.login_update_no_sdcard));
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

    /**
     * Runs the download off the main thread and never touches views. It reports only through
     * mHandler: what 0 for each chunk (arg1 total length, arg2 chunk size), 1 for completion and 2
     * for any exception.
     */
    public class myThread extends Thread
    {
        @Override
        public void run()
        {
            InputStream is = null;
            RandomAccessFile outputStream = null;
            try
            {
                URL url = new URL(SettingAboutView.this.update.getUrl());
                URLConnection conn = url.openConnection();
                conn.connect();
                is = conn.getInputStream();
                // getContentLength returns -1 when the server sends no length, which makes the
                // handler show kilobytes instead of a percentage.
                int total = conn.getContentLength();
                if (is != null)
                {
                    // The directories are created one level at a time with mkdir, parent first.
                    File rootfile = new File(Environment.getExternalStorageDirectory(), "/iflytek");
                    if (!rootfile.exists() && !rootfile.isDirectory())
                        rootfile.mkdir();
                    File availablefile = new File(Environment.getExternalStorageDirectory(), "/iflytek/Apks/");
                    if (!availablefile.exists() && !availablefile.isDirectory())
                        availablefile.mkdir();
                    File file = new File(Environment.getExternalStorageDirectory() + "/iflytek/Apks/JXT.apk");
                    // The old file is deleted because RandomAccessFile does not truncate. A
                    // shorter new package written over a longer old one would otherwise keep stale
                    // trailing bytes.
                    if (file.exists())
                        file.delete();
                }
                // Mode "rwd" writes each file content update through to storage synchronously.
                outputStream = new RandomAccessFile(Environment.getExternalStorageDirectory() + "/iflytek/Apks/JXT.apk", "rwd");
                byte buf[] = new byte[4096];
                int received = 0;
                // Reads up to 4096 bytes per pass until end of stream (-1), posting one progress
                // message per chunk.
                do
                {
                    int numread = is.read(buf);
                    if (numread == -1)
                    {
                        break;
                    }
                    outputStream.write(buf, 0, numread);
                    received += numread;

                    Message msg = new Message();
                    msg.arg1 = total;
                    msg.what = 0;
                    msg.arg2 = numread;
                    mHandler.sendMessage(msg);

                } while (true);
                // A known length that was not fully received counts as failure. For example, total
                // 1,000,000 with 800,000 bytes received throws, so the catch sends message 2 and
                // the installer is not launched.
                if (total > 0 && received < total)
                    throw new IOException("download incomplete");
                Message msg = new Message();
                msg.what = 1;
                mHandler.sendMessage(msg);
                is.close();
                outputStream.close();
            } catch (Exception ex)
            {
                LogUtil.error(TAG, "down");
                FileUtil.closeQuietly(is);
                FileUtil.closeQuietly(outputStream);
                Message msg = new Message();
                msg.what = 2;
                mHandler.sendMessage(msg);
            }
        }


    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, the
     * main thread, so handleMessage may update views.
     */
    private Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            if (uploadProgress != null)
            {
                // arg1 is read for every message; completion and failure messages leave it at 0.
                update.maxSize = msg.arg1;
                uploadProgress.setMax(update.maxSize);
                if (msg.what == 0)
                {
                    SettingAboutView.this.update.nowSize += msg.arg2;
                    // An unknown length (zero or negative) switches the bar to indeterminate.
                    uploadProgress.setIndeterminate(SettingAboutView.this.update.maxSize <= 0);
                    uploadProgress.setProgress(SettingAboutView.this.update.nowSize);
                    // Example: 512,000 of 2,048,000 bytes shows 25%. With an unknown length,
                    // 307,200 bytes shows 300KB.
                    uploadPercent.setText(SettingAboutView.this.update.maxSize > 0
                            ? String.valueOf(SettingAboutView.this.update.nowSize * 100 / SettingAboutView.this.update.maxSize) + "%"
                            : String.valueOf(SettingAboutView.this.update.nowSize / 1024) + "KB");
                } else if (msg.what == 1)
                {
                    updateApk();
                } else if (msg.what == 2)
                {
                    uploadDialog.dismiss();
                    ToastUtil.showErrorToast(SettingAboutView.this, "下载更新包失败");
                    // Also broadcasts the failure on the default EventBus for any other
                    // subscriber.
                    EventBus.getDefault().post(new BusEvent(MessageCodes.UPDATE_DOWNLOAD_FAILED));
                }
            }

            super.handleMessage(msg);
        }
    };


    /**
     * Dismisses the dialog and opens the downloaded file with the package-archive MIME type, so
     * the system installer handles it.
     */
    void updateApk() {
        uploadDialog.dismiss();
        File file = new File(Environment.getExternalStorageDirectory(), "/iflytek/Apks/JXT.apk");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        startActivity(intent);
    }
}
