/*
 * Runs background uploads as an Android service. onStartCommand accepts only intents whose action
 * is getUploadAction. It picks a homework or general upload task from the intent's upload source,
 * takes a partial wake lock, starts the task and files it in the static tasks array under its
 * upload kind. onProgress, onSingleUploadSuccess, onSingleUploadFail, onUploadCompleted and
 * handleUploadError each send a status broadcast on getStatusAction, which
 * AbstractUploadServiceReceiver reads. Completion and error also remove the task from the array
 * and release the wake lock if it is held.
 */
package com.iflytek.eclass.api.asyncupload;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.SparseArray;

import com.iflytek.eclass.models.upload.UploadFailInfoBO;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.utilities.uploadservice.UploadService;

public class AsyncUploadService extends Service {
    /**
     * Intent extra keys of the upload request; the upload source key selects the task type in
     * createTask.
     */
    protected static final String MULTIPART_EXTRA = "multipart";
    protected static final String UPLOAD_FROM_EXTRA = "uploadfrom";
    protected static final String UPLOAD_TYPE_EXTRA = "uploadType";

    protected static final String UPLOAD_ID_EXTRA = "id";
    protected static final String FILES_EXTRA = "files";
    protected static final String NOTIFICATION_CONFIG_EXTRA = "notificationConfig";

    /**
     * Both suffixes are appended to UploadService.namespace. Senders and receivers must see the
     * same prefix value.
     */
    private static final String UPLOAD_ACTION_SUFFIX = ".uploadservice.action.upload";
    private static final String STATUS_ACTION_SUFFIX = ".uploadservice.broadcast.status";

    /**
     * Minimum interval between two progress broadcasts.
     */
    protected static final long PROGRESS_INTERVAL_MS = 166L;

    /**
     * Keys of the status broadcast extras. AbstractUploadServiceReceiver reads the same keys, and
     * the id travels as a string.
     */
    public static final String ID_KEY = "id";
    public static final String PROGRESS_EXTRA = "progress";
    public static final String UPLOADED_BYTES_EXTRA = "progressUploadedBytes";
    public static final String TOTAL_BYTES_EXTRA = "progressTotalBytes";
    public static final String ERROR_EXCEPTION_EXTRA = "errorException";
    public static final String RESPONSE_CODE_EXTRA = "serverResponseCode";
    public static final String RESPONSE_MESSAGE_EXTRA = "serverResponseMessage";
    public static final String STATUS_EXTRA = "status";
    public static final String INDEX_EXTRA = "index";

    /**
     * STATUS_EXTRA values. The receiver's switch maps each one to a callback and ignores any other
     * value, including the default 0 of a missing extra.
     */
    public static final int STATUS_PROGRESS = 1;
    public static final int STATUS_COMPLETED = 2;
    public static final int STATUS_ERROR = 3;
    public static final int STATUS_SINGLE_SUCCESS = 4;
    public static final int STATUS_SINGLE_FAIL = 5;
    public static final String FILE_TYPE_EXTRA = "filetype";

    private static final int NOTIFICATION_RESULT_ID = 12376;  
    /**
     * Two apart from the result id, so the start and result notifications use different ids.
     */
    private static final int NOTIFICATION_START_ID = NOTIFICATION_RESULT_ID+2;  
    
    private final String TAG = AsyncUploadService.class.getSimpleName();

    /**
     * Time of the last progress broadcast. It is reset to 0 for each started upload so that
     * upload's first progress goes out.
     */
    private long lastProgressTime;
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;
    private PowerManager.WakeLock wakeLock;
    private UploadNotificationConfig notificationConfig;
    
    /**
     * Static so getTasks and isRunning work without a service reference; it is null until onCreate
     * has run.
     */
    private static SparseArray<UploadHandler<?>> tasks;
   public final String uploadFolderName = "uploadfiles";

