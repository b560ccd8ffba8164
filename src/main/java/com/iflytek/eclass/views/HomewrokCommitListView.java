/*
 * Activity that lists homework for the user's first class, fetched from the uncommitted-homework
 * endpoint, and keeps only entries whose hasNew flag is true. Pulling the list up loads further
 * pages, using the homework id of the last fetched entry as a cursor. Either add-homework text
 * opens a subject dialog. Its subjects come from a SharedPreferences cache, or from the subject
 * endpoint when the cache flag is empty. Choosing a subject arrives as an EventBus message, which
 * queries the assignment state and then either opens HomeworkArrangeView and finishes or shows a
 * toast saying who is creating the homework. Other EventBus messages remove committed or deleted
 * entries, reload the first page, or redraw the list.
 */
package com.iflytek.eclass.views;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.iflytek.eclass.R;
import com.iflytek.eclass.adapters.HomeworkListAdapter2;
import com.iflytek.eclass.adapters.SubjectAdapter;
import com.iflytek.eclass.common.ApiUrls;
import com.iflytek.eclass.event.Message2;
import com.iflytek.eclass.event.MessageCodes;
import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.models.HomeworkListModel;
import com.iflytek.eclass.models.SubjectModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.DialogUtil;
import com.iflytek.eclass.utilities.NetAlertEnum;
import com.iflytek.eclass.utilities.StringUtils;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.eclass.views.dialog.SubjectListDialog;
import com.iflytek.sunflower.FlowerCollector;
import com.iflytek.utilities.xListView.XListView;
import com.iflytek.utilities.NetworkUtil;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 作业提交列表
 */
public class HomewrokCommitListView extends InsideActivity {

    private static final String TAG = "HomewrokCommitListView";
    HomeworkListAdapter2 mHomeworkAdapter;
    XListView mHomeworkList;
    LinearLayout mLoadingLayout;
    List<HomeworkListModel> mHomeworkModelList;
    EClassApplication app;
    SubjectListDialog mSubjectDialog;
    private TextView mAddHomeworkText;
    /**
     * Set by onLoadMore after it starts a page request, and cleared on every response path of
     * loadMoreHomework, so at most one page request is in flight.
     */
    public boolean isLoadingMore = false;
    /**
     * Subject cache: the "isEmpty" key holds "full" once a subject response has been stored, and
     * the "result" key holds that raw response body.
     */
    SharedPreferences mSubjectSp;
    /**
     * Name of the SharedPreferences file that backs mSubjectSp.
     */
    public static final String SUBJECT_NAME = "subjectListInfo";

    /**
     * Shown by the layout while entries exist; hidden and swapped for mTipsLayoutTwo when a
     * first-page load yields no entries.
     */
    LinearLayout mTipsLayout;
    LinearLayout mTipsLayoutTwo;
    private TextView mAddHomeworkTwoTex;
    /**
     * Paging cursor: the homeworkId of the last array element parsed by either load, including
     * elements skipped for hasNew false.
     */
    private int mLastId;

    /**
     * 显示选择科目对话框
     */
    final void showSubjectDialog(final SubjectAdapter subjectAdapter) {
        // Dismisses any dialog still open from an earlier tap, so repeated taps never stack
        // dialogs.
        DialogUtil.cancelDialog(mSubjectDialog);
        // The adapter is null when subjects are not cached yet; getSubjectInfo then attaches one
        // to this dialog when its response arrives.
        mSubjectDialog = DialogUtil.createSubjectDialog(HomewrokCommitListView.this, subjectAdapter);
        mSubjectDialog.show();
    }

    public void buttonClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Gson target for the assignment-state response: the fields map by name onto statusCode,
     * statusMsg and a result array of strings.
     */
    class HomeworkAssignState {
        int statusCode;
        String statusMsg;
        String[] result;
    }


