/*
 * Shows one homework assignment and its students' submissions in a load-more list, lets a teacher
 * delete the assignment, and keeps the appraisal counters up to date. onCreate calls
 * taskInfoRequest. Its success builds the header feed, creates the adapter through doAdapter, then
 * starts two chains: commitStateRequest (statistics and submit lists, then getFeedIdList) and
 * taskListRequest (one page of commit details, then commitListRequest, which merges them with
 * their feeds through getHomeWork). The adapter holds trendInfos and taskDetailResultModel by
 * reference, so handlers edit those objects and then call notifyDataSetChanged. EventBus messages
 * arriving in onEventMainThread patch the same state.
 */
package com.iflytek.eclass.views;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.eclass.AppUtils;
import com.iflytek.eclass.FilePaths;
import com.iflytek.eclass.R;
import com.iflytek.eclass.adapters.TaskDetailAdapter;
import com.iflytek.eclass.common.ApiUrls;
import com.iflytek.eclass.common.ViewType;
import com.iflytek.eclass.db.upload.HomeworkInfo;
import com.iflytek.eclass.db.upload.UploadDbManager;
import com.iflytek.eclass.event.Message2;
import com.iflytek.eclass.event.MessageCodes;
import com.iflytek.eclass.media.record.PlayAudioManager;
import com.iflytek.eclass.models.AvatarModel;
import com.iflytek.eclass.models.ClazzListModel;
import com.iflytek.eclass.models.ClazzModel;
import com.iflytek.eclass.models.CommentModel;
import com.iflytek.eclass.models.DataInfoModel;
import com.iflytek.eclass.models.FeedAttachmentModel;
import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.models.HomeWorkCommitStateReport;
import com.iflytek.eclass.models.HomeWorkCommitStateStatistic;
import com.iflytek.eclass.models.HomeworkAssignGetModel;
import com.iflytek.eclass.models.HomeworkCardAttachItemModel;
import com.iflytek.eclass.models.HomeworkCommitedDetailItem;
import com.iflytek.eclass.models.HomeworkDeatailInformationGet;
import com.iflytek.eclass.models.TaskDetailModel;
import com.iflytek.eclass.models.TaskDetailResultModel;
import com.iflytek.eclass.models.TaskSubmitModel;
import com.iflytek.eclass.models.UserModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.DateUtil;
import com.iflytek.eclass.utilities.DialogUtil;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.utilities.NetAlertEnum;
import com.iflytek.eclass.utilities.StringUtils;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.eclass.views.dialog.MenuDialog;
import com.iflytek.eclass.views.dialog.TwoButtonDialog;
import com.iflytek.eclass.widget.comment.CommentBox;
import com.iflytek.eclass.widget.comment.GroupCommentBox;
import com.iflytek.sunflower.FlowerCollector;
import com.iflytek.utilities.InputMethodRelativeLayout;
import com.iflytek.utilities.NetworkUtil;
import com.iflytek.utilities.xListView.XListView;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import android.util.Log;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.helper.StringUtil;

/**
 * 作业详情Activity
 * 
 */
public class TaskDetailView extends InsideActivity implements CommentBox.OnCommentBoxStateListener, GroupCommentBox.OnCommentResponseListener {

    /**
     * Request code that onActivityResult checks, together with RESULT_OK, before it applies an
     * appraisal carried in the result Intent.
     */
    public static final int REQUEST_CODE_CARD = 0x10;

    /**
     * Intent extra key for the class id. onCreate reads it, and gotoAnalysis passes currentClassId
     * out under the same key to the report screen.
     */
    public static final String NAME_CLASS_ID = "class_id";

    /**
     * Result extra key for the appraisal level. A missing value reads as 0, which onActivityResult
     * stores on the entry but which moves no counter.
     */
    public static final String NAME_APPRAISE_LEVEL = "appraise_level";

    /**
     * Extra key that carries the homework id to HomeworkReportActivity in gotoAnalysis, and
     * carries a commit id in the result that onActivityResult matches against homeworkCommitId.
     */
    public static final String NAME_HOMEWORK_ID = "homework_id";

    /**
     * Starts false and is read and written only through isOnTimeStrech and setOnTimeStrech.
     */
    public boolean onTimeStrech = false;

    /**
     * Starts false and is read and written only through isDelayStrech and setDelayStrech.
     */
    public boolean delayStrech = false;

    /**
     * Starts false and is read and written only through isNonStrech and setNonStrech.
     */
    public boolean nonStrech = false;

    /**
     * Commit details of the most recent page only. taskListRequest clears it before adding a page,
     * and getHomeWork reads it by the same index as the feeds returned for that page, so the two
     * must stay aligned.
     */
    ArrayList<HomeworkCommitedDetailItem> homeworkInfos = new ArrayList<HomeworkCommitedDetailItem>();

    /**
     * Wrapper handed to the adapter. Its result is taskDetailModel, set in taskInfoRequest and
     * again in setCommitStateChanged, and the event handlers reach the in-time, delayed and
     * uncommitted lists through getResult().
     */
    TaskDetailResultModel taskDetailResultModel = new TaskDetailResultModel();

    /**
     * Holds the header feed, pubLevel, the appraisal counters and the three submit lists. After
     * loading, it is the same object that taskDetailResultModel.getResult() returns, so edits
     * through either reference are shared.
     */
    TaskDetailModel taskDetailModel = new TaskDetailModel();

    /**
     * Homework id taken from the "taskId" extra, and -1 only until init runs. It is sent as
     * homeworkId, used to look up the stored upload status, and matched against feed ids in
     * upload-status events.
     */
    int taskId = -1;

    /**
     * Class filter sent with the statistics and page requests. It is "0" when the extra is absent
     * or empty; for parents it is the first class of the app's class list.
     */
    private String currentClassId;

    /**
     * Classes of this homework that also appear in the app's class list, in that list's order.
     * processClazzes builds it, and gotoAnalysis passes it to both analysis screens.
     */
    private ClazzListModel selectedClazzes = new ClazzListModel();

    /**
     * Position of currentClassId inside selectedClazzes. It stays -1 when the filter is "0" or the
     * class is not found there.
     */
    private int classIndex = -1;

    /**
     * Commit ids of the latest page, in server order. commitListRequest receives them joined with
     * commas, so the feeds it gets back line up with homeworkInfos.
     */
    ArrayList<String> sourceIds = new ArrayList<String>();

    private ArrayList<String> homeworkCommitIdList = new ArrayList<String>();

    /**
     * True while no page request is running. taskInfoRequest and onLoadMore set it false before
     * calling taskListRequest. The failure, empty-page, parse-error and merge callbacks set it
     * back to true; while it is false, onLoadMore ignores further pulls.
     */
    boolean isGetSuccess = true;

    /**
     * Rows shown in the list. The adapter receives this same list in doAdapter, so every handler
     * changes it in place; assigning a new list would leave the adapter showing the old one.
     */
    ArrayList<FeedModel> trendInfos;

    XListView trendsList;

    /**
     * Created only once, in doAdapter, after the detail has loaded. Until then it is null, which
     * is why several callbacks check it before notifying.
     */
    TaskDetailAdapter taskDetailsAdapter;

    /**
     * List position saved when a load-more starts; doAdapter passes it to
     * setVerticalScrollbarPosition.
     */
    int selectPosition;

    /** 提交情况报告 */
    HomeWorkCommitStateReport commitStateReport;

    /** 评论输入框 */
    GroupCommentBox mCommentBox;

    /**
     * Delete menu button; init hides it for users who are not teachers.
     */
    private ImageView mHomeworkDelete;

    /**
     * Loading header that showOnload shows or hides.
     */
    private LinearLayout onload;

    /**
     * Height from the view that asked for the comment box, minus the status bar height, set in
     * SHOW_TASK_COMMENT_BOX. The size listener scrolls the list only while this is non-zero.
     */
    int viewBottomY;

    /** 选择对话框 */
    TwoButtonDialog mChooseDialog = null;

    /** 菜单对话框 */
    MenuDialog mMenuDialog = null;

    /**
     * Parsed homework detail. It is null until taskInfoRequest succeeds, which is why the delete
     * confirmation and doAdapter check it first.
     */
    HomeworkDeatailInformationGet taskInfoModel;

    static String TAG = "TaskDetailView";

    /**
     * User id whose answer the HOMEWORK_ANSWER_DELETED branch removes. This class only reads it,
     * so it must be set before that event is posted.
     */
    public static String DELETEHOMEWORKUID = "";

    /**
     * Starts from the "homeworkType" extra (default 1) and is replaced by the type in the loaded
     * detail. It chooses the analysis screen, whether errorRate is parsed, whether old attachments
     * are kept, and the typeExt of new submissions.
     */
    int homeworkType;

