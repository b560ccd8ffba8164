/*
 * Shows one student's archive screen: a growth feed list, performance statistics, test scores and
 * a list of remarks. onCreateView finds the views and registers with EventBus, then initData
 * fetches the archive user; that reply runs loadArchive, which starts the growth, performance,
 * remark and score requests for a year and term. Each reply switches its section between data,
 * no-data and load-failure views, while showNoData puts every section into the failure state at
 * once. The growth list is backed by two parallel lists, itemData and itemTypes, which
 * ArchiveGrowthAdapter reads. EventBus messages update, remove or reload those entries, and
 * handler2 queues list refreshes and scroll resets on its thread.
 */
package com.iflytek.eclass.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.iflytek.eclass.FilePaths;
import com.iflytek.eclass.R;
import com.iflytek.eclass.adapters.ArchiveGrowthAdapter;
import com.iflytek.eclass.adapters.ArchiveTestsAdapter;
import com.iflytek.eclass.adapters.RemarkAdapter;
import com.iflytek.eclass.adapters.ScoreAdapter;
import com.iflytek.eclass.common.ApiUrls;
import com.iflytek.eclass.common.ViewType;
import com.iflytek.eclass.db.upload.UploadDbManager;
import com.iflytek.eclass.event.Message2;
import com.iflytek.eclass.event.MessageCodes;
import com.iflytek.eclass.media.record.PlayAudioManager;
import com.iflytek.eclass.models.AppraiseGetModel;
import com.iflytek.eclass.models.ArchiveUserModel;
import com.iflytek.eclass.models.DataInfoModel;
import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.models.GradeInfoModel;
import com.iflytek.eclass.models.RemarkModel;
import com.iflytek.eclass.models.ScoreGetModel;
import com.iflytek.eclass.models.ScoreModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.GroupUtil;
import com.iflytek.eclass.utilities.ListUtils;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.utilities.NetAlertEnum;
import com.iflytek.eclass.utilities.StringUtils;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.eclass.views.ArchiveSendWordView;
import com.iflytek.eclass.views.ScoreListActivity;
import com.iflytek.eclass.widget.ArchiveGrowthFeedView;
import com.iflytek.eclass.widget.ArchiveHeadView;
import com.iflytek.eclass.widget.PieDataView;
import com.iflytek.utilities.ArchiveChartView;
import com.iflytek.utilities.ArchiveListView;
import com.iflytek.utilities.ArchivePieView;
import com.iflytek.utilities.ArchiveScrollView;
import com.iflytek.utilities.MyListView;
import com.iflytek.utilities.NetworkUtil;
import com.iflytek.utilities.archivepulltorefresh.PullToRefreshBase;
import com.iflytek.utilities.archivepulltorefresh.PullToRefreshScrollView;
import com.loopj.android.http.TextHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Fields such as app, context, rootView and the view references are only set in onCreateView and
 * initViews, so every method that touches them needs the view to have been created first.
 */
public class ArchiveFragment extends BaseFragment {

    /**
     * Request code passed to startActivityForResult for ArchiveSendWordView; onActivityResult
     * matches it before reading the "send_word_content" extra.
     */
    public static final int REQUEST_SEND_WORD = 20;
    /**
     * Set to this fragment in onAttach.
     */
    public ArchiveFragment fragmentInstance;
    /**
     * Built without an explicit Looper, so it is bound to the thread that constructs the fragment.
     * What 2 rebinds the remark list and then queues a scroll reset, what 1 resets the scroll, and
     * what 0 resizes the growth list from a height sent as a String.
     */
    public Handler handler2 = new Handler() {
        public void handleMessage(android.os.Message msg2) {
            switch (msg2.what) {
                // 显示发送语录
                case 2:
                    // Setting the adapter again makes MyListView rebuild its rows from remarks.
                    // The scroll message is queued behind this one, so it runs only after this
                    // handler call returns.
                    sendWordList.setAdapter(sendWordAdapter);
                    sendWordAdapter.notifyDataSetChanged();
                    handler2.sendEmptyMessage(1);
                    break;
                case 1:
                    // Resets the vertical position of the archive scroll view; callers send
                    // message 1 after content above it has changed height.
                    archiveScrollView.scrollTo(0, -1);
                    break;
                case 0:
                    // obj must be a String holding an integer: a non-numeric string throws
                    // NumberFormatException and any other type throws ClassCastException. A height
                    // of 0 becomes 200, so "0" reaches ListUtils as 200.
                    int height = Integer.parseInt((String) msg2.obj);
                    if (height == 0) {
                        height = 200;
                    }
                    // listHeight is zeroed so the value handed to ListUtils carries no earlier
                    // measurement; the result replaces the field.
                    listHeight = 0;
                    listHeight = ListUtils.setListViewHeightBasedOnChildren(
                            growthListView, listHeight, height);
                    break;

                default:
                    break;
            }
        };
    };
    RelativeLayout writeSendWordLayout;
    LinearLayout writeSendWordButton;
    // subjects
    LinearLayout subjectContainer;
    // Nodata pic
    ImageView performanceNoDataView;
    ImageView testNoDataView;
    ImageView growthNoDataView;
    // Send word
    ImageView sendWordNoDataView;
    ImageView sendWordBackground;
    // LoadFailure
    ImageView performanceLoadFailureView;
    ImageView testLoadFailureView;
    ImageView growthLoadFailureView;
    ImageView sendWordLoadFailureView;
    /**
     * Pull-to-refresh wrapper around the page; the load paths call onRefreshComplete on it to end
     * a pull that is in progress.
     */
    public PullToRefreshScrollView refreshLayout;
    /**
     * Inner scroll view, fetched from refreshLayout in initViews; handler2 and resetScroll scroll
     * it.
     */
    public ArchiveScrollView archiveScrollView;
    /**
     * Feed delivered by the GROWTH_FEED_CHANGED event and forced to STATUS_SUBMITTED. handleFeed
     * and updateFeedStatus match it by id, and it is cleared after a growth reply when typeFeed
     * was also set.
     */
    FeedModel currentFeed;
    /**
     * The "type" entry of the same event; being non-null is what makes the next growth reply clear
     * typeFeed, fromFeed and currentFeed together.
     */
    FeedModel typeFeed;
    /**
     * The "from" entry of the same event; non-null sets skipFeedUpdate before the first page is
     * reloaded.
     */
    FeedModel fromFeed;
    ImageView testMoreImage;
    TextView testMoreText;

    // Send word
    MyListView sendWordList;
    RemarkAdapter sendWordAdapter;
    /**
     * Passed to sendWordAdapter in initViews. The code here changes it in place with clear and
     * add, and then notifies the adapter.
     */
    ArrayList<RemarkModel> remarks = new ArrayList<RemarkModel>();

    ArchiveListView classroomTestList;
    ArchiveTestsAdapter classroomTestAdapter;

    ArchiveGrowthAdapter growthAdapter;
    /**
     * Gates reloadAll in the pull-to-refresh listener; the listener clears it before reloading, so
     * one true value triggers at most one reload.
     */
    boolean needsRefresh;

    boolean scrollFlagA; // 标记回弹控制
    boolean scrollFlagB;
    boolean scrollFlagC;
    boolean scrollFlagD;
    /**
     * Set true once a growth reply parses and false when a growth request fails. When true, the
     * term arrows change term directly and refreshData only ends the pull; when false, both go
     * through refreshData, which loads again.
     */
    boolean hasNetwork;
    /**
     * One-shot flag read by handleFeed: while set, the next server copy of currentFeed is replaced
     * by currentFeed and the flag is cleared.
     */
    private boolean skipFeedUpdate;

    private int currentTerm; // 学期:1->上,2->下
    /**
     * Year reported by the server or taken from gradeInfos. The term label is built from it, for
     * example year 2015 with term 1 gives "2015-2016".
     */
    private int currentYear;
    /**
     * User id of the selected addon entry, as a String; it is sent as userId or studentId on every
     * request.
     */
    private String studentId;
    private String currentUserId;
    String classId;