   /**
    * Creates the upload task matching the upload source of the intent.
    * 
    * @param intent
    */
   private UploadHandler<?> createTask(Intent intent) {
       UploadHandler<?> handler;
       // A missing UPLOAD_FROM_EXTRA defaults to UPLOAD_FROM_TWEET, which takes the default case.
       int from = intent.getIntExtra(AsyncUploadService.UPLOAD_FROM_EXTRA, UploadFailInfoBO.UPLOAD_FROM_TWEET);
       switch (from) {
       // Only homework uploads get their own task type. Every other source, including a missing
       // extra, gets GeneralUploadTask.
       case UploadFailInfoBO.UPLOAD_FROM_HOMEWORK:
           handler = new HomeworkUploadTask(intent, this);
           break;

       default:
           handler = new GeneralUploadTask(intent, this);
           break;
       }
       return handler;
   }

    /**
     * @return the action string to use to perform a multipart upload request.
     */
    public static String getUploadAction() {
        return UploadService.namespace + UPLOAD_ACTION_SUFFIX;
    }

    /**
     * Broadcasts the progress from the intent service.
     *
     * @param uploadId   unique ID used to identify the upload
     * @param uploadedBytes number of bytes uploaded so far
     * @param totalBytes number of bytes to be uploaded for this request
     */
    private void broadcastProgress(int uploadId, long uploadedBytes, long totalBytes) {
        // A zero total would divide by zero in the percent below, so such a call is dropped.
        if (totalBytes == 0) return;
        long time = System.currentTimeMillis();
        // Throttles broadcasts: with lastProgressTime 1000, a call at 1100 is dropped and one at
        // 1166 is sent, since 1166 is not below 1000 + 166.
        if (time < lastProgressTime + PROGRESS_INTERVAL_MS) return;

        lastProgressTime = time;

        onSingleProgress((int) uploadedBytes, (int) totalBytes);

        final Intent intent = new Intent(getStatusAction());
        intent.putExtra(ID_KEY, String.valueOf(uploadId));
        intent.putExtra(STATUS_EXTRA, STATUS_PROGRESS);
        // Percent done, rounded down: 512 of 2048 bytes gives 25.
        intent.putExtra(PROGRESS_EXTRA, (int) (uploadedBytes * 100 / totalBytes));
        intent.putExtra(UPLOADED_BYTES_EXTRA, uploadedBytes);
        intent.putExtra(TOTAL_BYTES_EXTRA, totalBytes);
        sendBroadcast(intent);
    }

    /**
     * @return the action string to use to obtain the upload status with a broadcast receiver.
     */
    public static String getStatusAction() {
        return UploadService.namespace + STATUS_ACTION_SUFFIX;
    }

    private void dismissNotification(int id) {
        // Posts the current builder state under id and cancels it straight away, so no
        // notification stays under that id.
        Notification notification = notificationBuilder.build();
        notificationManager.notify(id, notification);
        notificationManager.cancel(id);
    }

    /**
     * Broadcasts that a single file was uploaded.
     */
    private void broadcastSingleSuccess( int task, int index) {
    	Intent intent = new Intent(getStatusAction());
        intent.putExtra(ID_KEY, String.valueOf(task));
        intent.putExtra(STATUS_EXTRA, STATUS_SINGLE_SUCCESS);
        intent.putExtra(INDEX_EXTRA, index);
        sendBroadcast(intent);
    }

    /**
     * Returns all the running tasks.
     */
    public static @android.support.annotation.NonNull
    SparseArray<UploadHandler<?>> getTasks() {
        return tasks;
    }

    public static boolean isRunning() {
        // False before onCreate, when the array is null, and also when every task has been
        // removed.
        return tasks != null && tasks.size() > 0;
    }

    public void onSingleProgress(int current,int total) {
        // override this method to be notified about the upload progress
    }

    private void broadcastError(int task) {
        final Intent intent = new Intent(getStatusAction());
        intent.putExtra(ID_KEY, String.valueOf(task));
        intent.putExtra(STATUS_EXTRA, STATUS_ERROR);
        sendBroadcast(intent);
        // Releases only when held, since releasing a wake lock that is not held throws.
        if (wakeLock.isHeld()) wakeLock.release();
    }

    public void broadcastCompleted(int task) {
        final Intent intent = new Intent(getStatusAction());
        intent.putExtra(ID_KEY, String.valueOf(task));
        intent.putExtra(STATUS_EXTRA, STATUS_COMPLETED);
        sendBroadcast(intent);
        if (wakeLock.isHeld()) wakeLock.release();
    }
    @Override
    public void onCreate() {
        super.onCreate();

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(this);

        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);

