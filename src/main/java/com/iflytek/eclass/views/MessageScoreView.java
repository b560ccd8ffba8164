/*
 * Shows the current user's score messages in a pull-to-refresh list and opens a report for a row
 * when its authority allows. onCreate binds messageList to MessageScoreAdapter and starts a first
 * load. XListView refresh and load-more call ListMessageScoreAsyncTask with type 1 or 2, and type
 * 0 is the first load. Each request needs an application token and pages by number, reading the
 * next page from the list view's tag. Load-more is disabled once the list holds fewer rows than
 * the fetched pages could fill. Results replace the list for types 0 and 1 and are appended for
 * type 2.
 */
package com.iflytek.eclass.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.iflytek.eclass.R;
import com.iflytek.eclass.adapters.MessageScoreAdapter;
import com.iflytek.eclass.common.ApiUrls;
import com.iflytek.eclass.common.Notice;
import com.iflytek.eclass.http.HttpRequester;
import com.iflytek.eclass.models.MessageScoreModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.network.MessageRepository;
import com.iflytek.eclass.network.ResultCallback;
import com.iflytek.eclass.utilities.NetAlertEnum;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.sunflower.FlowerCollector;
import com.iflytek.utilities.NetworkUtil;
import com.iflytek.utilities.xListView.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageScoreView extends InsideActivity {
    XListView mFeedListView;
    MessageScoreAdapter adapter;
    /**
     * Backing list for the adapter, mutated in place and followed by notifyDataSetChanged.
     */
    ArrayList<MessageScoreModel> messageList;
    EClassApplication app;

    LinearLayout noContentLayout;
    /**
     * Shown during the first request. Both callbacks hide it, and the list starts GONE until a
     * response arrives.
     */
    View headerView;

    private final String TAG = MessageScoreView.class.getSimpleName();
    private static final int ALLOW_VIEW = 1;

    public void buttonClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                this.finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.group_message_score_view);

        app = (EClassApplication) getApplicationContext();

        // getCurrentUser() is dereferenced without a null check here and in each request, so a
        // signed-in user is required.
        FlowerCollector.setUserID(this, app.getCurrentUser().getUserId());

        String spName = app.getCurrentUser().getUserId().toString();
        messageList = new ArrayList<>();

        headerView = findViewById(R.id.list_header_view);
        headerView.setVisibility(View.VISIBLE);

        adapter = new MessageScoreAdapter(this, messageList);

        mFeedListView = (XListView) findViewById(R.id.message_list);
        mFeedListView.setVisibility(View.GONE);
        mFeedListView.setPullRefreshEnable(true);
        mFeedListView.setPullLoadEnable(true);

        // Sets the adapter for the ListView
        mFeedListView.setAdapter(adapter);

        // The initial page tag points at the page after the first. It advances after a full page
        // arrives.
        mFeedListView.setTag(2);
        noContentLayout = (LinearLayout) findViewById(R.id.no_content_layout);

        mFeedListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Position 0 is skipped, and other rows map to messageList index position minus
                // one. For example, position 2 reads messageList.get(1).
                if (position > 0) {
                    MessageScoreModel message = messageList.get(position - 1);

                    // ALLOW_VIEW permits opening the report. Any other value shows a notice
                    // instead.
                    if (message.getAuthority() == ALLOW_VIEW) {
                        Intent intent = new Intent();
                        intent.setClass(MessageScoreView.this, ReportView.class);
                        intent.putExtra("paperId", message.getPaperId());
                        // The classId extra comes from the first class in the application's class
                        // list and is left off when that list is empty.
                        if (app.getClassList().size() > 0) {
                            intent.putExtra("classId", app.getClassList().get(0).getClassId());
                        }
                        MessageScoreView.this.startActivity(intent);
                    } else {
                        ToastUtil.showNoticeToast(MessageScoreView.this, getResources().getString(R.string.archive_forbidden_test_tips));
                    }
                }
            }
        });

        mFeedListView.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onRefresh() {
                // Re-enables load-more, which a short page may have turned off, then reloads page
                // 1 with type 1.
                mFeedListView.setPullLoadEnable(true);
                ListMessageScoreAsyncTask(1);
            }

            @Override
            public void onLoadMore() {
                // With no rows load-more is refused and the footer spinner is stopped without a
                // request.
                if (!NetworkUtil.isEmpty(messageList)) {
                    ListMessageScoreAsyncTask(2);
                } else {
                    mFeedListView.stopLoadMore();
                }
            }
        });

        // Type 0 replaces the list on success but stops neither spinner, since neither was
        // started.
        ListMessageScoreAsyncTask(0);

    }

    /**
     * 初始化或者刷新的时候请求数据
     */
    final void ListMessageScoreAsyncTask(final int type) {

        // Without a token nothing is requested, and the active spinner is stopped here.
        if (app.getToken() == null) {
            ToastUtil.showErrorToast(this, getResources().getString(R.string.info_token_fail));
            if (type == 1) {
                mFeedListView.stopRefresh();
            } else if (type == 2) {
                mFeedListView.stopLoadMore();
            }
            return;
        }
        // Types 0 and 1 fetch page 1. Type 2 reads the tag, so the first load-more after a full
        // first page asks for page 2.
        int page = 1;// 页码
        if (type == 2) {
            page = (Integer) mFeedListView.getTag();
        }
        // Copied into a final local so the callback can compare the row count against the pages
        // fetched so far.
        final int inPage = page;

        Map<String, Object> postParams = new HashMap<>();
        postParams.put("userId", app.getCurrentUser().getUserId());
        postParams.put("page", page);
        postParams.put("limit", 20);

        String url = ApiUrls.USER_TEST_LIST_URL + "&access_token=" + app.getToken();


        MessageRepository.INSTANCE.fetchScores(this, postParams, new ResultCallback<List<MessageScoreModel>>() {
            @Override
            public void onSuccess(Notice notice, List<MessageScoreModel> body) {
                try {
                    if (headerView.getVisibility() == View.VISIBLE) {
                        headerView.setVisibility(View.GONE);
                    }
                    // Types 0 and 1 replace the list and type 2 appends to it. For example, 20
                    // rows held plus a page of 20 gives 40.
                    if (type != 2) {
                        messageList.clear();
                    }
                    messageList.addAll(body);

                    // The empty view follows the whole list, so an empty load-more with rows
                    // already held keeps it hidden.
                    if (messageList.size() == 0) {
                        noContentLayout.setVisibility(View.VISIBLE);
                    } else {
                        noContentLayout.setVisibility(View.GONE);
                    }

                    if (type == 1) {
                        mFeedListView.stopRefresh();

                    } else if (type == 2) {
                        mFeedListView.stopLoadMore();
                    }

                    // a short page means there is nothing more to load
                    if (messageList.size() < inPage * 20) {
                        // For example, page 1 with 20 rows gives 20, not below 20, so the tag
                        // becomes 2. Page 2 adds 20 for 40 and the tag becomes 3. Page 3 adds 5
                        // for 45, below 60, so load-more is switched off until the next refresh.
                        mFeedListView.setPullLoadEnable(false);
                    } else {
                        mFeedListView.setTag(inPage + 1);
                    }

                } catch (Exception e) {
                    // Exceptions while applying the response give a response toast. The code after
                    // the try still reveals the list and notifies the adapter.
                    e.printStackTrace();
                    NetAlertEnum.RESPONSE_INCORRECT.showToast();
                }
                if (mFeedListView.getVisibility() == View.GONE) {
                    mFeedListView.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Notice notice) {
                // Failure leaves messageList and the page tag unchanged, so the next load-more
                // requests the same page again.
                if (headerView.getVisibility() == View.VISIBLE) {
                    headerView.setVisibility(View.GONE);
                }
                if (mFeedListView.getVisibility() == View.GONE) {
                    mFeedListView.setVisibility(View.VISIBLE);
                }

                if (type == 1) {
                    mFeedListView.stopRefresh();

                } else if (type == 2) {
                    mFeedListView.stopLoadMore();
                }
                ToastUtil.showErrorToast(MessageScoreView.this, notice.getText());
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Asks the shared HttpRequester instance to cancel all of its requests before teardown.
        HttpRequester.getInstance().cancelAllRequests();
        super.onDestroy();
    }

}
