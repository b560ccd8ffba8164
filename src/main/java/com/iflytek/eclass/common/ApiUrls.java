/*
 * Builds every server endpoint the app calls as a fixed string when the class loads. Each one is a
 * host taken from a system property, then one of two query paths carrying an appkey and fixed
 * format flags, then the client version, then a single "&method=..." selector. Endpoints on
 * BASE_URL use the primary path and appkey, and those on SECONDARY_BASE_URL, mostly homeworkex
 * methods, use the secondary ones. Static fields are initialized in textual order, so each derived
 * constant must stay below the fields it reads. buildUrl and buildSecondaryUrl start from the same
 * two bases but take caller-supplied parameters instead of a fixed method, while the web pages and
 * the token endpoint are full literal addresses outside this scheme.
 */
package com.iflytek.eclass.common;

import com.iflytek.utilities.NetworkUtil;

import java.util.Map;

public class ApiUrls {
    /**
     * Not final, so it is read only once, while the class initializes; assigning it later changes
     * neither BASE_URL nor any endpoint built from it. It ends in an open cver= so that the client
     * version appended by BASE_URL becomes that parameter's value.
     */
    public static String API_PATH_PRIMARY = "/api?&appkey=YOUR_APP_KEY&loacal=zh_CN&version=1.0&format=json&fromApp=1&ct=1&cver=";
    /**
     * Same shape as the primary path but with a different appkey and no loacal parameter, and
     * every SECONDARY_BASE_URL endpoint inherits both differences.
     */
    public static String API_PATH_SECONDARY = "/api?&appkey=YOUR_SECONDARY_APP_KEY&version=1.0&format=json&fromApp=1&ct=1&cver=";

    /**
     * Ends in upgrade_, so it is only a prefix: a page name has to be appended before the address
     * can be loaded.
     */
    public static final String UPGRADE_URL_PREFIX = "http://web.example/ejx/htmls/upgrade/upgrade_";

    /**
     * These page addresses are literals and ignore eclass.api.host, so pointing the app at another
     * API host leaves them unchanged.
     */
    public static final String HELP_URL = "http://web.example/ejx/htmls/help.html";
    public static final String QUESTION_URL = "http://web.example/ejx/htmls/question.html";
    public static final String EXPERIENCE_URL = "http://web.example/ejx/htmls/experience/index.html";

    /**
     * Also a literal: the token endpoint stays on this host even when eclass.api.host names a
     * different one.
     */
    public static final String OAUTH_TOKEN_URL = "http://api.example/oauth/token";

    // The API host is a setting: the system property eclass.api.host, "http://api.example" by default.
    public static final String API_HOST = System.getProperty("eclass.api.host", "http://api.example");

    public static final String BASE_URL = API_HOST + API_PATH_PRIMARY + NetworkUtil.getClientVersion();
    /**
     * Same host and client version as BASE_URL, differing only in path. Two endpoints with the
     * same method name therefore reach the server under different appkeys depending on which base
     * they use.
     */
    public static final String SECONDARY_BASE_URL = API_HOST + API_PATH_SECONDARY + NetworkUtil.getClientVersion();


    /**
     * Each constant below is its base plus exactly one &method= parameter; no per-request
     * parameters are part of these strings.
     */
    public static final String APP_UPGRADE_URL = BASE_URL + "&method=jx.app.upgrade";

    //用户登录地址
    public static final String LOGIN_URL = BASE_URL + "&method=jx.user.login";

    //发送验证码地址
    public static final String SECURITY_CODE_SEND_URL = BASE_URL + "&method=jx.securitycode.send";

    //验证验证码地址
    public static final String SECURITY_CODE_VALID_URL = BASE_URL + "&method=jx.securitycode.valid";

    //重置密码地址
    public static final String PWD_RESET_URL = BASE_URL + "&method=jx.user.pwd.reset";

    //发布或更新校园动态接口
    public static final String FEED_OPERATE_URL = BASE_URL + "&method=jx.feed.operate";

    //获取动态记录接口
    public static final String FEED_LIST_TEMP_URL = BASE_URL + "&method=jx.feed.list.temp";