    /**
     * Loads the first page and replaces the list contents with it, then binds a new adapter.
     * Callers shown here always pass 0, so lastId 0 means "from the start".
     */
    public void getHomeworkListData(int lastId) {
        if (!NetworkUtil.isNetworkAvailable()) {
            NetAlertEnum.NO_NET.showToast();
            // Without a network, the loader is hidden and the current list is left untouched.
            mLoadingLayout.setVisibility(View.GONE);
            return;
        } else {
            mLoadingLayout.setVisibility(View.VISIBLE);
        }
        RequestParams params = new RequestParams();


        params.put("uid", app.getCurrentUser().getUserId());
        // Only the first class in the application's class list is queried, so the class list must
        // hold at least one entry.
        params.put("classId", app.getClassList().get(0).getClassId());
        params.put("lastId", lastId);
        params.put("overDue", 1);
        // The first page asks for 20 items; later pages ask for 10.
        params.put("limit", 20);

        app.getClient().get(this, ApiUrls.HOMEWORK_UNCOMMITTED_LIST_URL + "&access_token=" + app.getToken(), params,
                new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String content) {
                        // The loader is hidden before parsing, so it also disappears when parsing
                        // throws.
                        mLoadingLayout.setVisibility(View.INVISIBLE);
                        // Clearing before parsing makes a reload replace the rows instead of
                        // appending. If parsing throws midway, the rows parsed up to that point
                        // remain.
                        mHomeworkModelList.clear();
                        JSONObject json;
                        int code = 0;
                        try {
                            json = (JSONObject) new JSONTokener(content).nextValue();
                            code = json.getInt("statusCode");
                            // The value is unused, but a missing statusMsg key throws
                            // JSONException and ends parsing before any row is added.
                            json.getString("statusMsg");
                            JSONArray jsonArray = json.getJSONArray("result");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                HomeworkListModel model = new HomeworkListModel();
                                JSONObject obi = jsonArray.getJSONObject(i);
                                // The cursor moves before the hasNew filter. For example, ids 30
                                // (hasNew), 25 (not new), 21 (hasNew) give rows 30 and 21 and
                                // mLastId 21. If 25 came last, mLastId would be 25, even though
                                // that row is never shown.
                                mLastId = obi.getInt("homeworkId");
                                boolean hasNew = obi.getBoolean("hasNew");
                                if (!hasNew) {
                                    continue;
                                }
                                model.setHomeworkId(obi.getInt("homeworkId"));
                                model.setTitle(obi.getString("title"));
                                model.setContent(obi.getString("content"));
                                model.setSubjectCode(obi.getString("subjectCode"));
                                model.setSubUser(obi.getString("substituteUserId"));
                                model.setCommitCount(obi.getInt("commitCount"));
                                model.setUserName(obi.getString("creator"));
                                model.setHasNew(obi.getBoolean("hasNew"));
                                model.setSubstitute(obi.getBoolean("substitute"));
                                model.setPubLevel(obi.getInt("pubLevel"));
                                model.setHomeworkType(obi.getInt("type"));
                                model.setUnAppraiseCount(obi.getInt("unAppraiseCount"));
                                String deadLine = obi.getString("deadLine");
                                // For a JSON null, org.json's getString returns the text "null",
                                // which is turned back into a Java null deadline here.
                                if (!deadLine.equals("null")) {
                                    model.setDeadLine(obi.getString("deadLine"));
                                } else {
                                    model.setDeadLine(null);
                                }
                                model.setReadCount(obi.getInt("readCount"));
                                model.setCommitType(obi.getInt("commitType"));
                                model.setCreateTime(obi.getString("createTime"));
                                model.setStuCount(obi.getInt("stuCount"));
                                mHomeworkModelList.add(model);
                            }
                            // Rows are parsed before the status is checked. With a nonzero code
                            // the list is filled, but no adapter is bound.
                            if (code == 0) {
                                mHomeworkAdapter = new HomeworkListAdapter2(HomewrokCommitListView.this, mHomeworkModelList, app, 1);
                                mHomeworkList.setAdapter(mHomeworkAdapter);
                                // An empty filtered page swaps the first tips layout for the
                                // second one; nothing here switches them back.
                                if (mHomeworkModelList.size() == 0) {
                                    mTipsLayout.setVisibility(View.GONE);
                                    mTipsLayoutTwo.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
                        mLoadingLayout.setVisibility(View.INVISIBLE);
                        // On HTTP failure the existing rows stay, and only a toast for the status
                        // code is shown.
                        NetAlertEnum.showHttpFailureToast(statusCode);
                    }
                });
    }