    /**
     * 监听屏幕大小的改变事件
     */
    private InputMethodRelativeLayout.OnSizeChangeListener sizeChangedListenner = new InputMethodRelativeLayout.OnSizeChangeListener() {
        // Scroll distance computed on the last wide-layout change while viewBottomY was set. It is
        // reset together with viewBottomY when the box is hidden, so a stale distance is not
        // reused.
        int deltaHeight;

        @Override
        public void onSizeChange(boolean sizeChanged, int w, int h) {
            // A layout taller than wide is handled as the collapsed case: a visible comment box
            // that is still in its initial state is hidden, and the pending scroll target is
            // dropped.
            if (h > w) {
                if (mCommentBox.isVisible() && mCommentBox.isInitState()) {
                    hideCommentBox();
                    if (deltaHeight != 0) {
                        viewBottomY = 0;
                        deltaHeight = 0;
                    }
                }

            } else {
                if (viewBottomY != 0) {
                    // Moves the requesting view just above the comment box. Example: viewBottomY
                    // 1500, new height 900 and box height 120 give deltaHeight 720.
                    deltaHeight = (viewBottomY - h + mCommentBox.getHeight());
                    LogUtil.debug(TAG, "onSizeChange", "show, deltaHeight: " + deltaHeight);
                    // Posted to the handler so the scroll runs after this callback returns rather
                    // than during the size change itself.
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            trendsList.smoothScrollBy(deltaHeight, 50);
                        }
                    });
                }
            }
        }
    };

    /**
     * 为提交列表中匹配相应的commitId 将列表中的提交id赋值给提交部分的信息
     *
     * @param list
     *            提交列表
     * @param commitlist
     *            提交中的提交
     */
    final void addUserCommitInfo(List<TaskSubmitModel> list, List<FeedModel> commitlist) {
        // Nested scan. For each submit entry, the first feed whose owner has the same user id
        // supplies its feed id as the entry's homeworkCommitId; entries with no matching feed keep
        // their old value. Every entry needs a non-null user id, because equals is called on it.
        for (TaskSubmitModel taskSubmitModel : list) {
            for (FeedModel commitmodel : commitlist) {
                String uId = taskSubmitModel.getUserId();
                String uJ = commitmodel.getOwner().getUserId();
                if (uId.equals(uJ)) {
                    taskSubmitModel.setHomeworkCommitId(commitmodel.getId());
                    break;
                }
            }
        }
    }

    /* 作业列表获取成功返回处理方法 */
    final ArrayList<HomeworkCommitedDetailItem> commitInfoJasonAls(String response, int flag) throws JSONException {
        // Maps the "result" array to HomeworkCommitedDetailItem objects with Gson. As a side
        // effect it replaces sourceIds with their commit ids in the same order, which
        // commitListRequest depends on. A body without "result" throws JSONException to the
        // caller.
        Gson jsonal = new Gson();
        Type tacksProcessdel = new TypeToken<List<HomeworkCommitedDetailItem>>() {
        }.getType();
        ArrayList<HomeworkCommitedDetailItem> courses = new ArrayList<HomeworkCommitedDetailItem>();
        JSONObject jsonObj = new JSONObject(response);
        String strRes = jsonObj.getString("result");
        courses = jsonal.fromJson(strRes, tacksProcessdel);
        sourceIds.clear();
        for (int i = 0; i < courses.size(); i++) {
            sourceIds.add(String.valueOf(courses.get(i).getCommitId()));
        }
        return courses;
    }

    /**
     * 提交请求
     */
    final void commitListRequest(final String ids) {
        // Fetches the feeds (typeExt 2) for the comma-separated commit ids, turns them into rows
        // with getHomeWork and appends them to trendInfos. This is the last step of each page
        // load.
        RequestParams params = new RequestParams();
        params.put("userId", EClassApplication.getApplication().getCurrentUser().getUserId());
        params.put("typeExt", 2);
        params.put("sourceIds", ids);
        // Without a token only an error toast is shown and no request is sent.
        if (EClassApplication.getApplication().getToken() == null) {
            ToastUtil.showErrorToast(this, getString(R.string.info_token_fail));
            return;
        } else {
            String url = ApiUrls.EXTEND_FEED_LIST_ALT_URL;
            url = url + "&access_token=" + EClassApplication.getApplication().getToken();
            EClassApplication.getApplication().getClient().get(this, url, params, new TextHttpResponseHandler() {

                @Override
                public void onFailure(int statusCode, org.apache.http.Header[] headers, String responseString, Throwable throwable) {
                    // A failure here closes the whole screen, not only the page: the flag is
                    // reset, the loading view hidden and the footer stopped before finish.
                    isGetSuccess = true;
                    LogUtil.error(TAG, "get homework detail failure444");
                    NetAlertEnum.showHttpFailureToast(statusCode);
                    showOnload(false);
                    trendsList.stopLoadMore();
                    finish();
                }

                @Override
                public void onSuccess(int statusCode, org.apache.http.Header[] headers, String responseString) {
                    try {
                        Gson jsonal = new Gson();
                        Type tacksProcessdel = new TypeToken<ArrayList<FeedModel>>() {
                        }.getType();
                        ArrayList<FeedModel> couurses = new ArrayList<FeedModel>();
                        JSONObject jsonObj = new JSONObject(responseString);
                        String strRes = jsonObj.getString("result");
                        couurses = jsonal.fromJson(strRes, tacksProcessdel);
                        // getHomeWork pairs feed i with homeworkInfos entry i. This step therefore
                        // relies on the server returning the feeds in the same order and number as
                        // sourceIds.
                        couurses = getHomeWork(couurses, homeworkInfos);
                        trendInfos.addAll(couurses);

                    } catch (Exception e) {
                        // On any parse or merge error, rows added earlier stay in place, and
                        // doAdapter refreshes the list and stops the load-more footer.
                        doAdapter();
                        isGetSuccess = true;
                    }
                    if (taskDetailsAdapter != null) {
                        taskDetailsAdapter.notifyDataSetChanged();
                    }
                    // Reset whatever happened above, so the next load-more can start.
                    isGetSuccess = true;
                }
            });
        }
    }

    /**
     * 提交情况请求
     */
    final void commitStateRequest() {
        // Loads the submission statistics and the in-time, delayed and uncommitted lists for this
        // homework and class, without avatars. setCommitStateChanged then spreads them to the
        // adapter and the model.
        RequestParams params = new RequestParams();
        params.put("withAvatar", false);
        params.add("homeworkId", "" + taskId);
        params.put("classId", currentClassId);
        params.put("uid", EClassApplication.getApplication().getCurrentUser().getUserId());
        if (EClassApplication.getApplication().getToken() == null) {
            ToastUtil.showErrorToast(this, getString(R.string.info_token_fail));
            return;
        } else {
            String url = ApiUrls.HOMEWORK_COMMIT_STATE_URL;
            url = url + "&access_token=" + EClassApplication.getApplication().getToken();
            EClassApplication.getApplication().getClient().get(this, url, params, new TextHttpResponseHandler() {

                @Override
                public void onFailure(int statusCode, org.apache.http.Header[] headers, String responseString, Throwable throwable) {
                    LogUtil.error(TAG, "get homework detail failure");
                    NetAlertEnum.showHttpFailureToast(statusCode);
                    showOnload(false);

                    finish();

                }

                @Override
                public void onSuccess(int statusCode, org.apache.http.Header[] headers, String responseString) {
                    try {
                        Gson jsonal = new Gson();
                        Type tacksProcessdel = new TypeToken<HomeWorkCommitStateReport>() {
                        }.getType();
                        JSONObject jsonObj = new JSONObject(responseString);
                        String strRes = jsonObj.getString("result");
                        // The parsed report is kept in commitStateReport because
                        // setCommitStateChanged reads its lists directly, not only the statistic
                        // passed in.
                        commitStateReport = jsonal.fromJson(strRes, tacksProcessdel);
                        HomeWorkCommitStateStatistic stase = commitStateReport.getStatistic();
                        setCommitStateChanged(stase);

                        if (taskDetailsAdapter != null) {
                            taskDetailsAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        // On any exception an empty report replaces the stored one and doAdapter
                        // refreshes. This includes an exception thrown inside
                        // setCommitStateChanged.
                        commitStateReport = new HomeWorkCommitStateReport();
                        doAdapter();
                    }
                }
            });
        }
    }

    /**
     * Keeps only the first num comments when the feed has more. A num of 0 or less, or a list that
     * is already short enough, leaves the feed unchanged. Example: 9 comments and num 6 leave
     * comments 0 to 5 in a new list.
     */
    private void cutComment(FeedModel feed, int num) {
        if (num > 0 && feed.getComments().size() > num) {
            ArrayList<CommentModel> comments = new ArrayList<CommentModel>();
            for (int i = 0; i < num; i++) {
                comments.add(feed.getComments().get(i));
            }
            feed.setComments(comments);
        }
    }

    /**
     * Builds the header row for the assignment itself from taskInfoModel: content (empty when
     * null), deadline, create time, ids, and substitute data, commit count and commit type in a
     * HomeworkAssignGetModel. homeworkCommitId is set to the assignment id as a string.
     */
    final FeedModel generateFeedModel() {
        FeedModel feedModel = new FeedModel();
        feedModel.setContent(taskInfoModel.getContent() == null ? "" : taskInfoModel.getContent());
        feedModel.setDeadline(taskInfoModel.getDeadLine());
        try {
            // The pattern "yyyy-MM-dd HH:mm:ss" is parsed in the device's default time zone,
            // because no zone is set on this formatter.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date createTimeDate = formatter.parse(taskInfoModel.getCreateTime());
            long createTime = createTimeDate.getTime();
            feedModel.setCreateTime(createTime);
        } catch (ParseException e) {
            e.printStackTrace();
            // After a parse failure, taskInfoModel points to this new instance, and every
            // remaining field below is read from it.
            taskInfoModel = new HomeworkDeatailInformationGet();

        }
        feedModel.setStatus(0);
        feedModel.setFromApp(taskInfoModel.getFromApp());
        feedModel.setId(taskInfoModel.getId());
        feedModel.setHomeworkCommitId(String.valueOf(taskInfoModel.getId()));
        HomeworkAssignGetModel homeworkAssignNew = new HomeworkAssignGetModel();
        homeworkAssignNew.setTitle(taskInfoModel.getTitle());
        if (taskInfoModel.isSubstitue()) {
            homeworkAssignNew.setIsSubstitute(1);
        } else {
            homeworkAssignNew.setIsSubstitute(0);
        }
        homeworkAssignNew.setSubstituteUserId(taskInfoModel.getSubstitueUid());
        homeworkAssignNew.setSubstituteUserName(taskInfoModel.getSubstitueUserName());
        homeworkAssignNew.setTitle(taskInfoModel.getTitle());
        if (taskInfoModel.isSubstitue()) {
            homeworkAssignNew.setIsSubstitute(1);
        } else {
            homeworkAssignNew.setIsSubstitute(0);
        }
        homeworkAssignNew.setSubstituteUserId(taskInfoModel.getSubstitueUid());
        homeworkAssignNew.setHomeworkAssignId(taskInfoModel.getId());
        homeworkAssignNew.setCommitCount(taskInfoModel.getCommitCount());
        homeworkAssignNew.setCommitType(taskInfoModel.getCommitType());
        feedModel.setHomeworkAssignNew(homeworkAssignNew);
        List<HomeworkCardAttachItemModel> attachePerTeacher;
        attachePerTeacher = taskInfoModel.getAttacheList();
        ArrayList<FeedAttachmentModel> addItem = new ArrayList<FeedAttachmentModel>();
        // Attachments, typeExt 1, the commit status and the teacher as owner are filled in only
        // when the attachment list is non-null; otherwise the header keeps its defaults for them.
        if (taskInfoModel.getAttacheList() != null) {
            for (int i = 0; i < taskInfoModel.getAttacheList().size(); i++) {
                HomeworkCardAttachItemModel taskAttach = taskInfoModel.getAttacheList().get(i);
                // Each card attachment is copied into a FeedAttachmentModel with its name, URLs,
                // type, duration and size.
                FeedAttachmentModel taskAttach2 = new FeedAttachmentModel(taskAttach.attachName, taskAttach.thumbUrl, taskAttach.previewUrl,
                        taskAttach.downloadUrl, taskAttach.type, taskAttach.duration);
                taskAttach2.setAttachSize(taskAttach.size);
                taskAttach2.setAttachName(taskAttach.attachName);
                addItem.add(taskAttach2);
            }
            feedModel.setAttachments(addItem);
            feedModel.setTypeExt(1);
            feedModel.setStatus(taskInfoModel.isHasCommit() ? 1 : 0);
            feedModel.setStatus(taskInfoModel.isHasCommit() ? 1 : 0);
            UserModel taskUser = new UserModel();
            // The teacher's single avatar URL is used for the large, middle and small sizes.
            taskUser.setUserId(taskInfoModel.getTeacher().getUid());
            taskUser.setUserName(taskInfoModel.getTeacher().getUserName());
            AvatarModel tAvatar = new AvatarModel();
            tAvatar.setLarge(taskInfoModel.getTeacher().getAvatar());
            tAvatar.setMiddle(taskInfoModel.getTeacher().getAvatar());
            tAvatar.setSmall(taskInfoModel.getTeacher().getAvatar());
            taskUser.setAvatar(tAvatar);
            feedModel.setOwner(taskUser);
        }
        return feedModel;
    }

    /**
     * 根据feedId分批获取数据
     */
    private void getFeedIdList(String ids) {
        // Fetches the feeds for the in-time and delayed commit ids and uses addUserCommitInfo to
        // copy each feed id into the matching submit entry. Unlike commitListRequest, it adds no
        // rows, and a failure only shows a toast.
        RequestParams params = new RequestParams();
        params.put("userId", EClassApplication.getApplication().getCurrentUser().getUserId());
        params.put("typeExt", 2);
        params.put("sourceIds", ids);
        if (EClassApplication.getApplication().getToken() == null) {
            ToastUtil.showErrorToast(this, getString(R.string.info_token_fail));
            return;
        } else {
            String url = ApiUrls.EXTEND_FEED_LIST_ALT_URL;
            url = url + "&access_token=" + EClassApplication.getApplication().getToken();
            EClassApplication.getApplication().getClient().get(this, url, params, new TextHttpResponseHandler() {

                @Override
                public void onFailure(int statusCode, org.apache.http.Header[] headers, String responseString, Throwable throwable) {
                    NetAlertEnum.showHttpFailureToast(statusCode);
                }

                @Override
                public void onSuccess(int statusCode, org.apache.http.Header[] headers, String responseString) {
                    try {
                        Gson jsonal = new Gson();
                        Type tacksProcessdel = new TypeToken<ArrayList<FeedModel>>() {
                        }.getType();
                        ArrayList<FeedModel> couurses = new ArrayList<FeedModel>();
                        JSONObject jsonObj = new JSONObject(responseString);
                        String strRes = jsonObj.getString("result");
                        couurses = jsonal.fromJson(strRes, tacksProcessdel);

                        // In-time entries are matched first, then delayed ones, against the same
                        // feed list.
                        addUserCommitInfo(taskDetailModel.getCommited(), couurses);
                        addUserCommitInfo(taskDetailModel.getDelayCommited(), couurses);
                    } catch (Exception e) {
                        // A parse error is only logged, and the entries keep their previous commit
                        // ids.
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    /**
     * 关闭评论框
     */
    final void hideCommentBox() {
        // Clears the adapter's check state before dismissOrConfirm. It needs the adapter that
        // doAdapter creates, so it is only reachable after the detail has loaded.
        taskDetailsAdapter.setShowCheck(false);
        mCommentBox.dismissOrConfirm();
    }

    /**
     * 删除作业
     */
    final void homeworkDelete() {
        // Needs taskInfoModel for the assignment id; the confirm listener in buttonClick checks
        // that it is loaded before calling.
        if (EClassApplication.getApplication().getToken() == null) {
            ToastUtil.showErrorToast(this, getResources().getString(R.string.info_token_fail));
            return;
        } else {
            RequestParams params = new RequestParams();
            params.add("teacherId", EClassApplication.getApplication().getCurrentUser().getUserId() + "");
            params.add("homeworkAssignId", String.valueOf(taskInfoModel.getId()));
            String url = ApiUrls.HOMEWORK_ASSIGN_DELETE_URL;
            url = url + "&access_token=" + EClassApplication.getApplication().getToken();
            EClassApplication.getApplication().getClient().get(this, url, params, new TextHttpResponseHandler() {

                @Override
                public void onFailure(int statusCode, org.apache.http.Header[] headers, String responseString, Throwable throwable) {
                    ToastUtil.showNoticeToast(TaskDetailView.this, getResources().getString(R.string.group_delete_fail));

                }

                @Override
                public void onSuccess(int statusCode, org.apache.http.Header[] headers, String responseString) {
                    try {
                        JSONObject jsonMeta = new JSONObject(responseString);
                        int statusCode1 = jsonMeta.optInt("statusCode");
                        boolean result = jsonMeta.optBoolean("result");
                        // The delete counts as done only when statusCode is 0 and result is true.
                        // Other screens then learn of it through HOMEWORK_DELETED, carrying the
                        // header feed id, and FEED_COUNT_DECREMENTED before this screen closes.
                        if (statusCode1 == 0 && result) {
                            EventBus.getDefault().post(new Message2(MessageCodes.HOMEWORK_DELETED, taskDetailModel.getHomework().getId()));
                            EventBus.getDefault().post(new Message2(MessageCodes.FEED_COUNT_DECREMENTED));
                            TaskDetailView.this.finish();
                        } else {
                            ToastUtil.showNoticeToast(TaskDetailView.this, getResources().getString(R.string.group_delete_fail));
                        }
                    } catch (Exception e) {

                    }
                }
            });
        }
    }

    /**
     * 初始化相关设置
     */
    private void init() {
        // Created before the adapter exists, so doAdapter later hands this same list to the
        // adapter.
        trendInfos = new ArrayList<FeedModel>();
        // "taskId" must be an Integer extra. The cast unboxes it into an int, so a missing extra
        // throws NullPointerException.
        taskId = (Integer) getIntent().getSerializableExtra("taskId");
        trendsList = (XListView) findViewById(R.id.task_details);
        onload = (LinearLayout) findViewById(R.id.list_header_view);
        mCommentBox = (GroupCommentBox) findViewById(R.id.input_Editext);
        mCommentBox.setOnCommentResponseListener(this);
        mCommentBox.setOnCommentBoxStateListener(this);
        mHomeworkDelete = (ImageView) findViewById(R.id.handle);
        InputMethodRelativeLayout layout = (InputMethodRelativeLayout) findViewById(R.id.softImm_relayout);
        layout.setOnSizeChangedListenner(sizeChangedListenner);
        if (!AppUtils.isTeacher()) {
            mHomeworkDelete.setVisibility(View.GONE);
        }
        // Pull-to-refresh is off; only load-more paging is enabled.
        trendsList.setPullRefreshEnable(false); // 你也可以没有刷新按钮
        trendsList.setPullLoadEnable(true);
        // Touching the list closes an open comment box. Both paths return false, so the list still
        // receives the touch and scrolls.
        trendsList.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mCommentBox.isVisible()) {
                    hideCommentBox();
                    return false;
                }
                return false;
            }
        });
        trendsList.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onLoadMore() {
                // With no rows there is no last commit id to page from, so the footer is just
                // stopped.
                if (trendInfos.size() < 1) {
                    trendsList.stopLoadMore();
                } else {
                    Log.e("isGetSuccess", "" + isGetSuccess);
                    // A second pull while a page is in flight is ignored; the footer stays until
                    // that request resets the flag.
                    if (isGetSuccess) {
                        if (NetworkUtil.isNetworkAvailable()) {
                            isGetSuccess = false;
                            selectPosition = trendsList.getSelectedItemPosition();

                            taskListRequest();
                        } else {
                            trendsList.stopLoadMore();
                            NetAlertEnum.NO_NET.showToast();
                        }
                    }
                }
            }

            @Override
            public void onRefresh() {
            }
        });
    }

    /**
     * Keeps the homework classes whose id also appears in the app's class list, ordered by the app
     * list, and takes at most one entry per app class. Example: app classes [B, A] and homework
     * classes [A, C, B] give [B, A].
     */
    private ArrayList<ClazzModel> joinClazzes(ArrayList<ClazzModel> destClazzes) {
        ArrayList<ClazzModel> srcClazzes = new ArrayList<ClazzModel>();
        for (int i = 0; i < EClassApplication.getApplication().getClassList().size(); ++i) {
            for (int j = 0; j < destClazzes.size(); ++j) {
                if (EClassApplication.getApplication().getClassList().get(i).getClassId().equals(destClazzes.get(j).getClassId())) {
                    srcClazzes.add(destClazzes.get(j));
                    break;
                }
            }
        }
        return srcClazzes;
    }

    /**
     * Turns the "classId" and "className" maps from the detail into ClazzModel objects and filters
     * them through joinClazzes. Only a real class filter triggers the classIndex lookup; otherwise
     * classIndex keeps its earlier value (-1 after onCreate).
     */
    final void processClazzes() {
        ArrayList<ClazzModel> destClazzes = new ArrayList<ClazzModel>();
        for (int index = 0; index < taskInfoModel.getClassInfoList().size(); ++index) {
            HashMap<String, String> clazz = taskInfoModel.getClassInfoList().get(index);
            ClazzModel clazzModel = new ClazzModel();
            clazzModel.setClassId(clazz.get("classId"));
            clazzModel.setClassName(clazz.get("className"));
            destClazzes.add(clazzModel);
        }
        if (currentClassId == null || currentClassId.equals("0")) {
            destClazzes = joinClazzes(destClazzes);
        } else {
            destClazzes = joinClazzes(destClazzes);
            for (int i = 0; i < destClazzes.size(); ++i) {
                if (destClazzes.get(i).getClassId().equals(currentClassId)) {
                    classIndex = i;
                    break;
                }
            }
        }
        selectedClazzes.setClassList(destClazzes);
    }

    /**
     * 设置提交情况变化
     */
    final void setCommitStateChanged(HomeWorkCommitStateStatistic stase) {
        // A null statistic changes nothing and starts no getFeedIdList call. Otherwise it needs
        // the adapter and commitStateReport to be set, which the commitStateRequest callback
        // guarantees by calling doAdapter first in taskInfoRequest.
        if (stase != null) {
            taskDetailsAdapter.setExcellentCount((stase.getGreatCount()));
            taskDetailsAdapter.setGoodCount(stase.getGoodCount());
            taskDetailsAdapter.setFailCount(stase.getUnqualifiedCount());
            taskDetailsAdapter.setPassCount(stase.getQualifiedCount());
            taskDetailsAdapter.setUnReadCount(stase.getUnAppraiseCount());
            // The report's lists are cast to ArrayList, so Gson must have produced ArrayList
            // instances. The same list objects go to both the adapter and taskDetailModel, so an
            // edit made through one is seen by the other.
            taskDetailsAdapter.setDelaySubmitList((ArrayList<TaskSubmitModel>) commitStateReport.getDelayCommit());
            taskDetailsAdapter.setUnSubmitList((ArrayList<TaskSubmitModel>) commitStateReport.getUnCommit());
            taskDetailsAdapter.setSubmitList((ArrayList<TaskSubmitModel>) commitStateReport.getCommitInTime());
            taskDetailModel.setExcellentCount(stase.getGreatCount());
            taskDetailModel.setGoodCount(stase.getGoodCount());
            taskDetailModel.setPassCount(stase.getQualifiedCount());
            taskDetailModel.setFailCount(stase.getUnqualifiedCount());
            taskDetailModel.setUnReadCount(stase.getUnAppraiseCount());
            taskDetailModel.setCommited((ArrayList<TaskSubmitModel>) commitStateReport.getCommitInTime());
            taskDetailModel.setUnCommited((ArrayList<TaskSubmitModel>) commitStateReport.getUnCommit());
            taskDetailModel.setDelayCommited((ArrayList<TaskSubmitModel>) commitStateReport.getDelayCommit());
            taskDetailResultModel.setResult(taskDetailModel);
            // In-time ids come first, then delayed ones, joined with commas. Example: commits 31
            // and 32 in time and 40 late give "31,32,40".
            ArrayList<String> idsList = new ArrayList<String>();
            for (TaskSubmitModel model : (ArrayList<TaskSubmitModel>) commitStateReport.getCommitInTime()) {
                idsList.add(String.valueOf(model.getCommitId()));
            }
            for (TaskSubmitModel model : (ArrayList<TaskSubmitModel>) commitStateReport.getDelayCommit()) {
                idsList.add(String.valueOf(model.getCommitId()));
            }
            String ids = StringUtil.join(idsList, ",");
            getFeedIdList(ids);
        }
    }

    /**
     * For each item, attachments with homeworkAttachType 4 replace the regular attachment that has
     * the same index field, and the rest keep their order. Type-4 attachments whose index matches
     * no regular one are dropped. Example: regular [index 0 A, index 1 B] and type 4 [index 1 C]
     * give [A, C]. Items with a null or empty list are left alone.
     */
    public static void setInfoAttachTrans(ArrayList<HomeworkCommitedDetailItem> datas) {
        for (int i = 0; i < datas.size(); i++) {
            HomeworkCommitedDetailItem data = datas.get(i);
            if (data.getAttacheList() != null && data.getAttacheList().size() > 0) {
                // 常规附件
                ArrayList<HomeworkCardAttachItemModel> commontitems = new ArrayList<HomeworkCardAttachItemModel>();
                // 特批附件
                ArrayList<HomeworkCardAttachItemModel> transitems = new ArrayList<HomeworkCardAttachItemModel>();
                // 按种类将附件分在两个集合里
                for (int j = 0; j < data.getAttacheList().size(); j++) {
                    HomeworkCardAttachItemModel item2 = datas.get(i).getAttacheList().get(j);
                    if (item2.homeworkAttachType != 4) {
                        commontitems.add(item2);
                        continue;
                    }
                    transitems.add(item2);
                }
                // 更换随机附件与特拼时可能出现的附件替换
                for (int j = 0; j < commontitems.size(); j++) {
                    for (int k = 0; k < transitems.size(); k++) {
                        if (commontitems.get(j).index == transitems.get(k).index) {
                            // Removing and re-adding at j keeps the position. When several type-4
                            // attachments share an index, the last one stays, because the
                            // replacement keeps that index and matches again.
                            commontitems.remove(j);
                            commontitems.add(j, transitems.get(k));
                        }
                    }
                }

                datas.get(i).setAttacheList(commontitems);
            }
        }
    }

    /**
     * 按评价等级更新评价统计
     */
    private void setMarkChange(int position) {
        // Level 4 adds one excellent, 3 one good, 2 one pass and 1 one fail, and any non-zero
        // level also takes one from unread. Example: level 3 with good 5 and unread 8 gives 6 and
        // 7. A non-zero level outside 1 to 4 only lowers unread.
        if (position == 4) {
            taskDetailsAdapter.setExcellentCount(taskDetailsAdapter.getExcellentCount2() + 1);

        } else if (position == 3) {
            taskDetailsAdapter.setGoodCount(taskDetailsAdapter.getGoodCount2() + 1);

        } else if (position == 2) {
            taskDetailsAdapter.setPassCount(taskDetailsAdapter.getPassCount2() + 1);

        } else if (position == 1) {
            taskDetailsAdapter.setFailCount(taskDetailsAdapter.getFailCount2() + 1);

        }
        if (position != 0) {
            taskDetailsAdapter.setUnReadCount(taskDetailsAdapter.getUnReadCount2() - 1);

        }
    }

    /**
     * 显示选择对话框
     */
    final void showChooseDialog(String message, String leftName, String rightName, DialogInterface.OnClickListener leftListener, DialogInterface.OnClickListener rightListener) {
        // The previous choose dialog is cancelled first, so mChooseDialog refers to the one just
        // shown and onDestroy can cancel it.
        DialogUtil.cancelDialog(mChooseDialog);
        mChooseDialog = DialogUtil.createChooseDialog(this, message, leftName, rightName, leftListener, rightListener);
        mChooseDialog.show();
    }

    /**
     * 显示评论框
     *
     * @param feedId 反馈id
     * @param userId 评论对象id
     * @param userName 评论对象姓名
     */
    private void showCommentBox(String feedId, String userId, String userName) {
        // The adapter's check state is set before the reply target, matching what onShow does when
        // the box appears.
        taskDetailsAdapter.setShowCheck(true);
        mCommentBox.setReplyTarget(feedId, userId, userName);
    }

    /**
     * 菜单对话框
     */
    private void showMenuDialog(String leftName, String rightName, DialogInterface.OnClickListener leftListener, DialogInterface.OnClickListener rightListener) {
        // The previous menu dialog is cancelled first; the extra listener argument is null.
        DialogUtil.cancelDialog(mMenuDialog);
        mMenuDialog = DialogUtil.createMenuDialog(this, leftName, rightName, leftListener, rightListener, null);
        mMenuDialog.show();
    }

    /**
     * 显示加载布局
     */
    final void showOnload(boolean flag) {
        if (flag) {
            onload.setVisibility(View.VISIBLE);
        } else {
            onload.setVisibility(View.GONE);
        }
    }

    /**
     * 作业详情页面发送消息通知minegroup更新时间信息和作业信息
     */
    private void syncTrendsWithGroup() {
        // Sends the current rows, the header feed and a statistics map so that other screens can
        // update when this one closes. hasCommitStudent is the in-time count plus the delayed
        // count, e.g. 12 + 3 = 15, and commitState is sent as 1 or 0.
        EventBus.getDefault().post(new Message2(MessageCodes.HOMEWORK_SUBMISSIONS_SYNCED, trendInfos));
        if (taskDetailResultModel != null) {
            EventBus.getDefault().post(new Message2(MessageCodes.FEED_UPDATED, taskDetailResultModel.getResult().getHomework()));
        }
        if (taskDetailsAdapter != null) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("unApprasiCount", taskDetailsAdapter.getUnReadCount2());
            map.put("homeworkId", taskId);
            map.put("commitState", taskDetailsAdapter.getCommitState() ? 1 : 0);
            map.put("hasCommitStudent", taskDetailResultModel.getResult().getCommited().size() + taskDetailResultModel.getResult().getDelayCommited().size());
            EventBus.getDefault().post(new Message2(MessageCodes.HOMEWORK_COMMIT_STATS_CHANGED, map));
        }
    }

    /**
     * 作业详情请求
     */
    private void taskInfoRequest() {
        // Offline, only the loading view is hidden; the screen stays open with no content.
        if (!NetworkUtil.isNetworkAvailable()) {
            NetAlertEnum.NO_NET.showToast();
            showOnload(false);
            return;
        } else {
            RequestParams params = new RequestParams();
            params.add("uid", EClassApplication.getApplication().getCurrentUser().getUserId());
            params.add("homeworkId", "" + taskId);
            if (EClassApplication.getApplication().getToken() == null) {
                ToastUtil.showErrorToast(this, getResources().getString(R.string.info_token_fail));
                return;
            } else {
                String url = ApiUrls.HOMEWORK_INFORMATION_ALT_URL;
                url = url + "&access_token=" + EClassApplication.getApplication().getToken();
                EClassApplication.getApplication().getClient().get(this, url, params, new TextHttpResponseHandler() {

                    @Override
                    public void onFailure(int statusCode, org.apache.http.Header[] headers, String responseString, Throwable throwable) {
                        LogUtil.error(TAG, "get homework detail failure");
                        NetAlertEnum.showHttpFailureToast(statusCode);
                        showOnload(false);

                        finish();

                    }

                    @Override
                    public void onSuccess(int statusCode, org.apache.http.Header[] headers, String responseString) {
                        try {
                            JSONObject jsonObj = new JSONObject(responseString);
                            // An empty result or a non-zero statusCode is an error. -4015 posts
                            // HOMEWORK_DELETED with taskId and shows the already-deleted notice;
                            // any other code shows statusMsg, or an empty message when it is null.
                            // The screen closes in both cases.
                            if (StringUtils.isEmpty(jsonObj.getString("result")) || jsonObj.getInt("statusCode") != 0) {
                                try {
                                    JSONObject jsonMeta = new JSONObject(responseString);
                                    String status_Msg = jsonMeta.getString("statusMsg");
                                    int statusCode1 = jsonMeta.optInt("statusCode");
                                    if (statusCode1 == -4015) {
                                        EventBus.getDefault().post(new Message2(MessageCodes.HOMEWORK_DELETED, taskId));
                                        ToastUtil.showNoticeToast(TaskDetailView.this, getResources().getString(R.string.homework_already_delete));
                                    } else {
                                        if (status_Msg == null) {
                                            status_Msg = "";
                                        }
                                        ToastUtil.showErrorToast(TaskDetailView.this, status_Msg);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                finish();
                            } else {
                                Gson jsonal = new Gson();
                                Type taskDeailInfoGet = new TypeToken<HomeworkDeatailInformationGet>() {
                                }.getType();

                                String strRes = "";
                                // Putting null removes questionCard from the result object before
                                // it is turned back into a string, so Gson never maps that field
                                // into the model.
                                jsonObj.getJSONObject("result").put("questionCard", null);
                                strRes = jsonObj.getString("result");

                                taskInfoModel = jsonal.fromJson(strRes, taskDeailInfoGet);
                                taskDetailModel.setPubLevel(taskInfoModel == null ? 0 : taskInfoModel.getPubLevel());

                                homeworkType = taskInfoModel.getType();
                                // Order matters here. processClazzes and generateFeedModel read
                                // the parsed taskInfoModel. doAdapter needs taskInfoModel to
                                // create the adapter, and it must run before commitStateRequest,
                                // whose callback writes counters into the adapter.
                                processClazzes();
                                // 传递数据进Model中
                                FeedModel feedModel = generateFeedModel();

                                taskDetailModel.setHomework(feedModel);
                                taskDetailResultModel.setAnswerPubTime(taskInfoModel.getAnswerPubTime());

                                taskDetailResultModel.setResult(taskDetailModel);
                                taskDetailResultModel.getResult().setCommitState(taskInfoModel.isHasCommit());
                                // Emptied so that a reload through RELOAD_TASK_DETAIL starts the
                                // rows from scratch.
                                trendInfos.clear();
                                doAdapter();
                                commitStateRequest();
                                // The first page is requested only when no page request is already
                                // running.
                                if (isGetSuccess) {
                                    isGetSuccess = false;
                                    taskListRequest();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            finish();
                        }

                    }
                });
            }
        }
    }

    /**
     * 作业列表请求
     */
    final void taskListRequest() {
        // Asks for up to 10 commit details for this homework and class. When rows exist, the
        // smaller homeworkCommitId of the first and last rows is sent as lastCommitId; e.g. rows
        // 120 down to 95 send 95. If either id does not parse as a number, the parameter is left
        // out.
        RequestParams params = new RequestParams();
        params.add("limit", "" + 10);
        params.add("homeworkId", "" + taskId);
        params.add("uid", EClassApplication.getApplication().getCurrentUser().getUserId());
        params.add("classId", currentClassId);
        if (trendInfos.size() > 0) {
            long maxFeedId = -100;
            long minFeedId = -1;
            try {
                minFeedId = Long.parseLong(trendInfos.get(trendInfos.size() - 1).getHomeworkCommitId());
                maxFeedId = Long.parseLong(trendInfos.get(0).getHomeworkCommitId());
                params.add("lastCommitId", "" + (Math.min(minFeedId, maxFeedId)));
                params.add("lastCommitId", "" + (Math.min(minFeedId, maxFeedId)));
            } catch (Exception e) {
            }
        }
        if (EClassApplication.getApplication().getToken() == null) {
            ToastUtil.showErrorToast(this, getString(R.string.info_token_fail));
            return;
        } else {
            String url = ApiUrls.HOMEWORK_COMMITTED_LIST_URL;
            url = url + "&access_token=" + EClassApplication.getApplication().getToken();
            LogUtil.error(TAG, ApiUrls.HOMEWORK_COMMITTED_LIST_URL + "&" + params);
            EClassApplication.getApplication().getClient().get(this, url, params, new TextHttpResponseHandler() {

                @Override
                public void onFailure(int statusCode, org.apache.http.Header[] headers, String responseString, Throwable throwable) {
                    isGetSuccess = true;
                    trendsList.stopLoadMore();
                    LogUtil.error(TAG, "get homework list failure111");
                    if (taskDetailsAdapter != null) {
                        taskDetailsAdapter.setShowProgress(false);
                    }
                    NetAlertEnum.showHttpFailureToast(statusCode);
                }

                @Override
                public void onSuccess(int statusCode, org.apache.http.Header[] headers, String responseString) {
                    LogUtil.error("detailhomework", responseString);
                    try {
                        JSONObject jsonObj = new JSONObject(responseString);
                        String strRes = jsonObj.getString("result");
                        // The literal "[]" ends paging: the list is refreshed, the footer stopped
                        // and the flag reset, with no feed request.
                        if (strRes.equals("[]")) {
                            if (taskDetailsAdapter != null) {
                                taskDetailsAdapter.notifyDataSetChanged();
                            }
                            trendsList.stopLoadMore();
                            isGetSuccess = true;
                        } else {
                            // homeworkInfos is replaced by this page before commitListRequest,
                            // because its callback reads the page by index through getHomeWork.
                            homeworkInfos.clear();
                            ArrayList<HomeworkCommitedDetailItem> couurses = new ArrayList<HomeworkCommitedDetailItem>();
                            couurses = commitInfoJasonAls(responseString, 0);
                            // Attachment replacement is applied before storing, so getHomeWork
                            // copies the merged attachment lists.
                            setInfoAttachTrans(couurses);
                            homeworkInfos.addAll(couurses);
                            commitListRequest(StringUtil.join(sourceIds, ","));
                        }
                    } catch (JSONException e) {
                        LogUtil.error(TAG, "taskListRequest", "get groupfragment analysis failure");
                        e.printStackTrace();
                        isGetSuccess = true;
                    }
                }

            });
        }
    }

    /**
     * 解析作业列表数据
     */
    private ArrayList<FeedModel> trendsJasonAls(String response, int flag) throws JSONException {
        // Maps the "result" array to FeedModel objects with Gson; a body without "result" throws
        // JSONException.
        Gson jsonal = new Gson();
        Type tacksProcessdel = new TypeToken<List<FeedModel>>() {
        }.getType();
        ArrayList<FeedModel> couurses = new ArrayList<FeedModel>();
        JSONObject jsonObj = new JSONObject(response);

        String strRes = jsonObj.getString("result");

        couurses = jsonal.fromJson(strRes, tacksProcessdel);

        return couurses;
    }

    /**
     * 控件点击时间监听
     */
    public void buttonClick(View v) {
        // While the comment box is open, any button click only closes the box.
        if (mCommentBox.isVisible()) {
            hideCommentBox();
            return;
        }
        switch (v.getId()) {
            case R.id.back:
            case R.id.back_text:
                onBackKeyPressed();
                break;
            case R.id.handle:
                // Offline, a toast appears but the menu still opens.
                if (!NetworkUtil.isNetworkAvailable()) {
                    NetAlertEnum.NO_NET.showToast();
                }
                showMenuDialog(getResources().getString(R.string.delete), getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        String message = getResources().getString(R.string.homework_delete_commit);

                        // The warning text depends on the rows: with no submissions it uses
                        // homework_delete, otherwise homework_delete_commit.
                        String ensureDeleteHomework = trendInfos.size() == 0 ? getResources().getString(R.string.homework_delete) : message;
                        showChooseDialog(ensureDeleteHomework, getResources().getString(R.string.cancel), getResources().getString(R.string.sure), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                DialogUtil.cancelDialog(mChooseDialog);
                            }
                        }, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The delete request uses taskInfoModel's id and the success path
                                // uses the header feed's id, so both must be loaded.
                                if (taskInfoModel == null || taskDetailModel.getHomework() == null) {
                                    // 数据未加载完成时不删除作业
                                    ToastUtil.showNoticeToast(TaskDetailView.this, "正在加载中,请稍后尝试");
                                } else {
                                    homeworkDelete();
                                }
                                DialogUtil.cancelDialog(mChooseDialog);
                            }
                        });
                        DialogUtil.cancelDialog(mMenuDialog);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        DialogUtil.cancelDialog(mMenuDialog);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 显示数据并更新
     */
    public void doAdapter() {
        // The adapter is created once, and only after taskInfoModel is set. The first call
        // therefore needs taskInfoModel or an existing adapter. An upload record stored for
        // taskId, if present, supplies the adapter's status code.
        if (taskInfoModel != null && taskDetailsAdapter == null) {
            taskDetailsAdapter = new TaskDetailAdapter(this, taskDetailResultModel, trendInfos, homeworkType);
            // 更新TaskDetailAdapter中的uploadStatusCode
            UploadDbManager uploadDbManager = UploadDbManager.getInstance(this);
            HomeworkInfo hwInfo = uploadDbManager.findHomeworkInfo(taskId);
            if (hwInfo != null) {
                taskDetailsAdapter.setStatusCode(hwInfo.getStatus());
            }
            trendsList.setAdapter(taskDetailsAdapter);
        }
        // The progress flag is set true and then false inside this same call, so the adapter ends
        // with it off.
        taskDetailsAdapter.setShowProgress(true);
        trendsList.setVerticalScrollbarPosition(selectPosition);
        taskDetailsAdapter.notifyDataSetChanged();
        showOnload(false);
        // Stops the load-more footer, which also ends a pull that started this refresh.
        trendsList.stopLoadMore();
        taskDetailsAdapter.setShowProgress(false);
    }

    /**
     * 隐藏评论框
     */
    public boolean getCommentBoxHidden() {
        // Returns true when it closed the box, so a caller can treat the event as handled. Unlike
        // hideCommentBox, it does not touch the adapter's check state directly.
        if (mCommentBox.isVisible()) {
            mCommentBox.dismissOrConfirm();
            return true;
        }
        return false;
    }

    /**
     * Builds one new row per feed. It copies the feed's fields, forces typeExt 2, then takes
     * content, appraisal, commit id, error rate, attachments, owner and evaluation from the commit
     * at the same index. Title and teacher id come from taskInfoModel. commits needs at least as
     * many entries as trends, in matching order, or get(i) throws IndexOutOfBoundsException.
     */
    public ArrayList<FeedModel> getHomeWork(ArrayList<FeedModel> trends, ArrayList<HomeworkCommitedDetailItem> commits) {
        ArrayList<FeedModel> list = new ArrayList<FeedModel>();

        for (int i = 0; i < trends.size(); i++) {
            FeedModel model = new FeedModel();
            FeedModel trendModel = trends.get(i);
            model.setCreateTime(trendModel.getCreateTime());
            model.setStatus(trendModel.getStatus());
            model.setCurUser(trendModel.getCurUser());
            model.setClazzs(trendModel.getClazzs());
            model.setCollectCount(trendModel.getCollectCount());
            model.setCollected(trendModel.isCollected());
            model.setCommentCount(trendModel.getCommentCount());
            model.setComments(trendModel.getComments());
            model.setDeadline(trendModel.getDeadline());
            model.setFromApp(trendModel.getFromApp());
            model.setHasNewComment(trendModel.isHasNewComment());
            model.setHomeworkAppraise(trendModel.getHomeworkAppraise());
            model.setId(trendModel.getId());
            model.setLabels(trendModel.getLabels());
            model.setLikeCount(trendModel.getLikeCount());
            model.setLiked(trendModel.isLiked());
            model.setListUped(trendModel.getListUped());
            model.setMistakeInfo(trendModel.getMistakeInfo());
            model.setFromApp(trendModel.getFromApp());
            model.setTypeExt(2);
            // A null answer becomes an empty content string.
            model.setContent(commits.get(i).getAnswerContent() != null ? commits.get(i).getAnswerContent() : "");
            model.setHomeworkAppraise(commits.get(i).getAppraise());
            model.setHomeworkCommitId(String.valueOf(commits.get(i).getCommitId()));
            HomeworkAssignGetModel homeworkAssign = new HomeworkAssignGetModel();
            homeworkAssign.setTitle(taskInfoModel.getTitle());
            // The assignment object carries the answer content, and the same instance is set as
            // both the new and the plain homework assignment.
            homeworkAssign.setContent(model.getContent());
            homeworkAssign.setOwnerId(taskInfoModel.getTeacher().getUid());
            model.setHomeworkAssignNew(homeworkAssign);
            model.setHomeworkAssign(homeworkAssign);
            model.setSubjectErrorRate(commits.get(i).getSubjectErrorRate());

            ArrayList<FeedAttachmentModel> addItem = new ArrayList<FeedAttachmentModel>();
            if (commits.get(i) != null && commits.get(i).getAttacheList() != null) {
                for (int j = 0; j < commits.get(i).getAttacheList().size(); j++) {
                    // Attachments are read from homeworkInfos. Its only caller passes
                    // homeworkInfos as commits, so these are the same items.
                    HomeworkCardAttachItemModel taskAttach = homeworkInfos.get(i).getAttacheList().get(j);
                    FeedAttachmentModel taskAttach2 = new FeedAttachmentModel(taskAttach.attachName, taskAttach.thumbUrl, taskAttach.previewUrl,
                            taskAttach.downloadUrl, taskAttach.type, taskAttach.duration);

                    taskAttach2.setAttachName(taskAttach.attachName);
                    taskAttach2.setAttachSize(taskAttach.size);
                    addItem.add(taskAttach2);
                }

                model.setAttachments(addItem);
            } else {
                model.setAttachments(new ArrayList<FeedAttachmentModel>());
            }

            UserModel userModel = new UserModel();
            // The student's single avatar URL is used for all three sizes.
            userModel.setUserId(commits.get(i).getStudent().getUid());
            userModel.setUserName(commits.get(i).getStudent().getUserName());
            AvatarModel avatarModel = new AvatarModel();
            avatarModel.setMiddle(commits.get(i).getStudent().getAvatar());
            avatarModel.setSmall(commits.get(i).getStudent().getAvatar());
            avatarModel.setLarge(commits.get(i).getStudent().getAvatar());
            userModel.setAvatar(avatarModel);
            model.setOwner(userModel);
            model.setEvaluateResult(commits.get(i).getEvalResult());
            list.add(model);
        }

        return list;
    }

    public void gotoAnalysis() {
        Intent intent = new Intent();
        // Types 1 and 5 open HomeworkAnalysisDetailView with the integer homework id. Other types
        // open HomeworkReportActivity with the class id and taskId as a string. Both receive
        // selectedClazzes and classIndex.
        if (homeworkType == 1 || homeworkType == 5) {
            intent.setClass(TaskDetailView.this, HomeworkAnalysisDetailView.class);
            intent.putExtra("EXTRA_CLASS_INDEX", classIndex);
            intent.putExtra("EXTRA_CLASS_INFO", selectedClazzes);
            intent.putExtra("EXTRA_HOMEWORK_ID", taskInfoModel.getId());
        } else {
            intent.setClass(TaskDetailView.this, HomeworkReportActivity.class);
            intent.putExtra(NAME_CLASS_ID, currentClassId);
            intent.putExtra(NAME_HOMEWORK_ID, String.valueOf(taskId));
            intent.putExtra("EXTRA_CLASS_INFO", selectedClazzes);
            intent.putExtra("EXTRA_CLASS_INDEX", classIndex);
        }
        startActivity(intent);
    }

    public void hasNewMessage(boolean flag) {
        // Shows the new-message mark when flag is true and removes it from layout otherwise.
        ImageView view = (ImageView) findViewById(R.id.new_message);
        if (flag) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public boolean isDelayStrech() {
        return delayStrech;
    }

    public boolean isNonStrech() {
        return nonStrech;
    }

    public boolean isOnTimeStrech() {
        return onTimeStrech;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_CARD && resultCode == Activity.RESULT_OK) {
            // data must be non-null and carry a commit id, because equals is called on that id.
            int appraise = data.getIntExtra(NAME_APPRAISE_LEVEL, 0);
            String commitId = data.getStringExtra(NAME_HOMEWORK_ID);

            // The matching row is removed, updated and put back at the same index, so the list
            // size and order are unchanged while the loop continues.
            for (int i = 0; i < trendInfos.size(); i++) {
                if (commitId.equals(trendInfos.get(i).getHomeworkCommitId())) {
                    FeedModel feed = new FeedModel();
                    feed = trendInfos.get(i);
                    trendInfos.remove(i);
                    feed.setHomeworkAppraise(appraise);

                    // The in-time list is searched first. Example: appraise 4 for a student found
                    // there sets the entry to 4, adds one excellent, takes one from unread and
                    // pushes the list to the adapter. With appraise 0 the entry is set to 0, no
                    // counter moves and the search continues.
                    for (int j = 0; j < taskDetailResultModel.getResult().getCommited().size(); j++) {
                        if (taskDetailResultModel.getResult().getCommited().get(j).getUserId().equals(feed.getOwner().getUserId())) {
                            taskDetailResultModel.getResult().getCommited().get(j).setAppraise(appraise);
                            if (appraise == 4) {
                                taskDetailsAdapter.setExcellentCount(taskDetailsAdapter.getExcellentCount2() + 1);
                            } else if (appraise == 3) {
                                taskDetailsAdapter.setGoodCount(taskDetailsAdapter.getGoodCount2() + 1);
                            } else if (appraise == 2) {
                                taskDetailsAdapter.setPassCount(taskDetailsAdapter.getPassCount2() + 1);
                            } else if (appraise == 1) {
                                taskDetailsAdapter.setFailCount(taskDetailsAdapter.getFailCount2() + 1);
                            }

                            if (appraise != 0) {
                                taskDetailsAdapter.setUnReadCount(taskDetailsAdapter.getUnReadCount2() - 1);
                                taskDetailsAdapter.setSubmitList(taskDetailResultModel.getResult().getCommited());
                                break;
                            }

                        }
                    }
                    // The delayed list is searched the same way, whether or not the in-time list
                    // matched.
                    for (int j = 0; j < taskDetailResultModel.getResult().getDelayCommited().size(); j++) {
                        if (taskDetailResultModel.getResult().getDelayCommited().get(j).getUserId().equals(feed.getOwner().getUserId())) {
                            taskDetailResultModel.getResult().getDelayCommited().get(j).setAppraise(appraise);
                            if (appraise == 4) {
                                taskDetailsAdapter.setExcellentCount(taskDetailsAdapter.getExcellentCount2() + 1);
                            } else if (appraise == 3) {
                                taskDetailsAdapter.setGoodCount(taskDetailsAdapter.getGoodCount2() + 1);
                            } else if (appraise == 2) {
                                taskDetailsAdapter.setPassCount(taskDetailsAdapter.getPassCount2() + 1);
                            } else if (appraise == 1) {
                                taskDetailsAdapter.setFailCount(taskDetailsAdapter.getFailCount2() + 1);
                            }
                            if (appraise != 0) {
                                taskDetailsAdapter.setUnReadCount(taskDetailsAdapter.getUnReadCount2() - 1);
                                taskDetailsAdapter.setDelaySubmitList(taskDetailResultModel.getResult().getDelayCommited());

                                break;
                            }
                        }
                    }
                    trendInfos.add(i, feed);

                }
            }
            // The selected position is read before the refresh and restored afterwards, so the
            // list does not jump.
            int position = trendsList.getSelectedItemPosition();
            taskDetailsAdapter.notifyDataSetChanged();
            trendsList.setSelection(position);
        }
    }

    @Override
    public int onBackKeyPressed() {
        // The first back press only closes an open comment box. The next one sends the updates to
        // other screens and closes. The return value is 0 in both cases.
        if (mCommentBox.isVisible()) {
            hideCommentBox();
        } else {
            syncTrendsWithGroup();
            finish();
        }
        return 0;
    }

    @Override
    public void onCommentResponse(int code, CommentModel comment) {
        // Code 0 appends the new comment to every row with the same feed id, modifying that row's
        // comment list in place, and raises its count by one. Code 1 shows the send-failed toast
        // and code 2 the timeout toast.
        taskDetailsAdapter.setShowCheck(false);
        switch (code) {
            case 0:
                for (int i = 0; i < trendInfos.size(); i++) {
                    if (comment.getFeedId() == trendInfos.get(i).getId()) {
                        ArrayList<CommentModel> comments = new ArrayList<CommentModel>();
                        comments = trendInfos.get(i).getComments();
                        comments.add(comment);
                        trendInfos.get(i).setComments(comments);
                        trendInfos.get(i).setCommentCount(trendInfos.get(i).getCommentCount() + 1);
                    }

                }
                taskDetailsAdapter.notifyDataSetChanged();
                break;
            case 1:
                ToastUtil.showNoticeToast(this, getString(R.string.group_fragment_send_fail));
                break;
            case 2:
                ToastUtil.showNoticeToast(this, getString(R.string.group_fragment_send_time_out));
                break;
            default:
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The activity receives Message2 events from here until onDestroy unregisters it.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_task_detail_view);
        Intent intent = getIntent();
        currentClassId = intent.getStringExtra(NAME_CLASS_ID);
        // A missing or empty class id becomes "0", which makes processClazzes skip the classIndex
        // lookup.
        currentClassId = (currentClassId != null && !currentClassId.equals("")) ? currentClassId : "0";
        // Parents always use the first class of the app's class list, so that list must not be
        // empty.
        if (AppUtils.isParent()) {
            currentClassId = EClassApplication.getApplication().getClassList().get(0).getClassId();
        }
        classIndex = -1;
        homeworkType = getIntent().getIntExtra("homeworkType", 1);
        FlowerCollector.setUserID(TaskDetailView.this, EClassApplication.getApplication().getCurrentUser().getUserId());
        // init runs before taskInfoRequest because the request callbacks use the views and the
        // list it sets up.
        init();
        showOnload(true);
        taskInfoRequest();
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops events that would reach the views while the box and dialogs
        // are being released.
        EventBus.getDefault().unregister(this);
        mCommentBox.release();
        DialogUtil.cancelDialog(mChooseDialog);
        DialogUtil.cancelDialog(mMenuDialog);
        mChooseDialog = null;
        mMenuDialog = null;
        super.onDestroy();
    }

    public void onEventMainThread(Message2 event) throws InterruptedException, ParseException {
        // EventBus calls this on the main thread for every posted Message2, and getWhat selects
        // the branch. Several branches use the adapter, so they assume the detail has loaded.
        switch (event.getWhat()) {
            case MessageCodes.FEED_UPDATED:
                // FEED_UPDATED replaces the row with the same id by the incoming feed, keeping its
                // position.
                FeedModel frsModel = (FeedModel) event.getObj();
                boolean notInCommited = true;
                int j;
                for (j = 0; j < trendInfos.size(); j++) {
                    if (frsModel.getId() == trendInfos.get(j).getId()) {
                        // The incoming feed lacks the list-specific fields, so the assignment,
                        // commit id and owner are copied from the row it replaces.
                        frsModel.setHomeworkAssignNew(trendInfos.get(j).getHomeworkAssignNew());
                        frsModel.setHomeworkCommitId(trendInfos.get(j).getHomeworkCommitId());
                        frsModel.setOwner(trendInfos.get(j).getOwner());
                        try {
                            // For types 2 and 3, errorRate from the infoExt JSON becomes the
                            // subject error rate. A JSON error leaves it unset.
                            if (homeworkType == 2 || homeworkType == 3) {
                                JSONObject jsonObj = new JSONObject(frsModel.getInfoExt());
                                String ratio = String.valueOf(jsonObj.get("errorRate"));
                                frsModel.setSubjectErrorRate(ratio);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Counters move only on a first appraisal (old 0, new greater than 0); a
                        // change between non-zero levels moves none. The in-time list is searched
                        // first, and the delayed list only when the student was not found there.
                        if (frsModel.getHomeworkAppraise() > 0 && trendInfos.get(j).getHomeworkAppraise() == 0) {
                            for (int i = 0; i < taskDetailResultModel.getResult().getCommited().size(); i++) {
                                if (taskDetailResultModel.getResult().getCommited().get(i).getUserId().equals(frsModel.getOwner().getUserId())) {
                                    taskDetailResultModel.getResult().getCommited().get(i).setAppraise(frsModel.getHomeworkAppraise());
                                    setMarkChange(frsModel.getHomeworkAppraise());
                                    notInCommited = false;
                                    break;
                                }
                            }
                            if (notInCommited) {
                                for (int i = 0; i < taskDetailResultModel.getResult().getDelayCommited().size(); i++) {
                                    if (taskDetailResultModel.getResult().getDelayCommited().get(i).getUserId().equals(frsModel.getOwner().getUserId())) {
                                        taskDetailResultModel.getResult().getDelayCommited().get(i).setAppraise(frsModel.getHomeworkAppraise());
                                        setMarkChange(frsModel.getHomeworkAppraise());
                                        break;
                                    }
                                }
                            }
                        }
                        // An incoming appraisal of 0 keeps the row's previous level.
                        frsModel.setHomeworkAppraise(frsModel.getHomeworkAppraise() > 0 ? frsModel.getHomeworkAppraise() : trendInfos.get(j).getHomeworkAppraise());

                        // For type 5 the row's previous attachments replace the incoming ones.
                        if (homeworkType == 5) {
                            frsModel.setAttachments(trendInfos.get(j).getAttachments());
                        }

                        trendInfos.remove(j);
                        // At most 6 comments are kept on the replacement row.
                        cutComment(frsModel, 6);
                        taskDetailsAdapter.setSubmitList(taskDetailResultModel.getResult().getCommited());
                        taskDetailsAdapter.setDelaySubmitList(taskDetailResultModel.getResult().getDelayCommited());
                        trendInfos.add(j, frsModel);
                        break;
                    }
                }
                int n = trendsList.getSelectedItemPosition();
                if (taskDetailsAdapter != null) {
                    taskDetailsAdapter.notifyDataSetChanged();
                }
                trendsList.setSelection(n);
                break;
            case MessageCodes.FEED_LIST_COMMENT_DELETED:
                if (taskDetailsAdapter != null) {
                    taskDetailsAdapter.notifyDataSetChanged();
                }
                break;
            case MessageCodes.HOMEWORK_REPOSTED:
                finish();
                break;
            case MessageCodes.HOMEWORK_ANSWER_DELETED:
                // HOMEWORK_ANSWER_DELETED takes the entry for DELETEHOMEWORKUID out of the in-time
                // list, then the delayed list; a match in the delayed list wins. If neither list
                // has the user, a new empty TaskSubmitModel goes through the same steps.
                FeedModel homeworkAnswer = (FeedModel) event.getObj();
                TaskSubmitModel taskSubmitModel = new TaskSubmitModel();
                for (int i = 0; i < taskDetailResultModel.getResult().getCommited().size(); i++) {
                    if (DELETEHOMEWORKUID.equals(taskDetailResultModel.getResult().getCommited().get(i).getUserId())) {
                        taskSubmitModel = taskDetailResultModel.getResult().getCommited().get(i);
                        taskDetailResultModel.getResult().getCommited().remove(i);
                        break;
                    }
                }
                for (int i = 0; i < trendInfos.size(); i++) {
                    if (DELETEHOMEWORKUID.equals(trendInfos.get(i).getOwner().getUserId())) {
                        // The row itself is removed only when the event carries a feed.
                        if (homeworkAnswer != null) {
                            trendInfos.remove(i);
                        }
                        break;
                    }
                }

                for (int i = 0; i < taskDetailResultModel.getResult().getDelayCommited().size(); i++) {
                    if (DELETEHOMEWORKUID.equals(taskDetailResultModel.getResult().getDelayCommited().get(i).getUserId())) {
                        taskSubmitModel = taskDetailResultModel.getResult().getDelayCommited().get(i);
                        taskDetailResultModel.getResult().getDelayCommited().remove(i);
                        break;
                    }
                }
                // An appraised entry takes one from its level's counter, e.g. level 2 lowers pass
                // from 4 to 3. An unappraised entry takes one from unread instead.
                if (taskSubmitModel.getAppraise() != 0) {
                    if (taskSubmitModel.getAppraise() == 4) {
                        taskDetailsAdapter.setExcellentCount(taskDetailsAdapter.getExcellentCount2() - 1);
                    } else if (taskSubmitModel.getAppraise() == 3) {
                        taskDetailsAdapter.setGoodCount(taskDetailsAdapter.getGoodCount2() - 1);
                    } else if (taskSubmitModel.getAppraise() == 2) {
                        taskDetailsAdapter.setPassCount(taskDetailsAdapter.getPassCount2() - 1);
                    } else if (taskSubmitModel.getAppraise() == 1) {
                        taskDetailsAdapter.setFailCount(taskDetailsAdapter.getFailCount2() - 1);
                    }

                } else {
                    taskDetailsAdapter.setUnReadCount(taskDetailsAdapter.getUnReadCount2() - 1);
                }

                // The entry is reset (appraise 0, readState -1, homeworkFeed -1) and moved to the
                // uncommitted list. The adapter gets all three lists, commit state false and
                // status code 0.
                taskSubmitModel.setAppraise(0);
                taskSubmitModel.setReadState(-1);
                taskSubmitModel.setHomeworkFeed(-1);

                taskDetailResultModel.getResult().getUnCommited().add(taskSubmitModel);
                taskDetailsAdapter.setDelaySubmitList(taskDetailResultModel.getResult().getDelayCommited());
                taskDetailsAdapter.setSubmitList(taskDetailResultModel.getResult().getCommited());
                taskDetailsAdapter.setUnSubmitList(taskDetailResultModel.getResult().getUnCommited());
                taskDetailsAdapter.setCommitState(false);
                taskDetailsAdapter.setStatusCode(0);
                // The commit count on the header feed's homework assignment drops by one.
                int commitCount = taskDetailResultModel.getResult().getHomework().getHomeworkAssign().getCommitCount();
                taskDetailResultModel.getResult().getHomework().getHomeworkAssign().setCommitCount(commitCount - 1);
                taskDetailsAdapter.notifyDataSetChanged();
                break;
            case MessageCodes.RELOAD_TASK_DETAIL:
                taskInfoRequest();
                break;
            case MessageCodes.TASK_FEED_REMOVED:
                // The event object must be an Integer feed id; only the first row with that id is
                // removed.
                int deletedFeedId = (Integer) event.getObj();
                for (int i = 0; i < trendInfos.size(); i++) {
                    if (trendInfos.get(i).getId() == deletedFeedId) {
                        trendInfos.remove(i);
                        break;
                    }
                }
                if (taskDetailsAdapter != null) {
                    taskDetailsAdapter.notifyDataSetChanged();
                }
                break;
            case MessageCodes.HOMEWORK_DELETED:
                finish();
                break;
            case MessageCodes.SHOW_TASK_COMMENT_BOX:
                if (mCommentBox.isVisible()) {
                    hideCommentBox();
                } else {
                    // A toggle: a second request while the box is open just closes it. The bundle
                    // carries feedId, toUserId, toUserName and an optional ref_height.
                    Bundle bundle = (Bundle) event.getObj();
                    String feedId = bundle.getString("feedId");
                    String userId = bundle.getString("toUserId");
                    String userName = bundle.getString("toUserName");
                    int refHeight = bundle.getInt("ref_height", 0);
                    if (refHeight != 0) {
                        // Example: ref_height 1560 and a status bar of 60 give viewBottomY 1500,
                        // which the size listener uses. A ref_height of 0 leaves viewBottomY as it
                        // was.
                        viewBottomY = refHeight - NetworkUtil.getStatusBarHeight();
                    }
                    showCommentBox(feedId, userId, userName);
                }
                break;
            case MessageCodes.TASK_AUDIO_DOWNLOAD_STARTED: {
                DataInfoModel data = (DataInfoModel) event.getObj();
                LogUtil.debug(TAG, "RECORD", "FRAGMENT" + (data.getFrom() != ViewType.Trend));
                // Only events from ViewType.Trend views are handled; the download spinner starts
                // on the view when it is present.
                if (data.getFrom() == ViewType.Trend) {
                    LogUtil.debug(TAG, "RECORD", "BEGIN VIEW:" + data.getView());
                    if (data.getView() != null) {
                        data.getView().startSpin();
                    }
                }
                break;
            }
            case MessageCodes.TASK_AUDIO_DOWNLOAD_FINISHED: {
                DataInfoModel data = (DataInfoModel) event.getObj();
                if (data.getFrom() == ViewType.Trend) {
                    LogUtil.debug(TAG, "RECORD", "END VIEW:" + data.getView());
                    if (data.getView() != null) {
                        data.getView().stopSpin();
                    }
                    // When playFlag is set, the file DOWNLOAD_AUDIO_DIR + name + ".mp3" is played
                    // if it exists; otherwise a notice is shown.
                    if (data.getPlayFlag()) {
                        File file = new File(FilePaths.DOWNLOAD_AUDIO_DIR + data.getFileName() + ".mp3");
                        if (file.exists()) {
                            PlayAudioManager.getInstance().play(FilePaths.DOWNLOAD_AUDIO_DIR + data.getFileName() + ".mp3", data.getFrom());
                        } else {
                            ToastUtil.showNoticeToast(this, "文件不存在");
                        }
                    }
                }
                break;
            }
            case MessageCodes.HOMEWORK_SUBMISSION_POSTED:
                FeedModel feedmodel = (FeedModel) event.getObj();
                if (feedmodel != null) {
                    // A submission for another homework returns at once.
                    if (feedmodel.getHomeworkAssignNew().getHomeworkAssignId() != taskId) {
                        return;
                    }
                }
                boolean isExistedFeed = false;
                Iterator<FeedModel> iterator = trendInfos.iterator();
                while (iterator.hasNext()) {
                    FeedModel model = iterator.next();
                    // A feed id already present among the rows is not added again.
                    if (model.getId() == feedmodel.getId()) {
                        isExistedFeed = true;
                        break;
                    }
                }
                /**
                 * 作业详情下提交作业成功后刷新UI，修改未评阅、总共提交数据
                 */

                if (!isExistedFeed) {
                    feedmodel.getHomeworkAssignNew().setTitle(taskInfoModel.getTitle());
                    // 设置附件为本地附件
                    for (int i = 0; i < feedmodel.getAttachments().size(); i++) {
                        FeedAttachmentModel attachmentModel = feedmodel.getAttachments().get(i);
                        // The attachments are flagged local before the row is shown.
                        attachmentModel.setLocal(true);
                    }
                    try {
                        String content = feedmodel.getContent() == null ? "" : feedmodel.getContent();
                        // The content is URL-decoded as UTF-8, so "a%20b" becomes "a b". For types
                        // 1 and 5, typeExt is set to 2.
                        feedmodel.setContent(URLDecoder.decode(content, "utf-8"));
                        if (homeworkType == 1 || homeworkType == 5) {
                            feedmodel.setTypeExt(2);
                        }
                    } catch (UnsupportedEncodingException e) {
                        LogUtil.error(TAG, "utf-8 transcoding failure");
                        e.printStackTrace();
                    }
                    // The new submission goes to the top of the list, and the result's commit
                    // state is set to true.
                    trendInfos.add(0, feedmodel);
                    taskDetailResultModel.getResult().setCommitState(true);

                    TaskSubmitModel myTaskSubmitModel = null;
                    for (int i = 0; i < taskDetailResultModel.getResult().getUnCommited().size(); i++) {
                        TaskSubmitModel submitModel = taskDetailResultModel.getResult().getUnCommited().get(i);
                        // 如果我的ID在未提交集合中，将其移出
                        if (EClassApplication.getApplication().getCurrentUser().getUserId().equals(submitModel.getUserId())) {
                            myTaskSubmitModel = submitModel;
                            taskDetailResultModel.getResult().getUnCommited().remove(i);
                            taskDetailsAdapter.setUnReadCount(taskDetailsAdapter.getUnReadCount2() + 1);
                            break;
                        }
                    }

                    if (myTaskSubmitModel == null) {
                        myTaskSubmitModel = new TaskSubmitModel();
                    }
                    myTaskSubmitModel.setHomeworkCommitId(feedmodel.getId());
                    myTaskSubmitModel.setHomeworkFeed(feedmodel.getId());
                    myTaskSubmitModel.setReadState(0);
                    myTaskSubmitModel.setAppraise(0);
                    // A blank deadline counts as on time. Otherwise the deadline is parsed as
                    // GMT+08:00 and compared with DateUtil.getCurrentDate(): a deadline at or
                    // after now puts the entry in the in-time list, an earlier one in the delayed
                    // list. An unparsable deadline throws ParseException out of this handler.
                    if (StringUtil.isBlank(taskDetailResultModel.getResult().getHomework().getDeadline())) {
                        taskDetailResultModel.getResult().getCommited().add(myTaskSubmitModel);

                    } else {
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        formatter.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
                        if (formatter.parse(taskDetailResultModel.getResult().getHomework().getDeadline()).getTime() >= DateUtil.getCurrentDate().getTime()) {
                            taskDetailResultModel.getResult().getCommited().add(myTaskSubmitModel);
                        } else {
                            taskDetailResultModel.getResult().getDelayCommited().add(myTaskSubmitModel);
                        }
                    }

                    taskDetailsAdapter.setDelaySubmitList(taskDetailResultModel.getResult().getDelayCommited());
                    taskDetailsAdapter.setSubmitList(taskDetailResultModel.getResult().getCommited());
                    taskDetailsAdapter.setUnSubmitList(taskDetailResultModel.getResult().getUnCommited());
                    taskDetailsAdapter.setCommitState(true);

                    // The commit count on the header feed's homework assignment rises by one.
                    taskDetailResultModel.getResult().getHomework().getHomeworkAssign().setCommitCount(taskDetailResultModel.getResult().getHomework().getHomeworkAssign().getCommitCount() + 1);
                    taskDetailsAdapter.notifyDataSetChanged();
                }
                break;
            case MessageCodes.FEED_UPLOAD_STATUS_CHANGED:
                FeedModel reloadFeed = (FeedModel) event.getObj();

                if (reloadFeed != null) {
                    // The incoming feed id is compared with the homework id, and only a match
                    // updates the adapter's status code.
                    if (reloadFeed.getId() == taskId) {
                        taskDetailsAdapter.setStatusCode(reloadFeed.getUploadingStatus());
                        taskDetailsAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case MessageCodes.TASK_AUDIO_NO_NETWORK:
                NetAlertEnum.NO_NET.showToast();
                break;
            case MessageCodes.HIDE_TASK_COMMENT_BOX:
                hideCommentBox();
                break;
        }
    }

    @Override
    public void onHide(CommentBox commentBox) {
        // Together with onShow, this keeps the adapter's check state in step with whether the box
        // is showing.
        taskDetailsAdapter.setShowCheck(false);
    }

    @Override
    public void onShow(CommentBox commentBox) {
        taskDetailsAdapter.setShowCheck(true);
    }

    public void setDelayStrech(boolean delayStrech) {
        this.delayStrech = delayStrech;
    }

    public void setNonStrech(boolean nonStrech) {
        this.nonStrech = nonStrech;
    }

    public void setOnTimeStrech(boolean onTimeStrech) {
        this.onTimeStrech = onTimeStrech;
    }

}