    //同步分类信息接口
    public static final String FEED_CLASSIFY_URL = BASE_URL + "&method=jx.feed.classify";

    //提交评论接口
    public static final String FEED_COMMENT_URL = BASE_URL + "&method=jx.asynchronization.feed.comment";

    //评论列表获取
    public static final String COMMENT_LIST_URL = BASE_URL + "&method=jx.comment.list";

    //未读信息未读消息数目查询
    public static final String UNREAD_COUNT_URL = BASE_URL + "&method=jx.unread.count";

    //未读消息删除接口
    public static final String NOTI_DELETE_URL = BASE_URL + "&method=jx.noti.delete";

    //发送短信接口
    public static final String NOTICE_SMS_SEND_URL = BASE_URL + "&method=jx.notice.sms.send";

    //由动态id查询详细动态信息
    public static final String FEED_DETAIL_URL = BASE_URL + "&method=jx.feed.detail.get";

    //更新消息为已读状态
    public static final String NOTI_UPDATE_URL = BASE_URL + "&method=jx.noti.update";

    /**
     * Distinct from UNREAD_COUNT_URL above: this one asks jx.noti.unread.count rather than
     * jx.unread.count.
     */
    public static final String NOTI_UNREAD_COUNT_URL = BASE_URL + "&method=jx.noti.unread.count";

    public static final String FEED_GROWTH_OPERATE_URL = BASE_URL + "&method=jx.feed.growth.operate";

    //动态删除接口
    public static final String FEED_DELETE_URL = BASE_URL + "&method=jx.feed.delete";

    //删除评论接口
    public static final String COMMENT_DELETE_URL = BASE_URL + "&method=jx.comment.delete";

    //获取动态消息接口
    public static final String MESSAGE_LIST_URL = BASE_URL + "&method=jx.message.list";

    public static final String STATISTIC_MISTAKE_URL = BASE_URL + "&method=jx.statistic.mistake";

    //试题收藏接口
    public static final String MISTAKE_COLLECTION_URL = BASE_URL + "&method=jx.mistake.collection";

    //获取用户动态记录接口
    public static final String FEED_PUBLISHED_LIST_URL = BASE_URL + "&method=jx.feed.published.list";

    //获取用户收藏记录接口
    public static final String FEED_COLLECTED_LIST_URL = BASE_URL + "&method=jx.feed.collected.list";

    //获取用户列表
    public static final String USER_LIST_URL = BASE_URL + "&method=jx.user.list";

    //获取班级推送标签信息
    public static final String CLASS_LABEL_LIST_URL = BASE_URL + "&method=jx.class.label.list";

    //发布校园动态
    public static final String FEED_ADD_URL = BASE_URL + "&method=jx.feed.add";

    //上传附件并更新有关信息
    public static final String ATTACH_UPDATE_URL = BASE_URL + "&method=jx.attach.update";

    //新增标签
    public static final String LABEL_ADD_URL = BASE_URL + "&method=jx.label.add";

    //删除标签
    public static final String LABEL_DELETE_URL = BASE_URL + "&method=jx.label.delete";

    public static final String SUBJECT_LIST_URL = BASE_URL + "&method=jx.subject.list";

    public static final String FILE_INITIATE_URL = BASE_URL + "&method=jx.file.initiate";

    public static final String PARENT_ALTER_URL = BASE_URL + "&method=jx.parent.alter";

    //成绩列表获取
    public static final String STUDENT_SCORE_GET_URL = BASE_URL + "&method=jx.student.score.get";

    //获取学生成长评语列表
    public static final String APPRAISE_LIST_URL = BASE_URL + "&method=jx.appraise.list";

    //批注列表获取
    public static final String REMARK_LIST_URL = BASE_URL + "&method=jx.remark.list";

    //新增批注
    public static final String ADD_REMARK_URL = BASE_URL + "&method=jx.add.remark";

    //成长档案列表获取
    public static final String GROWTH_LIST_URL = BASE_URL + "&method=jx.growth.list";

    //试卷分析
    public static final String PAPER_ANALYSIS_URL = BASE_URL + "&method=jx.paper.analysis";