    private UploadDbManager uploadDb;

    private View rootView;

    private static String TAG = "ArchiveFragment";
    Context context;
    EClassApplication app;

    Button tabButtonOne;
    Button tabButtonTwo;

    LinearLayout leftLayout;
    LinearLayout middleLayout;

    ArchiveHeadView headView;

    PieDataView pieDataView;
    ArchiveChartView lineChartView;
    /**
     * Screen width in pixels, used to size and centre subject tabs; it stays 0 if getScreenSize
     * throws in initViews.
     */
    int screenWidth;
    HorizontalScrollView subjectScrollView;

    ImageView tabBackgroundOne;
    ImageView tabBackgroundTwo;

    public static final int TAB_ONE = 1;
    public static final int TAB_TWO = 2;

    ListView growthListView;
    View listHeaderView;

    ArchiveUserModel archiveUser;

    TextView termNameText;
    ImageView termPrevButton;
    ImageView termNextButton;
    /**
     * Last parsed performance reply; only its last semester is handed to pieDataView.
     */
    AppraiseGetModel appraiseData;
    RelativeLayout perfDetailsLayout;
    ArchivePieView pieView;

    // 成绩列表
    ArrayList<ScoreGetModel> scoreList = new ArrayList<ScoreGetModel>();

    ArchiveListView testListView;
    ScoreAdapter scoreAdapter;

    LinearLayout testMoreLayout;
    /**
     * Index into the app's addon list; initData resets it to 0 before reading the class, name and
     * user id.
     */
    int currentAddonIndex = 0;

    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Index into gradeInfos. The previous-term arrow raises it and the next-term arrow lowers it,
     * and it is kept between 0 and gradeInfos.size() - 1.
     */
    int gradeIndex = 0;
    ArrayList<GradeInfoModel> gradeInfos = new ArrayList<GradeInfoModel>();

    /**
     * True until a growth reply fails or cannot be parsed. While true, growth replies also show
     * the remark list and the header with its "more" text.
     */
    boolean showFirstPage = true;
    // subjects
    ArrayList<ArrayList<String>> testNameLists = new ArrayList<ArrayList<String>>();
    ArrayList<ArrayList<String>> testDateLists = new ArrayList<ArrayList<String>>();
    ArrayList<ArrayList<Float>> testScoreLists = new ArrayList<ArrayList<Float>>();
    /**
     * Subject tab titles; buildSubjectTabs makes one tab per entry, and the empty-state paths
     * clear it along with the three test lists above.
     */
    ArrayList<String> subjectNames = new ArrayList<String>();

    /**
     * Index of the highlighted subject tab; it matches the tab's view id because buildSubjectTabs
     * sets each id to its index.
     */
    int selectedSubject = 0;

    // used for first load page
    private boolean isDataLoaded = false;
    /**
     * Cleared on the first-page growth reply and in initViews; nothing here sets it true.
     */
    boolean isLoading = false;

    /**
     * Cleared at the start of every growth request.
     */
    ArrayList<Map<String, Object>> growthData = new ArrayList<Map<String, Object>>();
    /**
     * Counts entries appended through addItem; removals and the head row do not change it.
     */
    int itemCount = 0;
    /**
     * Parallel to itemData: each index holds the type of the entry at the same index, "0" for the
     * head row and "4" for a feed. Both lists must be changed together so the indexes stay
     * aligned.
     */
    ArrayList<String> itemTypes = new ArrayList<String>();
    /**
     * Raw list because it holds both the empty String head row and FeedModel entries; code that
     * casts to FeedModel checks itemTypes for "4" first.
     */
    ArrayList itemData = new ArrayList();

    /**
     * Page asked for by the next growth request; reloads reset it to 1 and each parsed reply sets
     * it to the server's nextPage.
     */
    int currentPage = 1;
    int nextPage = 1;

    /**
     * True when the server reports more growth items than the pages read so far; refreshGrades
     * clears it before every request so a second pull cannot send a duplicate.
     */
    boolean hasMoreGrades = false;
    boolean firstLoad = true;
    boolean pendingLoad = false;
    private int gradeCount = 2;

    /**
     * Height last returned by ListUtils for the growth list; handler2 and the feed-change event
     * reset it to 0.
     */
    int listHeight = 0;

    /**
     * Scans for the first feed entry with this id, sets its status and redraws the list; entries
     * of other types are skipped by checking itemTypes before the cast. The events call it with
     * status 0 after an upload and STATUS_REJECTED after a failure.
     */
    private void updateFeedStatus(int status, int feedID) {
        for (int i = 0; i < itemData.size(); i++) {
            if (itemTypes.get(i).equals("4")
                    && ((FeedModel) itemData.get(i)).getId() == feedID) {
                ((FeedModel) itemData.get(i)).setStatus(status);
                growthAdapter.notifyDataSetChanged();
                break;
            }
        }
        // currentFeed is updated as well because handleFeed can put it in place of the server copy
        // on the next reload, and it must carry the newer status.
        if (currentFeed != null && currentFeed.getId() == feedID) {
            currentFeed.setStatus(status);
        }
    }

