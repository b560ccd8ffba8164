/*
 * Holds the per-task state that a commit uploader fills in and reads back across asynchronous
 * steps: application and context, files, form params, attach infos, payload, tag, and the commit's
 * description and contextId. Through hasRequestParams and hasFiles, subclasses decide whether a
 * task can run and which path it takes.
 */
package com.iflytek.eclass.api.asyncupload;

import android.content.Context;

import com.iflytek.eclass.models.FeedAttachmentModel;
import com.iflytek.eclass.models.requestModel.AttachInfoModel;
import com.iflytek.eclass.mvc.EClassApplication;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 异步上传的任务；任务执行者；
 */
public abstract class UploadTaskBase {
    protected EClassApplication app;
    protected Context context;
    /**
     * Null or empty means a commit without files, which the uploader posts as a plain form.
     */
    protected List<File> files;
    protected Map<String, String> requestParams;
    // 图片最大的上传数目；
    public int maxUploadCount = 4;

    /**
     * 上传类型 文档
     */
    public final static int UPLOAD_TYPE_DOC = 0x201;
    /**
     * 上传类型，图片
     */
    public final static int UPLOAD_TYPE_IMAGE = 0x202;
    /**
     * 上传类型，语音等。
     */
    public final static int UPLOAD_TYPE_OTHER = 0X203;

    /** 上传类型，默认  文档 */
    protected int uploadType = UPLOAD_TYPE_DOC;

    /**
     * 子类负责调用判断，还有一个原因是子类实现该接口的两个方式可以自定义匹配；
     */
    protected abstract boolean hasRequestParams();

    /**
     * 包含了判断files是否非空
     */
    protected abstract boolean hasFiles();

    /**
     * 用户传递参数的字段；
     */
    protected String payload;

    /** 附件信息内容； */
    protected List<AttachInfoModel> attachInfos;

    /** 用户提交包含的feedAttachments */
    protected List<FeedAttachmentModel> feedAttachments;

    /**
     * 提交的描述信息。
     */
    protected String description = "";
    // 上传记录的 contextId，默认 -1。
    protected String contextId = "-1";
    /** 请求的 tag，取消请求时使用 */
    protected Object tag;
}