    //获取当前考试的考试信息
    public static final String PAPER_INFO_GET_URL = BASE_URL + "&method=jx.paper.info.get";

    //获取试卷题目列表
    public static final String QUESTION_LIST_URL = BASE_URL + "&method=jx.question.list";

    //获取学生的列表和信息
    public static final String STUDENT_LIST_URL = BASE_URL + "&method=jx.student.list";

    public static final String CONNECTOR_LIST_URL = BASE_URL + "&method=jx.connector.list";

    //获取班级的学生列表
    public static final String CLASS_STUDENT_LIST_URL = BASE_URL + "&method=jx.class.student.list";

    //获取评价指标
    public static final String APPRAISE_ITEM_LIST_URL = BASE_URL + "&method=jx.appraise.item.list";

    //新增评语
    public static final String APPRAISE_ADD_URL = BASE_URL + "&method=jx.appraise.add";

    //添加评价指标
    public static final String APPRAISE_ITEM_ADD_URL = BASE_URL + "&method=jx.appraise.item.add";

    //删除评价指标
    public static final String APPRAISE_ITEM_DELETE_URL = BASE_URL + "&method=jx.appraise.item.delete";

    //更新用户信息
    public static final String USER_INFO_UPDATE_URL = BASE_URL + "&method=jx.user.info.update";

    //意见反馈
    public static final String ADD_FEEDBACK_URL = BASE_URL + "&method=jx.add.feedback";

    /**
     * Substitute-state get and set go through SECONDARY_BASE_URL, so they carry the secondary
     * appkey like the homework endpoints.
     */
    public static final String SUBSTITUTE_STATE_GET_URL = SECONDARY_BASE_URL + "&method=homeworkex.substitutestate.get";

    public static final String SUBSTITUTE_STATE_SET_URL = SECONDARY_BASE_URL + "&method=homeworkex.substitutestate.set";

    public static final String APP_LIST_URL = BASE_URL + "&method=jx.app.list";

    public static final String STATISTIC_LIST_URL = BASE_URL + "&method=jx.statistic.list";

    public static final String PREVIEW_GET_URL = BASE_URL + "&method=jx.preview.get";

    public static final String MISTAKE_GET_URL = BASE_URL + "&method=jx.mistake.get";

    //发送绑定验证码
    public static final String MOBILE_BIND_CODE_URL = BASE_URL + "&method=jx.mobile.bind.code";

    //绑定手机号
    public static final String MOBILE_BIND_URL = BASE_URL + "&method=jx.mobile.bind";

    //获取用户订阅科目列表
    public static final String USER_SUBJECT_LIST_URL = BASE_URL + "&method=jx.user.subject.list";

    public static final String USER_SUBJECT_ADD_URL = BASE_URL + "&method=jx.user.subject.add";

    public static final String ERROR_LOG_UPLOAD_URL = BASE_URL + "&method=jx.background.errorlog.upload";

    //获取用户提醒信息列表
    public static final String USER_REMIND_LIST_URL = BASE_URL + "&method=jx.user.remind.list";

    //获取用户评论信息列表
    public static final String USER_COMMENT_LIST_URL = BASE_URL + "&method=jx.user.comment.list";

    //获取用户消息列表
    public static final String MESSAGE_LIST_ALT_URL = BASE_URL + "&method=jx.message.list";

    /**
     * Uses the secondary base, unlike the jx.appraise.* endpoints above, which are all built on
     * BASE_URL.
     */
    public static final String APPRAISE_HISTORY_URL = SECONDARY_BASE_URL + "&method=homeworkex.appraise.history";

    //查询用户评语
    public static final String USER_APPRAISE_LIST_URL = BASE_URL + "&method=jx.user.appraise.list";

    //获取用户点赞信息列表
    public static final String USER_PRAISE_LIST_URL = BASE_URL + "&method=jx.user.praise.list";

    //查询试卷
    public static final String USER_TEST_LIST_URL = BASE_URL + "&method=jx.user.test.list";

    /**
     * Same method as EXTEND_FEED_LIST_ALT_URL further down, but on the secondary base; the two
     * strings differ only in appkey and the loacal parameter.
     */
    public static final String EXTEND_FEED_LIST_URL = SECONDARY_BASE_URL + "&method=jx.extend.feed.list";