        tasks = new SparseArray<UploadHandler<?>>();

    }

    /**
     * Ends a task on error. It sets the ticker to the error text, posts and cancels the result
     * notification, drops the task from the array and broadcasts STATUS_ERROR. status is not read.
     */
    public void handleUploadError(int uploadId,int status,String error){
    	LogUtil.error(TAG, "updateNotificationError upload taskid = "+uploadId);
    	notificationBuilder.setTicker(error);
        dismissNotification(NOTIFICATION_RESULT_ID);
    	tasks.remove(uploadId);
    	broadcastError(uploadId);
    }
    public void onProgress(int uploadId, long uploadedBytes, long totalBytes,int success, int total) {
        broadcastProgress(uploadId, uploadedBytes, totalBytes);

    }
    private void createNotification(){
    	LogUtil.error("yhtest", "--8--createNotification upload ");
    	 // Needs notificationConfig from the start intent, because getIcon is called on it.
    	 notificationBuilder.setContentIntent(PendingIntent.getActivity(EClassApplication.getApplication(), 0, new Intent(), PendingIntent.FLAG_CANCEL_CURRENT));
         notificationBuilder.setSmallIcon(notificationConfig.getIcon());
    	 notificationBuilder.setAutoCancel(true);
    }
    public synchronized void onSingleUploadSuccess(int index,MultiPartUploadFile fileInfo){
    	LogUtil.error("yhtest", "onSingleUploadSuccess upload taskid = "+fileInfo.getId()+";index="+index);
    	broadcastSingleSuccess( fileInfo.getId(), index);
               
    }
    
    /**
     * Mirrors handleUploadError for success: ticker, result notification posted and cancelled,
     * removal from the array, then STATUS_COMPLETED.
     */
    public void onUploadCompleted(int uploadId,String message){
    	LogUtil.error("yhtest", "updateNotificationCompleted upload taskid = "+uploadId);
    	notificationBuilder.setTicker(message);

        dismissNotification(NOTIFICATION_RESULT_ID);
    	
    	tasks.remove(uploadId);
        broadcastCompleted(uploadId);
              
    }
    /**
     * Broadcasts a failed part with STATUS_SINGLE_FAIL and its index.
     */
    private void broadcastSingleSuccessAgain(int task, int index) {
    	Intent intent = new Intent(getStatusAction());
        intent.putExtra(ID_KEY, String.valueOf(task));
        intent.putExtra(STATUS_EXTRA, STATUS_SINGLE_FAIL);
        intent.putExtra(INDEX_EXTRA, index);
        sendBroadcast(intent);
    }
    public synchronized void onSingleUploadFail(MultiPartUploadFile fileInfo, int index) {
    	LogUtil.error("yhtest", "onSingleUploadFail upload taskid = "+fileInfo.getId()+";index="+index);
    	broadcastSingleSuccessAgain(fileInfo.getId(), index);
        
    }
    @SuppressLint("Wakelock")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY lets the system restart the service with a null intent, which this check
        // ignores.
        if (intent != null) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action) && getUploadAction().equals(action)) {

                notificationConfig = intent.getParcelableExtra(NOTIFICATION_CONFIG_EXTRA);
                UploadHandler<?> handler = createTask(intent);

                lastProgressTime = 0L;

                // Held until the completion or error broadcast releases it.
                wakeLock.acquire();


                // Runs before start so the builder has its icon and content intent before any
                // start notification is shown.
                createNotification();
                handler.start();
                // Keyed by upload kind, so a second upload of the same kind replaces the first in
                // the array.
                tasks.put(handler.getUploadKind(), handler);
                LogUtil.error("yhtest", "--7--start upload taskid="+handler.getUploadKind());
            }
        }

        return START_STICKY;
    }
    public void showStartNotification(String desc){
    	 notificationBuilder.setTicker(desc);
         dismissNotification(NOTIFICATION_START_ID);
    	LogUtil.error("yhtest", "--9--createNotification upload start ");
    }
    @Override
    public IBinder onBind(Intent intent) {
        // No binding; the service is driven only through start intents.
        return null;
    }
}