    /**
     * Feeds with a non-empty infoExt are passed to GroupUtil by typeExt and always added. Other
     * feeds go through syncFeedStatus, which may drop them. An exception is printed and, if it is
     * thrown before addItem, that feed is not added.
     */
    void handleFeed(FeedModel feed) {
        FeedModel fm = feed;
        try {
            // 英语听力
            if (!StringUtils.isEmpty(fm.getInfoExt())) {
                // A typeExt other than 1 or 2 skips GroupUtil, but the feed is still added.
                if (fm.getTypeExt() == 1) {
                    GroupUtil.peiHeJieKou1(fm);
                } else if (fm.getTypeExt() == 2) {
                    GroupUtil.peiHeJieKou2(fm);
                }
                addItem(fm, "4", "feed");
            } else {// 普通点
                FeedModel currentModel = fm;
                // The feed handed over by event 1283 replaces the server copy in two cases. The
                // first is once, when skipFeedUpdate is set; the flag is then cleared. The second
                // is whenever the server reports STATUS_SUBMITTED or STATUS_REJECTED.
                if (currentFeed != null
                        && fm.getId() == currentFeed.getId()) {
                    if (skipFeedUpdate) {
                        currentModel = currentFeed;
                        skipFeedUpdate = false;
                    } else {
                        if (fm.getStatus() == ArchiveGrowthFeedView.STATUS_SUBMITTED
                                || fm.getStatus() == ArchiveGrowthFeedView.STATUS_REJECTED) {
                            currentModel = currentFeed;
                        }
                    }
                }
                // Example: the server reports feed 7 as STATUS_REJECTED and currentFeed also has
                // id 7, so currentFeed is passed on instead. Its status was forced to
                // STATUS_SUBMITTED by the event, so the upload database decides what it shows.
                syncFeedStatus(currentModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    <T> void addItem(T item, String type, String from) {
        if (!TextUtils.isEmpty(from)) {
            itemData.add(item);
            itemTypes.add(type);
            itemCount++;
        }
    }

    /**
     * Fetches the scores for the year and term and fills testListView with at most three rows.
     * With no token it only shows a toast and sends nothing.
     */
    private void loadScores(String userId, int year, int term) {
        String url;
        RequestParams requestParams = new RequestParams();
        requestParams.add("userId", userId);
        // Year and term are sent with a leading "0" added by string concatenation, for example
        // year 2015 becomes "02015" and term 1 becomes "01".
        requestParams.add("year", "0" + year);
        requestParams.add("term", "0" + term);
        if (app.getToken() == null) {
            ToastUtil.showErrorToast(context,
                    context.getResources().getString(R.string.info_token_fail));
        } else {
            url = ApiUrls.STUDENT_SCORE_GET_URL + "&access_token="
                    + app.getToken();
            app.getClient().get(getActivity(), url, requestParams,
                    new TextHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode,
                                              Header[] headers,
                                              String responseBody) {
                            try {
                                JSONObject json = new JSONObject(responseBody);
                                JSONObject data = json.getJSONObject("data");
                                // This local list hides the field of the same name, so the
                                // scoreList field is not changed by this reply.
                                ArrayList<ScoreGetModel> scoreList = JSON
                                        .parseObject(
                                                data.getString("scoreList"),
                                                new TypeReference<ArrayList<ScoreGetModel>>() {
                                                });

                                // A JSON null under "scoreList" reaches here as null and hides the
                                // list. A missing key throws JSONException instead, which is only
                                // printed and leaves the views as they were.
                                if (null != scoreList) {
                                    testListView.setVisibility(View.VISIBLE);
                                    testNoDataView.setVisibility(View.GONE);
                                    testLoadFailureView.setVisibility(View.GONE);
                                    // ScoreAdapter shows ScoreModel rows, so the scores of each
                                    // subject are taken in turn.
                                    ArrayList<ScoreModel> scores = new ArrayList<ScoreModel>();
                                    for (ScoreGetModel subjectScores : scoreList) {
                                        scores.addAll(subjectScores.getScoreList());
                                    }
                                    // 最多显示3个
                                    if (scores.size() < 3) {
                                        testMoreLayout
                                                .setVisibility(View.GONE);
                                        scoreAdapter = new ScoreAdapter(
                                                context, scores, classId);
                                        testListView.setAdapter(scoreAdapter);
                                    } else {
                                        testMoreLayout
                                                .setVisibility(View.VISIBLE);
                                        ArrayList<ScoreModel> list = new ArrayList<ScoreModel>();
                                        for (int i = 0; i < 3; i++) {
                                            list.add(scores.get(i));
                                        }
                                        scoreAdapter = new ScoreAdapter(
                                                context, list, classId);
                                        testListView.setAdapter(scoreAdapter);
                                    }
                                } else {
                                    // 为空
                                    testListView.setVisibility(View.GONE);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode,
                                              Header[] headers,
                                              String responseBody,
                                              Throwable error) {
                            // Only the list is hidden; the no-data and load-failure images keep
                            // their previous visibility.
                            testListView.setVisibility(View.GONE);
                        }
                    });
        }
    }

    /**
     * Fetches the performance data for the year and term and draws the statistics of its last
     * semester. showAll is copied into a final local so the anonymous handler below can read it.
     */
    private void loadPerformance(String userId, int year, int term,
                                 boolean showAll) {
        final boolean f = showAll;
        String url;
        RequestParams requestParams = new RequestParams();
        requestParams.add("userId", userId);
        requestParams.add("year", "0" + year);
        requestParams.add("term", "0" + term);
        if (app.getToken() == null) {
            ToastUtil.showErrorToast(context,
                    context.getResources().getString(R.string.info_token_fail));
        } else {
            url = ApiUrls.APPRAISE_LIST_URL + "&access_token="
                    + app.getToken();
            app.getClient().get(getActivity(), url, requestParams,
                    new TextHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode,
                                              Header[] headers,
                                              String responseBody) {
                            try {
                                JSONObject json = new JSONObject(responseBody);
                                JSONObject data = json.getJSONObject("data");
                                appraiseData = JSON.parseObject(
                                        data.getString("gradInfo"),
                                        AppraiseGetModel.class);
                                // Only the last semester in the list is drawn: with three
                                // semesters, index 2 goes to showStatistics.
                                if (appraiseData != null
                                        && appraiseData.getSemesterList() != null
                                        && appraiseData.getSemesterList()
                                        .size() > 0) {
                                    pieDataView
                                            .showStatistics(appraiseData.getSemesterList()
                                                    .get(
                                                            appraiseData.getSemesterList()
                                                                    .size() - 1), new AppraisePieCallback(
                                                    new AppraiseResponseHandler(ArchiveFragment.this, false)));
                                    // Every call in this class passes false, so the details layout
                                    // keeps whatever visibility it had and no scroll reset is
                                    // queued from here.
                                    if (f) {
                                        perfDetailsLayout
                                                .setVisibility(View.VISIBLE);
                                        handler2.sendEmptyMessage(1);
                                    }
                                } else {
                                    // An empty or missing semester list gets the same no-data
                                    // state as a reply that cannot be parsed.
                                    pieView.setVisibility(View.GONE);
                                    lineChartView.setVisibility(View.GONE);
                                    perfDetailsLayout.setVisibility(View.GONE);
                                    pieDataView.hideBars();
                                    performanceNoDataView
                                            .setVisibility(View.VISIBLE);
                                }
                            } catch (JSONException e) {
                                pieView.setVisibility(View.GONE);
                                lineChartView.setVisibility(View.GONE);
                                perfDetailsLayout.setVisibility(View.GONE);
                                pieDataView.hideBars();
                                performanceNoDataView.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onFailure(int statusCode,
                                              Header[] headers,
                                              String responseBody,
                                              Throwable error) {
                            // A failed request shows the load-failure image, not the no-data
                            // image.
                            performanceLoadFailureView
                                    .setVisibility(View.VISIBLE);
                            pieDataView.hideBars();
                            perfDetailsLayout.setVisibility(View.GONE);
                            lineChartView.setVisibility(View.GONE);
                            pieView.setVisibility(View.GONE);
                        }
                    });
        }
    }

    /**
     * Requests one page of growth feeds and appends them to itemData and itemTypes. The request
     * carries the current user, the student, the page and flag as "limit"; every caller passes 10,
     * the page size that the hasMoreGrades test assumes.
     */
    private void loadGrowthData(String currentId, String studentId, int year,
                                int term, int page, int flag) {
        growthData.clear();
        String url;
        RequestParams requestParams = new RequestParams();
        requestParams.add("curUserId", currentId);
        requestParams.add("studentId", studentId);
        requestParams.add("page", "" + page);
        requestParams.add("limit", "" + flag);
        if (app.getToken() == null) {
            ToastUtil.showErrorToast(context,
                    context.getResources().getString(R.string.info_token_fail));
        } else {
            url = ApiUrls.GROWTH_DATA_URL + "&access_token="
                    + app.getToken();
            // the access token is kept out of the log
            LogUtil.error("getGrowthData", ApiUrls.GROWTH_DATA_URL + "&" + requestParams);
            app.getClient().get(getActivity(), url, requestParams,
                    new TextHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode,
                                              Header[] headers,
                                              String responseBody) {
                            try {
                                JSONObject json = new JSONObject(responseBody);
                                // The "data" object must contain dataList, currentTerm, year,
                                // nextPage and totalCount; a missing key throws JSONException,
                                // which ends in the catch branch below.
                                JSONObject resultjson = json.getJSONObject("data");

                                JSONArray resultArr = resultjson
                                        .getJSONArray("dataList");

                                ArrayList<FeedModel> list = new ArrayList<FeedModel>();
                                for (int i = 0; i < resultArr.length(); i++) {
                                    // Each array element is parsed on its own by fastjson, so the
                                    // feeds keep the server's order.
                                    FeedModel feed = JSON
                                            .parseObject(
                                                    resultArr.getString(i),
                                                    FeedModel.class);
                                    list.add(feed);
                                }

                                // A growth reply marks the archive as loaded: the term buttons
                                // then change the term instead of reloading.
                                hasNetwork = true;
                                // The server's term and year overwrite the fields, so labels built
                                // afterwards use the values from the reply.
                                currentTerm = resultjson.getInt("currentTerm");
                                currentYear = resultjson.getInt("year");

                                nextPage = resultjson.getInt("nextPage");
                                // Copying nextPage into currentPage makes the next refreshGrades
                                // call ask for the following page.
                                currentPage = nextPage;

                                // Example: nextPage 2 means one page was read; totalCount 15
                                // gives 10 < 15, so more items exist.
                                if ((nextPage - 1) * 10 < resultjson
                                        .getInt("totalCount")) {
                                    // hasMoreGrades is only set true here. refreshGrades clears it
                                    // before each request, so it stays false when this test fails.
                                    hasMoreGrades = true;
                                }

                                // The first load also copies archiveUser's remarks into remarks,
                                // once. They are appended, not replacing what is already there.
                                if (showFirstPage) {
                                    isLoading = false;

                                    // isDataLoaded also stops loadArchive from starting the
                                    // growth, performance and remark requests again.
                                    if (!isDataLoaded) {
                                        for (RemarkModel model : archiveUser
                                                .getRemarkList()) {
                                            remarks.add(model);
                                        }
                                    }
                                    isDataLoaded = true;
                                    sendWordAdapter.notifyDataSetChanged();
                                    sendWordList.setVisibility(View.VISIBLE);
                                }

                                // New feeds are appended after the entries already present, so
                                // each page grows the list instead of replacing it.
                                for (FeedModel fm : list) {
                                    handleFeed(fm);
                                }

                                // The add row (type "0") heads the growth list; it opens
                                // AddGrowthView.
                                if (itemTypes.size() == 0 || !itemTypes.get(0).equals("0")) {
                                    itemData.add(0, "");
                                    itemTypes.add(0, "0");
                                }

                                // The values from GROWTH_FEED_CHANGED are dropped once a reply has
                                // been handled, so later pages do not compare against an old
                                // currentFeed.
                                if (typeFeed != null) {
                                    typeFeed = null;
                                    fromFeed = null;
                                    currentFeed = null;
                                }

                                if (showFirstPage) {
                                    TextView moreTxt = (TextView) listHeaderView
                                            .findViewById(R.id.growth_more_txt);
                                    // The header tells the user either that nothing more exists or
                                    // that more can be loaded.
                                    if (!hasMoreGrades) {
                                        moreTxt.setText("没有更多了");
                                    } else {
                                        moreTxt.setText("点击查看更多");
                                    }

                                    listHeaderView.setVisibility(View.VISIBLE);
                                }
                                growthAdapter.notifyDataSetChanged();

                            } catch (JSONException e) {
                                // A reply that cannot be parsed ends first-page mode and
                                // first-load mode, and sets the empty-state views.
                                if (showFirstPage) {
                                    // After this, later replies no longer touch the header or the
                                    // remark list, and the growth section shows the no-data image.
                                    showFirstPage = false;
                                    firstLoad = false;
                                    listHeaderView
                                            .setVisibility(View.GONE);
                                    growthLoadFailureView
                                            .setVisibility(View.GONE);
                                    growthNoDataView
                                            .setVisibility(View.VISIBLE);
                                    refreshLayout.onRefreshComplete();
                                } else {
                                    // On a later page a reply that cannot be parsed stops paging,
                                    // since hasMoreGrades turns false and nothing else sets it
                                    // true.
                                    currentPage = nextPage;
                                    hasMoreGrades = false;
                                    growthAdapter.notifyDataSetChanged();
                                }
                            }
                        }

                        @Override
                        public void onFailure(int statusCode,
                                              Header[] headers,
                                              String responseBody,
                                              Throwable error) {
                            // Clearing hasNetwork makes the term arrows and refreshData try a full
                            // load again instead of treating the archive as loaded.
                            hasNetwork = false;
                            if (showFirstPage) {
                                showFirstPage = false;
                                listHeaderView.setVisibility(View.GONE);
                                growthNoDataView.setVisibility(View.GONE);
                                growthLoadFailureView
                                        .setVisibility(View.VISIBLE);
                                refreshLayout.onRefreshComplete();
                            } else {
                                growthAdapter.notifyDataSetChanged();
                            }
                        }
                    });
        }
    }

    /**
     * Sends a new remark with content, owner and student as query parameters of a GET request, and
     * leaves the reply to RemarkResponseHandler. onActivityResult calls it and then adds a local
     * copy of the remark without waiting for that reply.
     */
    private void postRemark(String userId, String content, String studentId) {
        String url;
        RequestParams requestParams = new RequestParams();
        requestParams.add("ownerId", userId);
        requestParams.add("content", content);
        requestParams.add("studentId", studentId);
        if (app.getToken() == null) {
            ToastUtil.showErrorToast(context,
                    context.getResources().getString(R.string.info_token_fail));
        } else {

            url = ApiUrls.ADD_REMARK_URL + "&access_token="
                    + app.getToken();
            app.getClient().get(getActivity(), url, requestParams,
                    new RemarkResponseHandler(ArchiveFragment.this));
        }
    }

    /**
     * build subject tabs
     */
    final void buildSubjectTabs() {
        subjectContainer.removeAllViews();
        int SubjectLen = subjectNames.size();

        for (int i = 0; i < SubjectLen; i++) {
            LinearLayout.LayoutParams param = null;
            if (SubjectLen <= 4) {
                param = new LinearLayout.LayoutParams((screenWidth - 40)
                        / subjectNames.size(), LinearLayout.LayoutParams.WRAP_CONTENT);
            } else {
                param = new LinearLayout.LayoutParams((screenWidth - 40) / 4,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
            }
            TextView textView = new TextView(context);
            final Drawable selectDrawable = getResources().getDrawable(
                    R.drawable.archive_subject_underline);
            // The underline is 60 px wide at the drawable's own minimum height.
            selectDrawable.setBounds(0, 0, 60, selectDrawable
                    .getMinimumHeight());
            if (i == selectedSubject) {
                textView.setTextAppearance(context,
                        R.style.selctet_scroll_view_item_text);
                textView.setCompoundDrawables(null, null, null, selectDrawable);
            } else {
                textView.setTextAppearance(context,
                        R.style.unselctet_scroll_view_item_text);
            }
            textView.setGravity(Gravity.CENTER);
            // The id is the tab's index, which the click listener passes to selectSubject as a
            // position in subjectContainer.
            textView.setId(i);
            textView.setText(subjectNames.get(i));
            textView.setPadding(0, 10, 0, 0);
            textView.setCompoundDrawablePadding(6);

            if (selectedSubject == i) {
                textView.setSelected(true);
            }
            // Each tab's listener holds its own underline drawable. It clears the underline from
            // every tab, puts it on the tapped one and then restyles the tabs through
            // selectSubject.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // move the underline to the tapped subject
                    for (int j = 0; j < subjectContainer.getChildCount(); j++) {
                        ((TextView) subjectContainer.getChildAt(j))
                                .setCompoundDrawables(null, null, null, null);
                    }
                    ((TextView) v).setCompoundDrawables(null, null, null,
                            selectDrawable);
                    selectSubject(v.getId());
                }
            });
            subjectContainer.addView(textView, i, param);
        }
    }