    //获取动态详情
    public static final String FEED_GET_URL = BASE_URL + "&method=jx.feed.get";

    public static final String HOMEWORK_INFORMATION_URL = SECONDARY_BASE_URL + "&method=homeworkex.information";

    //提交作业
    public static final String HOMEWORK_COMMIT_URL = SECONDARY_BASE_URL + "&method=homeworkex.commit";

    //获取作业答案
    public static final String HOMEWORK_COMMIT_GET_URL = SECONDARY_BASE_URL + "&method=homeworkex.commit.get";

    //老师评语以及批注
    public static final String HOMEWORK_APPRAISE_GET_URL = SECONDARY_BASE_URL + "&method=homeworkex.appraise.get";

    //评语
    public static final String HOMEWORK_APPRAISE_URL = SECONDARY_BASE_URL + "&method=homeworkex.appraise";

    //错误上报
    public static final String HOMEWORK_ERROR_REPORT_URL = SECONDARY_BASE_URL + "&method=homeworkex.errorreport";

    //错题错情况
    public static final String HOMEWORK_ERRORRATE_DETAIL_URL = SECONDARY_BASE_URL + "&method=homeworkex.errorrate.detail";

    //题目章节信息
    public static final String HOMEWORK_QUESTIONS_SECTION_URL = SECONDARY_BASE_URL + "&method=homework.questions.get.section";

    //作业上传前请求检查
    public static final String HOMEWORK_UPLOAD_BEFORE_URL = SECONDARY_BASE_URL + "&method=homeworkex.upload.before";

    //最近批改统计
    public static final String HOMEWORK_LATEST_STATISTIC_URL = SECONDARY_BASE_URL + "&method=homeworkex.latest.statistic";

    /**
     * Resolves to exactly the same string as HOMEWORK_INFORMATION_URL, so both names reach one
     * endpoint.
     */
    public static final String HOMEWORK_INFORMATION_ALT_URL = SECONDARY_BASE_URL + "&method=homeworkex.information";

    public static final String HOMEWORK_COMMIT_STATE_URL = SECONDARY_BASE_URL + "&method=homeworkex.commitstate";

    /**
     * Identical string to HOMEWORK_COMMITTED_LIST_ALT_URL below. The method segment reads
     * commited, and that exact text is what the server receives.
     */
    public static final String HOMEWORK_COMMITTED_LIST_URL = SECONDARY_BASE_URL + "&method=homeworkex.commited.list";

    /**
     * Same method as EXTEND_FEED_LIST_URL but on BASE_URL, so it is sent with the primary appkey
     * and locale parameter.
     */
    public static final String EXTEND_FEED_LIST_ALT_URL = BASE_URL + "&method=jx.extend.feed.list";

    public static final String HOMEWORK_COMMITSTATE_LIST_URL = SECONDARY_BASE_URL + "&method=homeworkex.commitstate.list";

    public static final String HOMEWORK_COMMITTED_LIST_ALT_URL = SECONDARY_BASE_URL + "&method=homeworkex.commited.list";

    /**
     * Identical string to HOMEWORK_APPRAISE_URL.
     */
    public static final String HOMEWORK_APPRAISE_ALT_URL = SECONDARY_BASE_URL + "&method=homeworkex.appraise";

    //查询指定作业布置状态
    public static final String HOMEWORK_ASSIGNMENT_STATE_GET_URL = SECONDARY_BASE_URL + "&method=homeworkex.assignmentstate.get";

    //更新作业布置状态
    public static final String HOMEWORK_ASSIGN_STATE_UPDATE_URL = SECONDARY_BASE_URL + "&method=homeworkex.assignstate.update";

    //查询作业未提交学生列表
    public static final String HOMEWORK_UNCOMMITTED_LIST_URL = SECONDARY_BASE_URL + "&method=homeworkex.uncommited.list";

    public static final String HOMEWORK_LIST_URL = SECONDARY_BASE_URL + "&method=homeworkex.list";

    public static final String HOMEWORK_REPORT_OVERVIEW_URL = SECONDARY_BASE_URL + "&method=homeworkex.report.overview";

