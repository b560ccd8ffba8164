/*
 * Shows the current user's homework messages in a pull-to-refresh list. Tapping a row opens the
 * class feed behind that homework. onCreate binds an empty messageList to HomeworkAdapter, keeps
 * the list hidden behind a header view and starts the first load. The XListView listener then
 * drives refresh and load-more through ListMessageHomeworkAsyncTask. Its type argument (0 first
 * load, 1 refresh, 2 load more) decides whether results replace or extend messageList and which
 * spinner to stop. Load-more continues from the commit id of the last row held. A row tap goes
 * through getFeedAsyncTask, which fetches the feed for that commit and starts FeedDetailView.
 */
package com.iflytek.eclass.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.iflytek.eclass.R;
import com.iflytek.eclass.adapters.HomeworkAdapter;
import com.iflytek.eclass.common.Notice;
import com.iflytek.eclass.http.HttpRequester;
import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.models.MessageHomeworkModel;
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

public class MessageHomeworkView extends InsideActivity {
    XListView mFeedListView;
    /**
     * Backing list handed to HomeworkAdapter and never reassigned. Callbacks mutate it in place
     * and then call notifyDataSetChanged, so the adapter sees each change.
     */
    List<MessageHomeworkModel> messageList;
    HomeworkAdapter adapter;

    LinearLayout noContentLayout;
    /**
     * Shown while the first request is pending. Both callbacks hide it, and the list starts GONE
     * until a response arrives.
     */
    View headerView;
    private EClassApplication app;

    private final String TAG = MessageHomeworkView.class.getSimpleName();

    /**
     * Only the back button id is handled, closing this screen. Any other id falls through the
     * switch and is ignored.
     */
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

        setContentView(R.layout.group_message_homework_view);

        app = (EClassApplication) getApplicationContext();

        // getCurrentUser() is dereferenced here and in every request without a null check, so this
        // screen expects a signed-in user.
        FlowerCollector.setUserID(this, app.getCurrentUser().getUserId());

        final String spName = app.getCurrentUser().getUserId().toString();
        messageList = new ArrayList<>();

        headerView = findViewById(R.id.list_header_view);
        headerView.setVisibility(View.VISIBLE);

        adapter = new HomeworkAdapter(this, messageList);

        mFeedListView = (XListView) findViewById(R.id.message_list);
        // The list stays hidden until the first callback, success or failure, makes it visible.
        mFeedListView.setVisibility(View.GONE);
        mFeedListView.setPullRefreshEnable(true);
        mFeedListView.setPullLoadEnable(true);

        // Sets the adapter for the ListView
        mFeedListView.setAdapter(adapter);

        mFeedListView.setTag(1);
        noContentLayout = (LinearLayout) findViewById(R.id.no_content_layout);

        mFeedListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Position 0 is skipped, and other rows map to messageList index position minus
                // one. For example, a tap at position 3 opens the feed for messageList.get(2).
                if (position > 0) {
                    MessageHomeworkModel message = messageList.get(position - 1);
                    getFeedAsyncTask(message.getCommitId());

                }
            }
        });

        mFeedListView.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onRefresh() {
                // Re-enables pull-to-load before requesting type 1, which replaces messageList on
                // success.
                mFeedListView.setPullLoadEnable(true);
                ListMessageHomeworkAsyncTask(1);
            }

            @Override
            public void onLoadMore() {
                // With no rows there is no last commit id to continue from, so the footer spinner
                // is stopped without sending a request.
                if (!NetworkUtil.isEmpty(messageList)) {
                    ListMessageHomeworkAsyncTask(2);
                } else {
                    mFeedListView.stopLoadMore();
                }
            }
        });

        // Type 0 replaces the list like a refresh on success but stops neither spinner, since
        // neither was started.
        ListMessageHomeworkAsyncTask(0);

    }

    /**
     * 初始化或者刷新的时候请求数据
     */
    final void ListMessageHomeworkAsyncTask(final int type) {
        Map<String, Object> postParams = new HashMap<>();

        postParams.put("studentId", app.getCurrentUser().getUserId());

        // when loading more, continue after the last commit shown
        if (type == 2) {
            if (messageList.size() > 0) {
                postParams.put("lastCommitId", messageList.get(messageList.size() - 1).getCommitId());
            }
        }

        // The limit of 20 is sent for every type. Unlike the like and score screens, this one
        // pages by commit id rather than by page number.
        postParams.put("limit", 20);

        MessageRepository.INSTANCE.fetchHomeworks(this, postParams, new ResultCallback<List<MessageHomeworkModel>>() {
            @Override
            public void onSuccess(Notice notice, List<MessageHomeworkModel> body) {
                // Exceptions thrown while applying the response are caught here and shown as a
                // response toast. The code after the try still reveals the list and notifies the
                // adapter.
                try {
                    if (headerView.getVisibility() == View.VISIBLE) {

                        headerView.setVisibility(View.GONE);
                    }
                    // Types 0 and 1 replace the list and type 2 appends to it. For example, a page
                    // of 20 added to 40 held rows gives 60.
                    if (type != 2) {
                        messageList.clear();
                    }
                    messageList.addAll(body);

                    // The empty view depends on the whole list, not the page just received. An
                    // empty load-more with rows already held therefore keeps it hidden.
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

                } catch (Exception e) {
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
                // On failure messageList is left untouched. The header is hidden, the list shown,
                // the matching spinner stopped and the notice text toasted.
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
                ToastUtil.showErrorToast(MessageHomeworkView.this, notice.getText());
            }
        });
    }

    /**
     * Fetches the class feed for one homework commit, sending the commit id as sourceIds with
     * typeExt 2 and the user id.
     */
    final void getFeedAsyncTask(int commitId) {

        Map<String, Object> params = new HashMap<>();
        params.put("sourceIds", commitId);
        params.put("typeExt", 2);
        params.put("userId", app.getCurrentUser().getUserId());

        // A missing token ends the call here with an error toast, after the params are built but
        // before any request is sent.
        if (app.getToken() == null) {
            ToastUtil.showErrorToast(this, getResources().getString(R.string.info_token_fail));
            return;
        }

        MessageRepository.INSTANCE.fetchClassFeeds(this, params, new ResultCallback<List<FeedModel>>() {
            @Override
            public void onSuccess(Notice notice, List<FeedModel> body) {
                try {
                    // Only the first returned feed is used. An empty result shows the notice text
                    // instead of opening anything.
                    if (body.size() > 0) {
                        FeedModel feedInfo = body.get(0);

                        Intent intent = new Intent();
                        // FLAG_ACTIVITY_CLEAR_TOP reuses a FeedDetailView already in the task by
                        // finishing the activities above it, rather than stacking another copy.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        Bundle bundle = new Bundle();
                        intent.setClass(MessageHomeworkView.this, FeedDetailView.class);
                        // The whole FeedModel travels as a Serializable extra under the key
                        // feedInfo. MessageLikeView instead sends only an id under feedId.
                        bundle.putSerializable("feedInfo", feedInfo);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        ToastUtil.showErrorToast(MessageHomeworkView.this, notice.getText());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Notice notice) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Asks the shared HttpRequester instance to cancel all of its requests before the activity
        // is torn down. No argument limits this to this screen's requests.
        HttpRequester.getInstance().cancelAllRequests();
        super.onDestroy();
    }

}