    // 显示寄语列表
    final void showSendWordList() {
        // remarks has just changed; the list must know before its next layout.
        sendWordAdapter.notifyDataSetChanged();
        if (remarks.size() == 0) {
            sendWordList.setVisibility(View.GONE);
            // NO DATA
            sendWordNoDataView.setVisibility(View.VISIBLE);
            sendWordLoadFailureView.setVisibility(View.GONE);
            sendWordBackground.setVisibility(View.GONE);
        } else {
            sendWordList.setVisibility(View.VISIBLE);
            sendWordNoDataView.setVisibility(View.GONE);
            sendWordLoadFailureView.setVisibility(View.GONE);
            sendWordBackground.setVisibility(View.VISIBLE);
        }
        // Message 2 sets the adapter again and then resets the scroll, after the visibility
        // changes above.
        handler2.sendEmptyMessage(2);
    }

    /**
     * Called for paging. When more items exist it clears hasMoreGrades and asks for currentPage,
     * using the year and term of the first grade entry whatever gradeIndex is; otherwise it only
     * ends the pull. archiveUser must already hold a non-empty grade list.
     */
    final void refreshGrades() {
        if (hasMoreGrades) {
            hasMoreGrades = false;
            loadGrowthData(currentUserId, studentId, archiveUser
                            .getGradeInfoList().get(0).getYear(), archiveUser
                            .getGradeInfoList().get(0).getTerm(), currentPage,
                    10);
        } else {
            refreshLayout.onRefreshComplete();
        }
    }

