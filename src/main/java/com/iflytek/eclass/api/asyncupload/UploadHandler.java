package com.iflytek.eclass.api.asyncupload;

import android.os.Handler;

import com.iflytek.eclass.db.upload.UploadDbManager;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;

/**
 * （1）上传任务的结果发送
 *
 * （2）上传之前的各种合法性检测；
 *
 * （3）控制上传的流程；
 */
public abstract class UploadHandler<T> extends Handler {

    /**
     * Retry limit for failed uploads
     */
    public static final int RETRY_LIMIT = 3;

    /**
     * Priority level: low
     */
    public static final int PRIORITY_LOW = 1;
    /**
     * Priority level: medium
     */
    public static final int PRIORITY_MEDIUM = 2;
    /**
     * Priority level: high
     */
    public static final int PRIORITY_HIGH = 3;

    /**
     * Upload status: idle
     */
    public static final int STATUS_IDLE = 0;
    /**
     * Upload status: running
     */
    public static final int STATUS_RUNNING = 1;
    /**
     * Upload status: completed successfully
     */
    public static final int STATUS_DONE = 2;
    /**
     * Upload status: failed
     */
    public static final int STATUS_FAILED = -1;

    // 表明可能大多数的hanlder都是文件上传服务。
    /**
     * Upload type code: photo
     */
    public final static int TYPE_PHOTO = 1;
    /**
     * Upload type code: voice clip
     */
    public final static int TYPE_VOICE = 2;
    /**
     * Upload type code: video
     */
    public final static int TYPE_VIDEO = 3;
    /**
     * Upload type code: document
     */
    public final static int TYPE_DOCUMENT = 4;


    /**
     * Upload error code: file missing
     */
    public static final int ERROR_FILE_MISSING = -10000;

    /**
     * 完成的进度百分比 0 - 100;
     */
    protected int progress = 0;
    /**
     * 正在上传的物品
     */
    protected final ArrayList<?> items;
    /**
     * 调用者传递来的服务
     */
    protected final AsyncUploadService uploadService;
    /**
     * 物品的总个数 （调用次数？） 或者上传的次数？
     */
    protected int totalCount;
    /**
     * 直接判断类型的字段
     */
    protected int uploadKind;
    /**
     * 数据库操作的引用；
     */
    protected UploadDbManager uploadDb;

    protected static long lastUpdateTime = 0;
    /**
     * 标志是否取消了当前的操作（上传）， 其实个人觉得没有必要设计成这个样子。
     */
    protected static boolean cancelled = false;

    public abstract void onStatusChanged(int status);

    /**
     * 上传结果 在主线程中回调
     *
     * 相当于statuschanged（删）和onfinish（留）
     */
    public abstract void onResult(int status, String url, T itermResult);

    protected abstract void updateProgress(int progress);

    public abstract void start();

    /**
     * 通过item的类型来标识它的类型；
     * （1）homework，schoolReport，photoUpload各个项上传图片。都是本类的实例。
     * （2）homeworkCommit 作为该接口的一个直接的实现。
     * 因此上传的类型的枚举列来自 ，而非类的区分。
     * @param itemkind item的类型。
     */
    public abstract boolean isSupported(@android.support.annotation.NonNull int itemkind);

    /**
     * 抽取的准备动作；
     */
    public boolean isValidUpload(InputStream stream, Map<String, String> headers) {
        // Needs a stream and at least one header, so an empty headers map is rejected just like a
        // null one.
        return (stream != null && headers != null && headers.size() > 0);
    }

    public int getItemCount(){
        // A null items list reports 0 instead of throwing.
        return items == null? 0 : items.size();
    }


    // 注意init方法多个子类的调用顺序。
    public UploadHandler(ArrayList<?> items, AsyncUploadService uploadService, int totalCount, int uploadKind) {
        // The no-argument Handler binds to the Looper of the constructing thread, so build
        // handlers on the main thread for onResult to arrive there; a thread without a Looper
        // throws.
        super();
        this.items = items;
        this.uploadService = uploadService;
        // totalCount comes from the caller and is never derived from items, so it can differ from
        // getItemCount().
        this.totalCount = totalCount;
        this.uploadKind = uploadKind;
        // The DB manager is looked up through the service passed in, so uploadService must already
        // be usable when a subclass is constructed.
        this.uploadDb = UploadDbManager.getInstance(uploadService);
    }

    public int getUploadKind(){
        return uploadKind;
    }

    /**
     * 标志一个进度；这样进过百分比整数来显示；
     *
     * @return The upload progress, expressed as a number in the range 0 to 100
     */
    public int getProgress() {
        return progress;
    }

    /**
     * Files handed to the upload so far, the one in flight included.
     */
    public int getUploadedCount() {
        return progress;
    }

    /**
     * Files in this task.
     */
    public int getTotalCount() {
        return getItemCount();
    }

    /**
     * 对一个文件物品的解析
     *（由子类初始化某种表单信息）
     * @param itemInfo 物品的基本信息（文件名）。
     */
    public abstract void onDataReady(T itemInfo);

    /**
     * 开始上传
     * @param fileName 文件名
     * @param content 文件对象
     */
    public abstract void onFileReady(String fileName, MultiPartUploadFile content);

    /**
     * 执行上传服务
     */
    protected abstract void uploadPart(MultiPartUploadFile content, final int contentLength, final int conentType, final int retryCount);

    /**
     * 完成上传
     */
    protected abstract void notifyFinished();
}
