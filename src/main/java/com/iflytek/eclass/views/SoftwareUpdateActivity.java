/*
 * Shows an upgrade prompt built from an UpdateModel passed in the launching intent, then downloads
 * the package when the user confirms and hands it to the system installer. onCreate reads the
 * extras and fills the dialog through doNewVersionUpdate, which also sets isCancelable and
 * attaches the button listeners. onClick starts a DownloadTask, whose callbacks update the
 * progress bar and, on completion, check the file's MD5 before opening the install screen. Each
 * path that finishes the activity sets a result code (RESULT_OK, RESULT_CANCELED or
 * RESULT_DISMISS), so the caller can tell how the prompt ended.
 */
package com.iflytek.eclass.views;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.iflytek.eclass.FilePaths;
import com.iflytek.eclass.R;
import com.iflytek.eclass.mvc.download.DownloadTask;
import com.iflytek.eclass.models.UpdateModel;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.utilities.NetworkUtil;
import com.iflytek.utilities.StorageUtil;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 软件升级
 */
public class SoftwareUpdateActivity extends BaseActivity implements View.OnClickListener,
        DownloadTask.DownloadListener {
    public static final String TAG = "SoftwareUpdateActivity";

    /**
     * The download target is these two constants joined by plain concatenation with no separator
     * added, and updateApk rebuilds the same path to find the file.
     */
    public static final String APK_DOWNLOAD_PATH = FilePaths.DOWNLOAD_APK_DIR;
    private static final String APK_NAME = "JXT.apk";
    /**
     * 下载状态返回值
     */
    public static final int RESULT_DISMISS = 2;// 该界面消失

    private LinearLayout uploadLayoutButton, uploadLayoutProgress;
    private TextView uploadTitle, uploadPercent;
    private EditText uploadContent;
    private Button uploadButtonLeft, uploadButtonRight;
    private ProgressBar uploadProgress;
    private UpdateModel update;
    /**
     * Set only in doNewVersionUpdate and false for a mandatory upgrade; it controls whether the
     * back key works and which result code the left button returns. It stays false if no model
     * arrives.
     */
    private boolean isCancelable;
    /**
     * Null until the right button is pressed with storage available; the back key cancels it when
     * the prompt is optional.
     */
    private DownloadTask mDownloadTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_check);

        // 点击界面外部时不会消失
        setFinishOnTouchOutside(false);

        uploadLayoutButton = (LinearLayout) findViewById(R.id.buttonlayout);
        uploadLayoutProgress = (LinearLayout) findViewById(R.id.progresslayout);
        uploadTitle = (TextView) findViewById(R.id.title);
        uploadContent = (EditText) findViewById(R.id.content);
        uploadButtonLeft = (Button) findViewById(R.id.no);
        uploadButtonRight = (Button) findViewById(R.id.yes);
        uploadProgress = (ProgressBar) findViewById(R.id.progress);
        uploadPercent = (TextView) findViewById(R.id.percent);

        // Without a model the title, text and button listeners are never set, so the buttons do
        // nothing. A missing upgrade flag defaults to true, which treats the upgrade as mandatory.
        update = (UpdateModel) getIntent().getSerializableExtra("update_model");
        if (update != null) {
            boolean is_must_update = getIntent().getBooleanExtra("is_must_upgrade", true);
            doNewVersionUpdate(is_must_update);
        }

        // Starts in the choice state; pressing the right button swaps to the progress layout.
        uploadLayoutButton.setVisibility(View.VISIBLE);
        uploadLayoutProgress.setVisibility(View.GONE);
    }

    @Override
    public int onBackKeyPressed() {
        // For a mandatory upgrade the back key is ignored, so it cannot be skipped that way; 0 is
        // returned either way.
        if (isCancelable) {
            if (mDownloadTask != null)
                mDownloadTask.cancel(true);
            setResult(RESULT_DISMISS);
            finish();
        }
        return 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.yes:
                // Progress is reset before the layout is shown, so a second attempt does not start
                // from an old value.
                uploadPercent.setText("0%");
                uploadProgress.setProgress(0);
                uploadLayoutButton.setVisibility(View.GONE);
                uploadLayoutProgress.setVisibility(View.VISIBLE);

                if (StorageUtil.isSdcardAvailable()) { /* SD卡可用 */
                    mDownloadTask = new DownloadTask(0, update.getUrl(), APK_DOWNLOAD_PATH
                            + APK_NAME);
                    mDownloadTask.setListener(this);
                    mDownloadTask.execute();

                } else {
                    ToastUtil.showErrorToast(this, getResources().getString(R.string.login_update_no_sdcard));
                    // A missing SD card reports RESULT_CANCELED rather than RESULT_DISMISS.
                    setResult(RESULT_CANCELED);
                    finish();// 直接关闭该界面
                }
                break;

            case R.id.no:
                // Declining an optional upgrade gives RESULT_DISMISS, and declining a mandatory
                // one gives RESULT_CANCELED, so the caller can tell the two apart.
                if (isCancelable) {
                    setResult(RESULT_DISMISS);
                } else {
                    setResult(RESULT_CANCELED);
                }
                finish();
                break;
        }
    }

    private void doNewVersionUpdate(boolean isMustUpdate) {
        StringBuilder sb_title = new StringBuilder();
        sb_title.append(getResources().getString(R.string.login_update_str_newversion));
        sb_title.append(update.getWebVersionName());
        uploadTitle.setText(sb_title.toString());

        StringBuilder sb_text = new StringBuilder();
        if (isMustUpdate) {
            isCancelable = false;
            uploadButtonLeft.setText(getResources().getString(R.string.login_update_cancle));
            uploadButtonRight.setText(getResources().getString(R.string.login_update_right));
            // The regex "\\\\n" matches a literal backslash followed by n, so server text holding
            // those two characters becomes a real line break. The mandatory version adds a newline
            // and then the must-update notice.
            sb_text.append(update.getContent().replaceAll("\\\\n", "\n") + "\n");
            sb_text.append(getResources().getString(R.string.login_update_str_mustupdate));
            uploadContent.setText(sb_text.toString());
        } else {
            isCancelable = true;
            uploadButtonLeft.setText(getResources().getString(R.string.login_update_left));
            uploadButtonRight.setText(getResources().getString(R.string.login_update_right));
            sb_text.append(update.getContent().replaceAll("\\\\n", "\n"));
            uploadContent.setText(sb_text.toString());
        }
        // Listeners are attached only here, so buttons respond only when a model was supplied.
        uploadButtonRight.setOnClickListener(this);
        uploadButtonLeft.setOnClickListener(this);
    }

    /**
     * Compares the local file's MD5 with the model's value, ignoring case; a missing file counts
     * as invalid.
     */
    private boolean isApkValid(File apkFile) {
        String apk_md5_local;
        try {
            apk_md5_local = NetworkUtil.getFileMd5(apkFile);
            LogUtil.debug(TAG, "isApkValid", "apk_md5_local=" + apk_md5_local + ", apk_md5_net="
                    + update.getMd5Value());
            if (!apk_md5_local.equalsIgnoreCase(update.getMd5Value()))
                return false;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    private void updateApk() {
        File apkFile = new File(APK_DOWNLOAD_PATH + APK_NAME);
        // A missing, empty or non-regular file skips verification and reports RESULT_DISMISS
        // without any toast.
        if (apkFile.exists() && apkFile.length() > 0 && apkFile.isFile()) {
            if (isApkValid(apkFile)) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(new File(APK_DOWNLOAD_PATH + APK_NAME)),
                        "application/vnd.android.package-archive");
                // NEW_TASK is set because this activity finishes right after starting the
                // installer.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                ToastUtil.showErrorToast(this, "下载更新包不完整\n请重新下载");
                // Overrides the RESULT_OK that onDownloadComplete set before calling here.
                setResult(RESULT_DISMISS);
            }
        } else {
            setResult(RESULT_DISMISS);
        }
    }

    @Override
    public void onDownloadStart(int taskId) {
    }

    @Override
    public void onDownloadProgress(int taskId, int percent) {
        // The same percent value drives both the bar and the text label.
        uploadProgress.setProgress(percent);
        uploadPercent.setText(String.valueOf(percent) + "%");
    }

    @Override
    public void onDownloadFailure(int taskId, int errCode) {
        // Unknown error codes show no toast but still dismiss the prompt below.
        switch (errCode) {
            case DownloadTask.ERROR_HTTP_RESPONSE:
                ToastUtil.showErrorToast(this, "连接错误，下载失败");
                break;
            case DownloadTask.ERROR_FILE_TOO_LARGE:
                ToastUtil.showErrorToast(this, "手机存储空间不足，无法下载安装包");
                break;
            case DownloadTask.ERROR_EXCEPTION:
                ToastUtil.showErrorToast(this, "出现异常，下载更新包失败");
                break;
            default:
                break;
        }

        setResult(RESULT_DISMISS);
        finish();
    }

    @Override
    public void onDownloadComplete(int taskId, String path) {
        // RESULT_OK is set first so updateApk can replace it with RESULT_DISMISS when the file is
        // bad. finish runs in every case, after the installer has been started.
        setResult(RESULT_OK);
        updateApk();

        finish();
    }
}