    final void resetScroll() {
        // All four flags must be set before anything happens; they are then cleared together, so
        // the smooth scroll to the top runs once per full set.
        if (scrollFlagC && scrollFlagB && scrollFlagA && scrollFlagD) {
            scrollFlagA = false;
            scrollFlagB = false;
            scrollFlagC = false;
            scrollFlagD = false;

            archiveScrollView.smoothScrollTo(0, 0);
        }
    }

    /**
     * Three cases: the archive has loaded (hasNetwork true) and the device is online, which only
     * ends the pull; the device is offline, which shows a toast and ends the pull; otherwise
     * loading starts from the archive user if it is known, or from the user request if not.
     */
    final void refreshData() {
        if (hasNetwork || !NetworkUtil.isNetworkAvailable()) {
            if (!NetworkUtil.isNetworkAvailable()) {
                NetAlertEnum.NO_NET.showToast();
            }
            refreshLayout.onRefreshComplete();
        } else {
            if (archiveUser != null) {
                loadArchive();
            } else {
                loadUserInfo(studentId);
            }
        }
    }

    /**
     * Clears both item lists so the next reply starts a new list with its own head row. It asks
     * for page 1 of the first grade entry's year and term; GROWTH_FEED_CHANGED is its caller.
     */
    private void reloadFirstPage() {
        currentPage = 1;
        itemData.clear();
        itemTypes.clear();

        loadGrowthData(currentUserId, studentId, archiveUser.getGradeInfoList()
                        .get(0).getYear(), archiveUser.getGradeInfoList().get(0)
                        .getTerm(), currentPage,
                10);
    }

    /**
     * When the archive has not loaded or the device is offline, it falls back to refreshData.
     * Otherwise it reloads the first growth page and the performance, remark and score requests
     * for currentYear and currentTerm; only the growth request takes the first grade entry's year
     * and term.
     */
    final void reloadAll() {
        if (!hasNetwork || !NetworkUtil.isNetworkAvailable()) {
            refreshData();
        } else {
            currentPage = 1;
            itemData.clear();
            itemTypes.clear();

            loadGrowthData(currentUserId, studentId, archiveUser
                            .getGradeInfoList().get(0).getYear(), archiveUser
                            .getGradeInfoList().get(0).getTerm(), currentPage,
                    10);
            loadPerformance(studentId, currentYear, currentTerm, false);
            loadTestScoreList(studentId, currentYear, currentTerm);
            loadScores(studentId, currentYear, currentTerm);
        }
    }

    /**
     * Takes the class, name and user id of the first addon entry for the header and studentId,
     * then loads the archive user, or shows the failure state when offline. With an empty addon
     * list nothing loads and no state view changes.
     */
    private void initData() {
        currentAddonIndex = 0;
        // This id is sent as curUserId for growth pages and passed to the send-word screen.
        currentUserId = app.getCurrentUser().getUserId();
        uploadDb = UploadDbManager.getInstance(context);
        if (app.getAddonList().size() > 0) {
            headView.setClassInfo(app.getAddonList().get(
                    currentAddonIndex).getClassName());
            headView.setHeadName(app.getAddonList().get(
                    currentAddonIndex).getUserName());
            studentId = String
                    .valueOf(app.getAddonList()
                            .get(currentAddonIndex).getUserId());
            if (NetworkUtil.isNetworkAvailable()) {
                loadUserInfo(studentId);
            } else {
                NetAlertEnum.NO_NET.showToast();
                showNoData();
            }
        }
    }

    /**
     * Feeds that are not STATUS_SUBMITTED are always added. A submitted feed is added only when
     * the upload database has a record for its id: upload state 2 keeps STATUS_SUBMITTED, state 3
     * turns it into STATUS_REJECTED and any other state leaves it unchanged. With no record the
     * feed is left out of the list.
     */
    private void syncFeedStatus(FeedModel model) {
        if (model.getStatus() == ArchiveGrowthFeedView.STATUS_SUBMITTED) {
            if (uploadDb.findTweetInfo(model.getId()) != null) {
                int status = uploadDb.findTweetInfo(model.getId()).getUploadState();
                switch (status) {
                    case 2:
                        model.setStatus(ArchiveGrowthFeedView.STATUS_SUBMITTED);
                        break;
                    case 3:
                        model.setStatus(ArchiveGrowthFeedView.STATUS_REJECTED);
                        break;
                    default:
                        break;
                }
                addItem(model, "4", "feed");
            }
        } else {
            addItem(model, "4", "feed");
        }
    }