    //删除已布置的作业
    public static final String HOMEWORK_DELETE_URL = SECONDARY_BASE_URL + "&method=homeworkex.delete";

    //获取首页banner数据
    public static final String BANNER_GET_URL = BASE_URL + "&method=jx.banner.get";

    /**
     * Identical string to HOMEWORK_UPLOAD_BEFORE_URL.
     */
    public static final String HOMEWORK_UPLOAD_BEFORE_ALT_URL = SECONDARY_BASE_URL + "&method=homeworkex.upload.before";

    //标签信息列表
    public static final String LABEL_EXTEND_LIST_URL = BASE_URL + "&method=jx.label.extend.list";

    //闪屏开机广告获取
    public static final String SPLASH_GET_URL = BASE_URL + "&method=jx.splash.get";

    public static final String HOMEWORK_ASSIGN_DELETE_URL = SECONDARY_BASE_URL + "&method=homeworkex.assign.delete";

    //再次上传附件接口
    public static final String ATTACH_REUPLOAD_URL = BASE_URL + "&method=jx.attach.reupload";

    //删除评论
    public static final String DELETE_COMMENT = COMMENT_DELETE_URL;

    //成长记录 (reply {"data":{"dataList":[..]}})
    public static final String GROWTH_DATA_URL = GROWTH_LIST_URL;

    // 学生档案页 (ArchiveView) reads bare replies, unlike ArchiveFragment's {"data":..}, so it asks
    // for them under its own method names.
    public static final String ARCHIVE_USER_INFO_URL = BASE_URL + "&method=jx.archive.user.info";
    public static final String ARCHIVE_TEST_SCORE_URL = BASE_URL + "&method=jx.archive.score.list";
    public static final String ARCHIVE_APPRAISE_URL = BASE_URL + "&method=jx.archive.appraise.list";
    public static final String ARCHIVE_REMARK_URL = BASE_URL + "&method=jx.archive.remark.list";
    public static final String ARCHIVE_GROWTH_URL = BASE_URL + "&method=jx.archive.growth.list";
    /**
     * Writing a remark is the one archive action that reuses an existing method, jx.add.remark,
     * through ADD_REMARK_URL.
     */
    public static final String ARCHIVE_WRITE_REMARK_URL = ADD_REMARK_URL;

    // 答题卡
    public static final String URL_GET_ANSWER_CARD = HOMEWORK_INFORMATION_URL;
    /**
     * Each answer-card alias equals the homework constant it names, so changing that constant
     * moves the alias with it.
     */
    public static final String URL_GET_SUBMITTED_CARD = HOMEWORK_COMMIT_GET_URL;
    public static final String URL_GET_APPRAISED_CARD = HOMEWORK_APPRAISE_GET_URL;
    public static final String URL_APPRAISE_ANSWER_CARD = HOMEWORK_APPRAISE_URL;

    // 作业接口地址, handed to external apps
    public static final String HOMEWORK_BASE_URL = SECONDARY_BASE_URL;

    /**
     * Starts from BASE_URL and appends each entry as &key=value, in the map's iteration order. No
     * method is added, so the map must carry the method key itself. Keys and values are
     * concatenated as given, with no URL encoding, and a null value becomes the text null. An
     * empty map returns BASE_URL unchanged. For example, a LinkedHashMap holding
     * method=jx.user.list and then page=2 yields BASE_URL + "&method=jx.user.list&page=2".
     */
    public static String buildUrl(Map<String, ?> params) {
        String url = BASE_URL;
        // A key already present in the base, such as version, is appended again rather than
        // replaced, so the parameter then appears twice in the query.
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            url += "&" + entry.getKey() + "=" + entry.getValue();
        }
        return url;
    }

    /**
     * Same assembly as buildUrl but on SECONDARY_BASE_URL, and values must be Strings here; the
     * same ordering, encoding and null rules apply.
     */
    public static String buildSecondaryUrl(Map<String, String> params) {
        String url = SECONDARY_BASE_URL;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            url += "&" + entry.getKey() + "=" + entry.getValue();
        }
        return url;
    }
}
