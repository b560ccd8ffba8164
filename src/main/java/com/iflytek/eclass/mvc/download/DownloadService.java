/*
 * Runs downloads in the background and reports each one's state to the rest of the app by
 * broadcast. onStartCommand reads a DownloadTaskModel from the intent extras, and startDownload
 * builds a DownloadTask from it with the service as its listener. The task's callbacks become
 * ACTION_STATUS broadcasts that carry EXTRA_STATUS and the task id, plus a file path, an error
 * code or a percentage. runningCount counts started tasks, and each completion or failure lowers
 * it. The service stops itself when the count reaches zero.
 */
package com.iflytek.eclass.mvc.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

public class DownloadService extends Service implements DownloadTask.DownloadListener
{
    public static final String TAG = "DownloadService";

    /**
     * Holds only the most recently started task, and onDestroy cancels only this one.
     */
    private DownloadTask task;

    /**
     * Every status broadcast uses this action, so receivers must read EXTRA_STATUS to tell which
     * STATUS_ value applies before reading EXTRA_FILE_PATH, EXTRA_ERROR or EXTRA_PROGRESS.
     */
    public static final String ACTION_STATUS = "com.iflytek.eclass.download:status";

    public static final String EXTRA_TASK_MODEL = "task_model";

    public static final String EXTRA_TASK_ID = "task_id";

    public static final String EXTRA_FILE_PATH = "file_path";

    public static final String EXTRA_PROGRESS = "progress";

    public static final String EXTRA_ERROR = "error";

    public static final String EXTRA_STATUS = "status";

    public static final int STATUS_COMPLETE = 0;

    public static final int STATUS_FAILURE = 1;

    public static final int STATUS_PROGRESS = 2;

    private DownloadTaskModel taskModel;

    /**
     * Counts tasks started and not yet finished; it is raised only after a task is actually
     * executed.
     */
    private int runningCount;

    private void startDownload()
    {
        // With an empty URL or path, no task is created and runningCount is left unchanged.
        if (TextUtils.isEmpty(this.taskModel.getUrl()) || TextUtils.isEmpty(this.taskModel.getFilePath()))
        {
            return;
        }
        task = new DownloadTask(
                this.taskModel.getTaskId(),
                this.taskModel.getUrl(),
                this.taskModel.getFilePath());
        // The task calls back into the onDownload methods below on the main thread.
        task.setListener(this);
        task.execute();
        runningCount++;
    }

    private void sendProgress(int taskId, int progress)
    {
        Intent intent = new Intent(ACTION_STATUS);
        intent.putExtra(EXTRA_STATUS, STATUS_PROGRESS);
        intent.putExtra(EXTRA_PROGRESS, progress);
        intent.putExtra(EXTRA_TASK_ID, taskId);
        this.sendBroadcast(intent);
    }

    private void sendComplete(int taskId, String filePath)
    {
        Intent intent = new Intent(ACTION_STATUS);
        intent.putExtra(EXTRA_STATUS, STATUS_COMPLETE);
        intent.putExtra(EXTRA_FILE_PATH, filePath);
        intent.putExtra(EXTRA_TASK_ID, taskId);
        this.sendBroadcast(intent);
    }

    private void sendFailure(int taskId, int error)
    {
        Intent intent = new Intent(ACTION_STATUS);
        intent.putExtra(EXTRA_STATUS, STATUS_FAILURE);
        intent.putExtra(EXTRA_ERROR, error);
        intent.putExtra(EXTRA_TASK_ID, taskId);
        this.sendBroadcast(intent);
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
    }

    @Override
    public void onDestroy()
    {
        if (task != null)
        {
            task.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public void onDownloadComplete(int taskId, String path)
    {
        sendComplete(taskId, path);
        // The count is decremented before the compare, so with two tasks running the first
        // completion leaves 1 and the second leaves 0, which stops the service.
        if (--runningCount <= 0)
        {
            this.stopSelf();
        }
    }

    @Override
    public void onDownloadFailure(int taskId, int error)
    {
        // A failure ends a task the same way a completion does, so it counts toward stopping the
        // service.
        sendFailure(taskId, error);
        if (--runningCount <= 0)
        {
            this.stopSelf();
        }
    }

    @Override
    public void onDownloadProgress(int taskId, int progress)
    {
        sendProgress(taskId, progress);
    }

    /**
     * The -1 start signal from the task produces no broadcast.
     */
    @Override
    public void onDownloadStart(int taskId)
    {

    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // The extra must be a DownloadTaskModel, and any other value is ignored. START_NOT_STICKY
        // means the system does not restart the service after killing it.
        if (intent.getExtras().getSerializable(EXTRA_TASK_MODEL) != null
                && (intent.getExtras().getSerializable(EXTRA_TASK_MODEL) instanceof DownloadTaskModel))
        {
            this.taskModel = (DownloadTaskModel) intent.getExtras().getSerializable(EXTRA_TASK_MODEL);
            startDownload();
        }
        return START_NOT_STICKY;
    }
}