    /**
     * Fetches the student's ArchiveUserModel and then runs loadArchive. A failure or a reply that
     * cannot be parsed shows the failure state.
     */
    private void loadUserInfo(String studentId2) {
        String url;
        RequestParams requestParams = new RequestParams();
        requestParams.add("userId", studentId2);
        // The role name of the logged-in user goes with the student id.
        requestParams.add("roleName", app.getCurrentUser()
                .getRoleName());

        if (app.getToken() == null) {
            ToastUtil.showErrorToast(context,
                    context.getResources().getString(R.string.info_token_fail));
        } else {
            url = ApiUrls.FILE_INITIATE_URL + "&access_token="
                    + app.getToken();
            app.getClient().get(getActivity(), url, requestParams,
                    new TextHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                              String responseBody) {
                            try {
                                JSONObject json = new JSONObject(responseBody);
                                JSONObject data = json.getJSONObject("data");
                                ArchiveUserModel user = JSON
                                        .parseObject(data.getString("user"),
                                                ArchiveUserModel.class);
                                // archiveUser must be assigned before loadArchive runs, because
                                // loadArchive reads its grade list to choose the term.
                                archiveUser = user;
                                // AvatarView (from 4) and event 4 read the child from here.
                                app.setStudentUser(user);
                                loadArchive();

                            } catch (JSONException e) {
                                e.printStackTrace();
                                showNoData();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode,
                                              Header[] headers,
                                              String responseBody,
                                              Throwable error) {
                            showNoData();
                        }
                    });
        }
    }

    /**
     * Loads the remark list for the year and term into remarks, then redraws the remark section
     * through showSendWordList.
     */
    private void loadTestScoreList(String userId, int year, int term) {
        String url;
        RequestParams requestParams = new RequestParams();
        requestParams.add("userId", userId);
        requestParams.add("year", "0" + year);
        requestParams.add("term", "0" + term);
        if (app.getToken() == null) {
            ToastUtil.showErrorToast(context,
                    context.getResources().getString(R.string.info_token_fail));
        } else {

            url = ApiUrls.REMARK_LIST_URL + "&access_token="
                    + app.getToken();
            app.getClient().get(getActivity(), url, requestParams,
                    new TextHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode,
                                              Header[] headers,
                                              String responseBody) {
                            // remarks is emptied before parsing, so a reply that cannot be parsed
                            // leaves it empty and the no-data image shows.
                            if (remarks == null) {
                                remarks = new ArrayList<RemarkModel>();
                            } else {
                                remarks.clear();
                            }

                            try {
                                JSONObject json = new JSONObject(responseBody);
                                JSONObject data = json.getJSONObject("data");
                                ArrayList<RemarkModel> list = JSON
                                        .parseObject(
                                                data.getString("remarkList"),
                                                new TypeReference<ArrayList<RemarkModel>>() {
                                                });

                                // An empty or null list adds nothing, which gives the no-data
                                // state.
                                if (list != null && list.size() > 0) {
                                    for (RemarkModel model : list) {
                                        remarks.add(model);
                                    }

                                }
                            } catch (JSONException e) {
                                showSendWordList();
                            }
                            showSendWordList();
                        }

                        // A failed request leaves remarks and the remark views as they were.
                        @Override
                        public void onFailure(int statusCode,
                                              Header[] headers,
                                              String responseBody,
                                              Throwable error) {
                        }
                    });
        }
    }

    // ==初始化
    final void changeTerm() {
        currentYear = gradeInfos.get(gradeIndex).getYear();
        currentTerm = gradeInfos.get(gradeIndex).getTerm();
        selectedSubject = 0;

        if (NetworkUtil.isNetworkAvailable()) {
            if (currentTerm == 1) {
                String pre = currentYear + "-" + (currentYear + 1);
                String string = getString(R.string.archive_last_semester, pre);
                termNameText.setText(string);
            } else {
                String pre = currentYear - 1 + "-" + currentYear;
                String string = getString(R.string.archive_next_semester, pre);
                termNameText.setText(string);
            }

            loadPerformance(studentId, currentYear, currentTerm, false);

            loadScores(studentId, currentYear, currentTerm);

            loadTestScoreList(studentId, currentYear, currentTerm);
        } else {
            NetAlertEnum.NO_NET.showToast();
            showNoData();
        }
    }

    /**
     * @param id index of the subject tab to select
     */
    void selectSubject(int id) {
        selectedSubject = id;

        for (int i = 0; i < subjectContainer.getChildCount(); i++) {
            // 对于子view对象
            View view = subjectContainer.getChildAt(selectedSubject);
            // 获取子view的宽度和left值
            int w = view.getMeasuredWidth();
            int left = view.getLeft();

            // A negative x, as for the first tabs, is limited to 0 by HorizontalScrollView.
            int x = left + w / 2 - screenWidth / 2;
            subjectScrollView.smoothScrollTo(x, 0);
        }
        for (int i = 0; i < subjectContainer.getChildCount(); i++) {
            View view = subjectContainer.getChildAt(i);
            if (i == selectedSubject) {
                ((TextView) view).setTextAppearance(context,
                        R.style.selctet_scroll_view_item_text);
                view.setSelected(true);
            } else {
                ((TextView) view).setTextAppearance(context,
                        R.style.unselctet_scroll_view_item_text);
                view.setSelected(false);
            }
        }
    }

    /**
     * Needs the network. With a non-empty grade list it takes gradeInfos and the term at
     * gradeIndex, starts the growth, performance and remark requests until the archive has loaded,
     * always reloads scores and relabels the term. An empty grade list puts every section into the
     * no-data state. Offline it shows a toast and the failure state.
     */
    final void loadArchive() {
        if (NetworkUtil.isNetworkAvailable()) {
            if (archiveUser != null
                    && archiveUser.getGradeInfoList() != null
                    && archiveUser.getGradeInfoList().size() > 0) {
                // The cast needs the model to return an ArrayList, otherwise it throws
                // ClassCastException.
                gradeInfos = (ArrayList<GradeInfoModel>) archiveUser
                        .getGradeInfoList();
                currentTerm = archiveUser.getGradeInfoList().get(gradeIndex)
                        .getTerm();
                currentYear = archiveUser.getGradeInfoList().get(gradeIndex)
                        .getYear();

                // isDataLoaded turns true on the first parsed first-page growth reply, so later
                // calls, as from refreshData, only reload scores.
                if (!isDataLoaded) {
                    loadGrowthData(currentUserId, studentId, currentYear,
                            currentTerm, currentPage, 10);
                    loadPerformance(studentId, currentYear, currentTerm, false);
                    loadTestScoreList(studentId, currentYear, currentTerm);
                }

                loadScores(studentId, currentYear, currentTerm);

                if (currentTerm == 1) {
                    String preVal = currentYear + "-" + (currentYear + 1);
                    termNameText.setText(getString(
                            R.string.archive_last_semester, preVal));
                } else {
                    String preVal = (currentYear - 1) + "-" + (currentYear);
                    termNameText.setText(getString(
                            R.string.archive_next_semester, preVal));
                }
            } else {
                // 重置list
                testScoreLists.clear();
                subjectNames.clear();
                testNameLists.clear();
                testDateLists.clear();

                remarks.clear();

                testListView.setVisibility(View.GONE);
                testMoreLayout.setVisibility(View.GONE);

                pieView.setVisibility(View.GONE);
                lineChartView.setVisibility(View.GONE);
                subjectScrollView.setVisibility(View.GONE);

                sendWordList.setVisibility(View.GONE);
                testNoDataView.setVisibility(View.VISIBLE);
                testLoadFailureView.setVisibility(View.GONE);
                performanceNoDataView.setVisibility(View.VISIBLE);
                perfDetailsLayout.setVisibility(View.GONE);
                performanceLoadFailureView.setVisibility(View.GONE);
                sendWordNoDataView.setVisibility(View.VISIBLE);
                sendWordLoadFailureView.setVisibility(View.GONE);
                sendWordBackground.setVisibility(View.GONE);

                growthNoDataView.setVisibility(View.VISIBLE);
                growthLoadFailureView.setVisibility(View.GONE);
                pieDataView.hideBars();

                // The label is only changed when an earlier load filled gradeInfos; a term other
                // than 1 or 2 leaves it as it is.
                if (gradeInfos.size() > 0 && currentTerm == 1) {
                    String preVal = currentYear + "-" + (currentYear + 1);
                    termNameText.setText(getString(
                            R.string.archive_last_semester, preVal));
                } else if (gradeInfos.size() > 0 && currentTerm == 2) {
                    String preVal = (currentYear - 1) + "-" + (currentYear);
                    termNameText.setText(getString(
                            R.string.archive_next_semester, preVal));
                }

                // The growth header is hidden because there is nothing to page through.
                if (listHeaderView.getVisibility() == View.VISIBLE) {
                    listHeaderView.setVisibility(View.GONE);
                }

                // Ends any pull in progress, since none of the requests that would end it is sent.
                refreshLayout.onRefreshComplete();
            }
        } else {
            NetAlertEnum.NO_NET.showToast();
            showNoData();
        }
    }

    /**
     * Removes the first feed with this id from both lists at the same index and redraws.
     * currentFeed is not cleared, so a later reload can still match it.
     */
    private void removeFeed(int feedID) {
        for (int i = 0; i < itemData.size(); i++) {
            if (itemTypes.get(i).equals("4")
                    && ((FeedModel) itemData.get(i)).getId() == feedID) {
                itemData.remove(i);
                itemTypes.remove(i);
                growthAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Clears the subject and remark data and shows the load-failure image in every section. The
     * growth failure image appears only when the list is empty, so feeds already shown stay on
     * screen. Here any term other than 1 gets the second-semester label, where loadArchive checks
     * for 2.
     */
    final void showNoData() {
        testScoreLists.clear();
        subjectNames.clear();
        testNameLists.clear();
        testDateLists.clear();
        remarks.clear();
        firstLoad = false;

        testListView.setVisibility(View.GONE);
        testMoreLayout.setVisibility(View.GONE);
        pieView.setVisibility(View.GONE);
        lineChartView.setVisibility(View.GONE);
        pieDataView.hideBars();

        subjectScrollView.setVisibility(View.GONE);
        sendWordList.setVisibility(View.GONE);

        testNoDataView.setVisibility(View.GONE);
        testLoadFailureView.setVisibility(View.VISIBLE);
        performanceNoDataView.setVisibility(View.GONE);
        perfDetailsLayout.setVisibility(View.GONE);

        performanceLoadFailureView.setVisibility(View.VISIBLE);
        sendWordNoDataView.setVisibility(View.GONE);
        sendWordLoadFailureView.setVisibility(View.VISIBLE);
        sendWordBackground.setVisibility(View.GONE);

        listHeaderView.setVisibility(View.GONE);
        growthNoDataView.setVisibility(View.GONE);

        if (itemData.size() == 0) {
            growthLoadFailureView.setVisibility(View.VISIBLE);
        }

        if (gradeInfos.size() > 0 && currentTerm == 1) {
            String preVal = currentYear + "-" + (currentYear + 1);
            termNameText.setText(getString(R.string.archive_last_semester,
                    preVal));
        } else if (gradeInfos.size() > 0) {
            String preVal = (currentYear - 1) + "-" + (currentYear);
            termNameText.setText(getString(R.string.archive_next_semester,
                    preVal));
        }

        refreshLayout.onRefreshComplete();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreateView; after this no archive events reach the
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The order matters: context and app are set before initViews, which reads the class and
        // addon lists from app, and before initData, which starts the requests.
        rootView = inflater.inflate(R.layout.archive_fragment, container, false);
        context = inflater.getContext();
        app = (EClassApplication) context.getApplicationContext();
        // Registering before any request starts means events sent while the loads run are
        // received.
        EventBus.getDefault().register(this);

        initViews(rootView);
        initData();
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (NetworkUtil.isNetworkAvailable()) {
            if (data != null) {
                switch (requestCode) {
                    case REQUEST_SEND_WORD:
                        String remarkName = data
                                .getStringExtra("send_word_content");
                        postRemark(currentUserId, remarkName, studentId);
                        RemarkModel remark = new RemarkModel();
                        remark.setRemarkName(remarkName);
                        remark.setOwnerName(app.getCurrentUser()
                                .getUserName());
                        remark.setCreateTime(new Timestamp(System
                                .currentTimeMillis()));
                        remark.setAvatar(app.getCurrentUser()
                                .getAvatar());
                        remarks.add(0, remark);

                        showSendWordList();
                        break;
                    default:
                        break;
                }
            }
        } else {
            NetAlertEnum.NO_NET.showToast();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stores this fragment in the public field.
        fragmentInstance = this;
    }

    /**
     * Needs onCreateView to have run, since it looks the icon up in rootView.
     */
    public void setNewMessageVisible(boolean isVisible) {
        ImageView newMessage = (ImageView) rootView
                .findViewById(R.id.new_message);
        if (isVisible) {
            newMessage.setVisibility(View.VISIBLE);

        } else {
            newMessage.setVisibility(View.GONE);
        }

    }

    /**
     * Finds every view, sets the adapters and listeners, and resets the load flags; it must run
     * before initData, whose calls use these references.
     */
    public void initViews(View rootView) {
        tabButtonOne = (Button) rootView.findViewById(R.id.archive_tab_button1);
        tabButtonOne.setOnClickListener(tabClickListener);
        tabButtonTwo = (Button) rootView.findViewById(R.id.archive_tab_button2);
        tabButtonTwo.setOnClickListener(tabClickListener);

        leftLayout = (LinearLayout) rootView.findViewById(R.id.layout_left);
        middleLayout = (LinearLayout) rootView.findViewById(R.id.layout_middle);

        headView = (ArchiveHeadView) rootView
                .findViewById(R.id.archive_head_view);

        tabBackgroundOne = (ImageView) rootView
                .findViewById(R.id.archive_tab_bg1);
        tabBackgroundTwo = (ImageView) rootView
                .findViewById(R.id.archive_tab_bg2);

        refreshLayout = (PullToRefreshScrollView) rootView
                .findViewById(R.id.scrollView);
        listHeaderView = rootView.findViewById(R.id.list_header_view);
        listHeaderView.setVisibility(View.VISIBLE);
        growthListView = (ListView) rootView
                .findViewById(R.id.growth_listview_all);

        // The app's class list must contain an entry, otherwise get(0) throws; its class id is
        // passed to the growth and score adapters.
        classId = app.getClassList().get(0).getClassId();
        // The growth adapter is created only when an addon entry exists; otherwise growthAdapter
        // stays null and the list gets no adapter.
        if (app.getAddonList() != null && app.getAddonList().size() > 0) {
            growthAdapter = new ArchiveGrowthAdapter(context, itemTypes,
                    itemData, app.getAddonList().get(currentAddonIndex)
                    .getUserName(), app, classId);
        }
        growthListView.setAdapter(growthAdapter);
        // The first measurement uses an item height of 0, before any feed has been added.
        listHeight = ListUtils.setListViewHeightBasedOnChildren(growthListView,
                listHeight, 0);

        needsRefresh = false;

        refreshLayout
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ArchiveScrollView>() {
                    @Override
                    public void onRefresh(
                            PullToRefreshBase<ArchiveScrollView> refreshView) {
                        if (needsRefresh) {
                            needsRefresh = false;
                            reloadAll();
                        }
                    }
                });

        archiveScrollView = refreshLayout
                .getRefreshableView();
        perfDetailsLayout = (RelativeLayout) rootView
                .findViewById(R.id.archive_perf_details_rl);
        perfDetailsLayout.setOnClickListener(new PerformanceDetailClickListener(this));
        termPrevButton = (ImageView) rootView
                .findViewById(R.id.archive_term_pre);
        termPrevButton.setOnClickListener(tabClickListener);
        termNextButton = (ImageView) rootView
                .findViewById(R.id.archive_term_next);
        termNextButton.setOnClickListener(tabClickListener);
        termNameText = (TextView) rootView.findViewById(R.id.archive_term_name);
        pieView = (ArchivePieView) rootView.findViewById(R.id.pieView);
        pieDataView = (PieDataView) rootView.findViewById(R.id.pie_data_view);

        testListView = (ArchiveListView) rootView.findViewById(R.id.test_list);
        testMoreLayout = (LinearLayout) rootView
                .findViewById(R.id.archive_test_score_more);
        testMoreLayout.setOnClickListener(moreClickListener);
        testMoreImage = (ImageView) rootView
                .findViewById(R.id.archive_test_score_more_img);
        testMoreText = (TextView) rootView
                .findViewById(R.id.archive_test_score_more_txt);

        classroomTestList = (ArchiveListView) rootView
                .findViewById(R.id.classroom_test_list);
        classroomTestAdapter = new ArchiveTestsAdapter(context);
        classroomTestList.setAdapter(classroomTestAdapter);

        writeSendWordLayout = (RelativeLayout) rootView
                .findViewById(R.id.archive_write_send_word);
        writeSendWordButton = (LinearLayout) rootView
                .findViewById(R.id.writer_send_word_btn);
        writeSendWordButton.setOnClickListener(moreClickListener);

        sendWordList = (MyListView) rootView.findViewById(R.id.send_word_list);

        // The remark adapter gets the application context, not the activity.
        sendWordAdapter = new RemarkAdapter(app.getApplicationContext(),
                remarks);
        sendWordList.setAdapter(sendWordAdapter);

        try {
            // On an exception the error is logged and screenWidth stays 0, so tab sizes and
            // centring are computed from 0.
            screenWidth = NetworkUtil.getScreenSize()[0];
        } catch (Exception e) {
            LogUtil.error(TAG, "getActivity失败，取消操作");
        }

        isDataLoaded = false;
        isLoading = false;

        lineChartView = (ArchiveChartView) rootView.findViewById(R.id.lineView);
        subjectScrollView = (HorizontalScrollView) rootView
                .findViewById(R.id.subjectsScrollView);

        subjectContainer = (LinearLayout) rootView
                .findViewById(R.id.subject_contents);
        performanceNoDataView = (ImageView) rootView
                .findViewById(R.id.performance_no_data);
        testNoDataView = (ImageView) rootView.findViewById(R.id.test_no_data);
        sendWordNoDataView = (ImageView) rootView
                .findViewById(R.id.sendword_no_data);
        sendWordBackground = (ImageView) rootView
                .findViewById(R.id.archive_send_word_bg);
        growthNoDataView = (ImageView) rootView
                .findViewById(R.id.growth_no_data_img);

        performanceLoadFailureView = (ImageView) rootView
                .findViewById(R.id.performance_load_failure);
        testLoadFailureView = (ImageView) rootView
                .findViewById(R.id.test_load_failure);
        sendWordLoadFailureView = (ImageView) rootView
                .findViewById(R.id.sendword_load_failure);
        growthLoadFailureView = (ImageView) rootView
                .findViewById(R.id.growth_load_failure);
    }

    /**
     * One listener for the two tabs and the two term arrows. The first tab only switches the tab
     * backgrounds and hides the left and middle layouts. The second tab also calls refreshData,
     * relabels the term from the current fields and queues a scroll reset.
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.archive_tab_button1:
                    tabButtonOne.setSelected(true);
                    tabBackgroundOne.setBackgroundResource(R.drawable.feed_tab_bg);
                    tabBackgroundTwo
                            .setBackgroundResource(R.drawable.feed_unselected_bg);
                    tabButtonTwo.setSelected(false);
                    leftLayout.setVisibility(View.GONE);
                    middleLayout.setVisibility(View.GONE);
                    break;
                case R.id.archive_tab_button2:
                    tabButtonTwo.setSelected(true);
                    tabBackgroundOne
                            .setBackgroundResource(R.drawable.feed_unselected_bg);
                    tabBackgroundTwo
                            .setBackgroundResource(R.drawable.feed_tab_bg);
                    tabButtonOne.setSelected(false);
                    // refreshData's requests are asynchronous, so the label below uses the year
                    // and term that were set before any reply.
                    refreshData();
                    if (currentTerm == 1) {
                        String preVal = currentYear + "-" + (currentYear + 1);
                        termNameText.setText(getString(
                                R.string.archive_last_semester, preVal));
                    } else {
                        String preVal = (currentYear - 1) + "-" + (currentYear);
                        termNameText.setText(getString(
                                R.string.archive_next_semester, preVal));
                    }
                    handler2.sendEmptyMessage(1);
                    break;
                case R.id.archive_term_pre:
                    if (hasNetwork) {
                        // Example: with 3 grade entries and gradeIndex 2, 3 <= 2 fails and the
                        // click does nothing; at gradeIndex 0 the next-term arrow likewise does
                        // nothing.
                        if ((gradeIndex + 1) <= gradeInfos.size() - 1) {
                            gradeIndex += 1;
                            changeTerm();
                        }
                    } else {
                        // Until a growth reply has arrived, both arrows try to load the archive
                        // instead of changing term.
                        refreshData();
                    }
                    break;
                case R.id.archive_term_next:
                    if (hasNetwork) {
                        if ((gradeIndex - 1) >= 0) {
                            gradeIndex -= 1;
                            changeTerm();
                        }
                    } else {
                        refreshData();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * EventBus calls this method on the main thread because of its onEventMainThread name, so the
     * views can be changed directly. Each case casts event.getObj() to the type that code carries,
     * and a different type throws ClassCastException.
     */
    public void onEventMainThread(Message2 event) {
        switch (event.getWhat()) {
            case MessageCodes.AVATAR_CHANGED:
                // app.getStudentUser() is set by loadUserInfo and must be non-null when this event
                // arrives.
                headView.updateAvatar(app, app.getStudentUser()
                        .isActive());
                break;
            case MessageCodes.FAILED_UPLOAD_FEED_REMOVED:
                removeFeed((Integer) event.getObj());
                break;
            case MessageCodes.ARCHIVE_FEED_UPLOADED:
                updateFeedStatus(0, (Integer) event.getObj());
                break;
            case MessageCodes.ARCHIVE_FEED_UPLOAD_FAILED:
                updateFeedStatus(ArchiveGrowthFeedView.STATUS_REJECTED, (Integer) event.getObj());
                break;
            // The object is a map with keys "data", "type" and "from". "data" becomes currentFeed
            // and is forced to STATUS_SUBMITTED, so handleFeed keeps it in place of the server copy
            // on the next reload.
            case MessageCodes.GROWTH_FEED_CHANGED:
                HashMap<String, FeedModel> map = (HashMap<String, FeedModel>) event
                        .getObj();
                currentFeed = map.get("data");
                currentFeed.setStatus(ArchiveGrowthFeedView.STATUS_SUBMITTED);
                typeFeed = map.get("type");
                fromFeed = map.get("from");
                // The list height is reset for the reload, and needsRefresh is cleared so a pull
                // does not start a second reload.
                listHeight = 0;
                needsRefresh = false;

                // Without a loaded archive or a network, skipFeedUpdate stays unchanged and
                // refreshData takes over.
                if (!hasNetwork || !NetworkUtil.isNetworkAvailable()) {
                    refreshData();
                    return;
                } else {
                    if (fromFeed == null) {
                        skipFeedUpdate = false;
                    } else {
                        skipFeedUpdate = true;
                    }
                    reloadFirstPage();
                }
                break;
            case MessageCodes.AUDIO_DOWNLOAD_STARTED:
                DataInfoModel infoModel = (DataInfoModel) event.getObj();
                // Only downloads started from the archive screen that have a view start its
                // spinner.
                if (infoModel.getFrom() == ViewType.Arch
                        && infoModel.getView() != null) {
                    infoModel.getView().startSpin();
                }
                break;
            case MessageCodes.AUDIO_DOWNLOAD_FINISHED:
                DataInfoModel model = (DataInfoModel) event.getObj();
                if (model.getFrom() == ViewType.Arch) {
                    if (model.getView() != null) {
                        model.getView().stopSpin();
                    }
                    if (model.getPlayFlag()) {
                        // The audio is played from DOWNLOAD_AUDIO_DIR plus the file name and
                        // ".mp3", and only when playFlag is set; a missing file shows a notice
                        // instead.
                        if (!new File(FilePaths.DOWNLOAD_AUDIO_DIR
                                + model.getFileName() + ".mp3").exists()) {
                            ToastUtil.showNoticeToast(context, "文件不存在");
                        } else {
                            PlayAudioManager.getInstance().play(
                                    FilePaths.DOWNLOAD_AUDIO_DIR
                                            + model.getFileName() + ".mp3",
                                    model.getFrom());
                        }
                    }
                }
                break;
            case MessageCodes.AUDIO_NO_NETWORK:
                NetAlertEnum.NO_NET.showToast();
                break;
            case MessageCodes.AUDIO_PLAYBACK_STOPPED:
                // -1 clears both the playing and the selected position in the growth adapter
                // before the scroll reset.
                growthAdapter.setPlayingPosition(-1);
                growthAdapter.setSelectedPosition(-1);
                handler2.sendEmptyMessage(1);
                break;
            default:
                break;
        }
    }

    /**
     * The "more" link opens ScoreListActivity with gradeIndex, student, year, term and the grade
     * list; the list goes in as a Serializable extra, so its elements must serialize at runtime.
     * The write button opens ArchiveSendWordView for a result, which onActivityResult handles with
     * REQUEST_SEND_WORD.
     */
    private View.OnClickListener moreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.archive_test_score_more:
                    Intent scoreIntent = new Intent(context,
                            ScoreListActivity.class);
                    scoreIntent.putExtra("currVal", gradeIndex);
                    scoreIntent.putExtra("studentId", studentId);
                    scoreIntent.putExtra("year", currentYear);
                    scoreIntent.putExtra("term", currentTerm);
                    scoreIntent.putExtra("gradeInfos",
                            gradeInfos);
                    startActivity(scoreIntent);
                    break;
                case R.id.writer_send_word_btn:
                    Intent sendWordIntent = new Intent(context,
                            ArchiveSendWordView.class);
                    sendWordIntent.putExtra("currUserId", currentUserId);
                    sendWordIntent.putExtra("stuId", studentId);
                    startActivityForResult(sendWordIntent, REQUEST_SEND_WORD);
                    break;
            }
        }
    };
}
