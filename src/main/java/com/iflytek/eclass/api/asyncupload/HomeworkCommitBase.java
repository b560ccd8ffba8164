/*
 * Declares the homework commit contract. It has several commit entry points, which
 * HomeworkCommitUploader routes into commitWithFilesAndTag, a form post for commits without files,
 * and submitPending for commits whose attachments are registered with the server first. It also
 * fixes the form-map keys, the three commit modes and the two commit endpoints, and shares one
 * ApiHttpManager with subclasses. The two attach-info methods have empty defaults that a subclass
 * overrides.
 */
package com.iflytek.eclass.api.asyncupload;

import com.iflytek.eclass.api.ApiHttpManager;
import com.iflytek.eclass.api.okhttp.callback.ResponseCallback;
import com.iflytek.eclass.common.ApiUrls;
import com.iflytek.eclass.models.FeedAttachmentModel;
import com.iflytek.eclass.models.requestModel.AttachInfoModel;
import com.iflytek.eclass.models.upload.HomeworkUploadInfoBO;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * 提交接口；提交接口除了提交文件，基于表格的提交；还有ContextId列表的提交；
 */
public abstract class HomeworkCommitBase extends UploadTaskBase {

    /**
     * Singleton fetched when the instance is built; subclasses use it to start and restart the
     * background file uploads.
     */
    protected ApiHttpManager apiClient = ApiHttpManager.getInstance();


    public final static String KEY_HOMEWORK_ID = "homeworkId";
    /**
     * Key of the URL-encoded RequestCommitModel JSON inside the saved form params;
     * commitPendingUploads decodes it to recover the attach info list.
     */
    public final static String KEY_COMMIT_MODEL = "commitModel";
    public final static String KEY_HOMEWORK_TITLE = "homeworktitle";

    /**** 提交模式：
     *   提交，暂存，再提交
     */
    public final static int MODE_SUBMIT = 1;
    public final static int MODE_DRAFT = 2;
    /**
     * Resubmit has no branch of its own in postCommitForm and falls to the default, so it posts to
     * COMMIT_URL like a normal submit.
     */
    public final static int MODE_RESUBMIT = 3;




    /**
     * No token is built in here; postCommitForm appends the current app token each time it posts.
     */
    public static final String COMMIT_URL = ApiUrls.SECONDARY_BASE_URL + "&method=homeworkex.commit";
    /**
     * Used only for drafts; its access_token is fixed into the constant when the class loads, not
     * read from the app.
     */
    public static final String COMMIT_URL_WITH_TOKEN = ApiUrls.HOMEWORK_COMMIT_URL + "&access_token=" + "ACCESS_TOKEN_PLACEHOLDER";


    protected HomeworkCommitBase() {
    }


    /**
     *
     * 封装一次post请求；
     */
    public abstract void postCommitForm(Map<String, String> formBuilder, final ResponseCallback<String> cb);

    /**
     * 先提交附件信息，再处理提交结果。
     */
    public abstract void submitPending(final ResponseCallback<String> resultCb);

    /**
     * 按 tag 取消（abort）请求。
     */
    public abstract void cancelRequest(Object tag);

    /**
     * 稍微提前的请求，也是在api中有过定义的；
     *
     * @throws IOException
     */
    public HomeworkUploadInfoBO uploadAttachInfos(String attahInfoJsonList) throws IOException{
        // The default makes no request and returns an empty result; HomeworkCommitUploader
        // overrides it with a blocking call.
        return new HomeworkUploadInfoBO();
    }

    /**
     * The default does nothing and never calls cb, so a subclass whose submitPending relies on it
     * has to override it.
     */
    public void postAttachInfoList(String attahInfoJsonList, final ResponseCallback<?> cb){
    }

    // 一共有两种提交提交方式：

    /**
     * 先获取contextId，在提交。
     * 一次提交，用户需要选择提交的方式：正常提交；草稿的提交；（目前的上传会根据一般的情况两者是不同的）
     * @param extraMap
     * @param commitMode
     * @return
     */
    public abstract boolean startCommit(Map<String, String> extraMap, int commitMode);

    /**
     * 之前的存在一个变量contextId
     */
    public abstract boolean startCommitWithTitle(Map<String, String> extraMap, ResponseCallback<String> resultCb, int commitMode,String desc);


    /**
     * 如果tag需要请求中止有必要使用；
     *
     * @param extraMap
     * @param resultCb
     * @return
     */
    public abstract boolean startCommitWithTag(Map<String, String> extraMap, ResponseCallback<String> resultCb,Object tag, int commitMode,String desc);

    /**
     * 用户不需要调用--用户只需要在用户参数提供加载文件的List<File>即可。
     */
    public abstract boolean startCommitWithFiles(Map<String, String> extraMap, List<File> files, String payload, int imageCount,int commitMode);



    /** 该方法在用户docommit时首先被调用； */
    public abstract boolean commitWithFilesAndTag(Map<String,String> extraMap, List<File> files, String payload, int imageCount, Object tag, ResponseCallback<String> resultCb,int commitMode,String contextId,String description);


    /** 如果附件里面带有feedattachments 并且支持速度优化提交 */
    public abstract boolean commitWithAttachments(Map<String, String> extraMap, List<File> files,
                                                  List<AttachInfoModel> attachInfos,List<FeedAttachmentModel> feedAttachments, String payload, int imageCount,
                                                         ResponseCallback<String> resultCb,int commitMode,String contextId,String description);
}