    /**
     * Returns the subjects as a list. With a filled cache, the list is complete on return.
     * Otherwise an empty list is returned at once and filled later on the network thread's
     * callback, which also hands it to mSubjectDialog.
     */
    public ArrayList<SubjectModel> getSubjectInfo() {
        final ArrayList<SubjectModel> mSubjectModelList = new ArrayList<SubjectModel>();
        // An empty "isEmpty" flag means no successful subject response has been cached yet.
        if (mSubjectSp.getString("isEmpty", "").equals("")) {
            // The request has no parameters; the token is appended to the URL like the other calls
            // here.
            app.getClient().get(this, ApiUrls.SUBJECT_LIST_URL
                    + "&access_token=" + app.getToken(), null, new TextHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, String content) {

                    try {
                        JSONObject json = (JSONObject) new JSONTokener(content).nextValue();
                        int code1 = json.getInt("statusCode");
                        if (code1 == 0) {
                            SharedPreferences.Editor editor = mSubjectSp.edit();
                            JSONArray jsonArray = json.getJSONArray("result");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                SubjectModel model = new SubjectModel();
                                model.setSubjectId(object.getString("code"));
                                model.setSubjectName(object.getString("name"));
                                mSubjectModelList.add(model);
                            }

                            // Only a body with status 0 is stored, and it is stored whole, so the
                            // cached path below can parse the same structure without checking the
                            // status.
                            editor.putString("isEmpty", "full");
                            editor.putString("result", content);
                            editor.commit();
                            SubjectAdapter adapter = new SubjectAdapter(HomewrokCommitListView.this, mSubjectModelList);
                            // This requires mSubjectDialog to exist already. Both click listeners
                            // call showSubjectDialog before getSubjectInfo for that reason.
                            mSubjectDialog.setAdapter(adapter);
                        } else {
                            // With a nonzero status the cache stays empty and the dialog is left
                            // open without subjects.
                            NetAlertEnum.RESPONSE_INCORRECT.showToast();

                        }

                    } catch (Exception e2) {
                        e2.printStackTrace();
                        NetAlertEnum.RESPONSE_INCORRECT.showToast();
                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
                    NetAlertEnum.showHttpFailureToast(statusCode);
                    // On HTTP failure the dialog, which has no subjects, is dismissed.
                    DialogUtil.cancelDialog(mSubjectDialog);
                }

            });

        } else {
            try {
                // The cached body is parsed synchronously; its status is not rechecked because
                // only status-0 bodies are stored.
                String result = mSubjectSp.getString("result", "");
                JSONObject json = (JSONObject) new JSONTokener(result).nextValue();

                JSONArray jsonArray = json.getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    SubjectModel model = new SubjectModel();
                    model.setSubjectId(object.getString("code"));
                    model.setSubjectName(object.getString("name"));
                    mSubjectModelList.add(model);
                }
            } catch (Exception e) {
                // 缓存的科目数据无法解析时返回已解析的部分
            }

        }
        return mSubjectModelList;
    }


    public void initUI() {
        mHomeworkList = (XListView) findViewById(R.id.homework_list);
        mAddHomeworkText = (TextView) findViewById(R.id.add_homework_text);
        mAddHomeworkTwoTex = (TextView) findViewById(R.id.tadd_homework_text);
        mTipsLayout = (LinearLayout) findViewById(R.id.tips_layout);
        mTipsLayoutTwo = (LinearLayout) findViewById(R.id.ttips_layout);
        mLoadingLayout = (LinearLayout) findViewById(R.id.list_header_view);


        // The network is checked only when the cache is empty, since the cached branch builds the
        // dialog offline.
        mAddHomeworkText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mSubjectSp.getString("isEmpty", "").equals("")) {
                    if (NetworkUtil.isNetworkAvailable()) {
                        // The dialog is created first, so that the asynchronous subject response
                        // has a dialog to set its adapter on.
                        showSubjectDialog(null);
                        getSubjectInfo();
                    } else {
                        NetAlertEnum.NO_NET.showToast();
                    }
                } else {
                    ArrayList<SubjectModel> subjectModelList = getSubjectInfo();
                    SubjectAdapter adapter1 = new SubjectAdapter(HomewrokCommitListView.this, subjectModelList);
                    showSubjectDialog(adapter1);
                }
            }


        });

        mAddHomeworkTwoTex.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Unlike the first listener, this one sends the subject request without a network
                // check. A failed request dismisses the dialog in onFailure.
                if (mSubjectSp.getString("isEmpty", "").equals("")) {
                    showSubjectDialog(null);
                    getSubjectInfo();
                } else {
                    ArrayList<SubjectModel> subjectModelList = getSubjectInfo();
                    SubjectAdapter adapter1 = new SubjectAdapter(HomewrokCommitListView.this, subjectModelList);
                    showSubjectDialog(adapter1);
                }
            }


        });
        // Pull-up paging is enabled and pull-down refresh is disabled, which is why onRefresh is
        // left empty.
        mHomeworkList.setPullLoadEnable(true);
        mHomeworkList.setPullRefreshEnable(false);
        mHomeworkList.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // When no row is shown, the footer is reset without sending a request.
                if (mHomeworkModelList.size() < 1) {
                    mHomeworkList.stopLoadMore();
                } else {
                    if (NetworkUtil.isNetworkAvailable()) {
                        // The request is asynchronous, so the flag is already set by the time any
                        // callback runs. It is cleared when the response arrives, whether it
                        // succeeds or fails. Until then, further pull-ups send no new request.
                        if (!isLoadingMore) {
                            loadMoreHomework();
                            isLoadingMore = true;
                        }
                    } else {
                        mHomeworkList.stopLoadMore();
                        NetAlertEnum.NO_NET.showToast();
                    }
                }

            }
        });

    }


    /**
     * Requests the next page after mLastId and appends its hasNew entries to the rows already
     * shown. The callbacks run only after onLoadMore has set isLoadingMore, and each one clears
     * it.
     */
    public void loadMoreHomework() {
        if (!NetworkUtil.isNetworkAvailable()) {
            NetAlertEnum.NO_NET.showToast();
            return;
        }
        RequestParams params = new RequestParams();


        params.put("uid", app.getCurrentUser().getUserId());
        params.put("classId", app.getClassList().get(0).getClassId());
        // The id of the last fetched item, including skipped ones, is the cursor for the next
        // page. onLoadMore calls here only with a non-empty list.
        params.put("lastId", mLastId);
        // Later pages are 10 items, against 20 for the first page.
        params.put("limit", 10);
        params.put("overDue", 1);

        app.getClient().get(this, ApiUrls.HOMEWORK_UNCOMMITTED_LIST_URL + "&access_token=" + app.getToken(), params,
                new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String content) {

                        JSONObject json;
                        int code = 0;
                        try {
                            json = (JSONObject) new JSONTokener(content).nextValue();
                            code = json.getInt("statusCode");
                            json.getString("statusMsg");
                            // Unlike the first-page load, the status is checked before any row is
                            // parsed, so a nonzero code adds nothing.
                            if (code == 0) {
                                JSONArray jsonArray = json.getJSONArray("result");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    HomeworkListModel model = new HomeworkListModel();
                                    JSONObject obi = jsonArray.getJSONObject(i);
                                    // The cursor moves before the hasNew filter here too, so a
                                    // page with only old entries still advances the next request.
                                    mLastId = obi.getInt("homeworkId");
                                    boolean hasNew = obi.getBoolean("hasNew");
                                    if (!hasNew) {
                                        continue;
                                    }
                                    model.setHomeworkId(obi.getInt("homeworkId"));
                                    model.setTitle(obi.getString("title"));
                                    model.setContent(obi.getString("content"));
                                    model.setSubjectCode(obi.getString("subjectCode"));
                                    model.setSubUser(obi.getString("substituteUserId"));
                                    model.setCommitCount(obi.getInt("commitCount"));
                                    model.setUserName(obi.getString("creator"));
                                    model.setHasNew(obi.getBoolean("hasNew"));
                                    model.setSubstitute(obi.getBoolean("substitute"));
                                    model.setPubLevel(obi.getInt("pubLevel"));
                                    model.setHomeworkType(obi.getInt("type"));
                                    model.setUnAppraiseCount(obi.getInt("unAppraiseCount"));
                                    String deadLine = obi.getString("deadLine");
                                    if (!deadLine.equals("null")) {
                                        model.setDeadLine(obi.getString("deadLine"));
                                    } else {
                                        model.setDeadLine(null);
                                    }
                                    model.setReadCount(obi.getInt("readCount"));
                                    model.setCommitType(obi.getInt("commitType"));
                                    model.setCreateTime(obi.getString("createTime"));
                                    model.setStuCount(obi.getInt("stuCount"));
                                    mHomeworkModelList.add(model);
                                }
                                // The rows are appended to mHomeworkModelList, the list given to
                                // the adapter built by getHomeworkListData, and then that adapter
                                // is notified.
                                mHomeworkAdapter.notifyDataSetChanged();
                                mHomeworkList.stopLoadMore();
                                isLoadingMore = false;
                            } else {
                                // On a nonzero status or a parse error, the footer is reset and
                                // the flag cleared, so the user can pull again.
                                mHomeworkList.stopLoadMore();
                                isLoadingMore = false;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mHomeworkList.stopLoadMore();
                            isLoadingMore = false;
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
                        NetAlertEnum.showHttpFailureToast(statusCode);
                        mHomeworkList.stopLoadMore();
                        isLoadingMore = false;
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homework_commit_list);
        // Registered here and unregistered in onDestroy; while registered, onEventMainThread
        // receives Message2 posts.
        EventBus.getDefault().register(this);
        mHomeworkModelList = new ArrayList<>();
        app = (EClassApplication) getApplication();
        mSubjectSp = getSharedPreferences(SUBJECT_NAME, MODE_PRIVATE);
        FlowerCollector.setUserID(this, app.getCurrentUser().getUserId());
        initUI();
        // Loads the first page from cursor 0.
        getHomeworkListData(0);
    }

    /**
     * With this greenrobot EventBus, the onEventMainThread name makes delivery happen on the main
     * thread, so the handlers can touch views directly.
     */
    public void onEventMainThread(Message2 msg) {
        switch (msg.getWhat()) {
            case MessageCodes.HOMEWORK_COMMIT_WITHDRAWN:
                // A withdrawn submission reloads the whole first page, so the entry can appear
                // again.
                getHomeworkListData(0);
                break;
            case MessageCodes.HOMEWORK_COMMITTED: {//作业发布
                FeedModel model = (FeedModel) msg.getObj();
                for (int i = 0; i < mHomeworkModelList.size(); i++) {
                    // A row matches when its homeworkId equals the assignment id in the posted
                    // FeedModel. Only the first match is removed, and the loop stops at once, so
                    // removal never shifts an index still being read.
                    if (mHomeworkModelList.get(i).getHomeworkId() == model.getHomeworkAssign().getHomeworkAssignId()) {
                        mHomeworkModelList.remove(i);
                        mHomeworkAdapter.notifyDataSetChanged();
                        break;
                    }
                }

            }
            break;
            //作业主动提交
            case MessageCodes.HOMEWORK_DELETED: {//修改作业未提交列表

                // The posted object must be an Integer; it is unboxed to compare with each row's
                // homeworkId.
                int mHomeworkId = (Integer) msg.getObj();

                for (int i = 0; i < mHomeworkModelList.size(); i++) {
                    int id = mHomeworkModelList.get(i).getHomeworkId();
                    if (id == mHomeworkId) {
                        mHomeworkModelList.remove(i);
                        mHomeworkAdapter.notifyDataSetChanged();
                        break;
                    }
                }

            }
            break;
            case MessageCodes.HOMEWORK_SUBJECT_SELECTED:

                // The subject code is taken from the posted object's toString().
                String subject = msg.getObj().toString();

                if (!NetworkUtil.isNetworkAvailable()) {
                    NetAlertEnum.NO_NET.showToast();
                    // Without a network the handler returns early, and the subject dialog stays
                    // open.
                    return;
                }
                // The dialog is dismissed before the request, so it stays closed even if the
                // request fails.
                DialogUtil.cancelDialog(mSubjectDialog);
                RequestParams params = new RequestParams();
                params.put("userId", app.getCurrentUser().getUserId());
                params.put("classIds", app.getClassList().get(0).getClassId());
                params.put("roleName", app.getCurrentUser().getRoleName());
                // An empty code falls back to "01". The same fallback is applied to the intent
                // extra below.
                if (subject == null || subject.equals("")) {
                    subject = "01";
                }

                params.put("subject", subject);

                app.getClient().post(this, ApiUrls.HOMEWORK_ASSIGNMENT_STATE_GET_URL + "&access_token=" + app.getToken(), params,
                        new TextHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, String content) {

                                int code = -1;
                                String substituteTeaName = "";
                                String role = "";
                                try {
                                    JSONObject obj = new JSONObject(content);
                                    // The code is read before result is parsed as an object. If
                                    // result is not an object, the exception is caught and the
                                    // parsed code is kept. If statusCode itself is missing, the
                                    // code stays -1 and the default toast is shown.
                                    code = obj.getInt("statusCode");
                                    String result = obj.getString("result");
                                    JSONObject resObi = new JSONObject(result);
                                    substituteTeaName = resObi.getString("userName");
                                    role = resObi.getString("roleName");


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                if (code == 0) {
                                    Gson gson = new Gson();
                                    // Gson reads the whole body again; its result array of strings
                                    // is passed to HomeworkArrangeView as hangupIds.
                                    HomewrokCommitListView.HomeworkAssignState state = gson.fromJson(content, HomewrokCommitListView.HomeworkAssignState.class);
                                    Intent intent = new Intent();
                                    intent.setClass(HomewrokCommitListView.this, HomeworkArrangeView.class);
                                    // This recomputes the same subject code as above from the
                                    // posted object.
                                    String corrStr = msg.getObj().toString();
                                    if (corrStr == null || corrStr.equals("")) {
                                        corrStr = "01";
                                    }
                                    intent.putExtra("subject", corrStr);
                                    ArrayList<String> classIds = new ArrayList<>();
                                    classIds.add(app.getClassList().get(0).getClassId());
                                    intent.putExtra("classIds", classIds);
                                    intent.putExtra("hangupIds", state.result);
                                    intent.putExtra("isStudent", true);
                                    startActivity(intent);
                                    // The list activity closes after handing off to
                                    // HomeworkArrangeView.
                                    HomewrokCommitListView.this.finish();
                                } else {

                                    // Default toast text, saying a teacher is creating the
                                    // homework and it can be submitted shortly.
                                    String resultStr = "老师正在创建作业,稍后就可以直接提交作业!";
                                    if (code == -4002) {
                                        // For -4002, the message is prefixed with the preferences
                                        // entry keyed by the subject code, or with nothing when
                                        // that key is absent.
                                        resultStr = mSubjectSp.getString(msg.getObj().toString(), "") + "老师还没加入到咱们的班级圈!";
                                        ToastUtil.showNoticeToast(HomewrokCommitListView.this, resultStr);
                                    } else if (code == -4031) {//班级还没设置可代发作业
                                        ToastUtil.showNoticeToast(HomewrokCommitListView.this, getResources().getString(R.string.homework_allow_subsuite));
                                    } else {
                                        // When the response named a user, the message names them:
                                        // "teacher" wording for the role "teacher", and
                                        // classmate-substitute wording for any other role.
                                        if (!StringUtils.isEmpty(substituteTeaName)) {
                                            if (role.equals("teacher")) {

                                                resultStr = substituteTeaName + "老师正在创建作业,稍后就可以直接提交作业!";

                                            } else {
                                                resultStr = substituteTeaName + "同学正在代发作业,稍后就可以直接提交作业!";
                                            }

                                        }

                                        ToastUtil.showNoticeToast(HomewrokCommitListView.this, resultStr);

                                    }


                                }
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
                                NetAlertEnum.showHttpFailureToast(statusCode);
                            }
                        });

                break;

            case MessageCodes.FEED_UPLOAD_STATUS_CHANGED: {//刷新作业阅读信息
                // The adapter exists only after a first-page load with status 0, hence the null
                // check.
                if (mHomeworkAdapter != null) {
                    mHomeworkAdapter.notifyDataSetChanged();
                }
            }
            break;
            default:
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops events from reaching the destroyed activity, and the open subject
        // dialog is dismissed with it.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        DialogUtil.cancelDialog(mSubjectDialog);
    }
}
