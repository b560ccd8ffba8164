/*
 * Lists like messages for the current user, pages through them by page number and caches the
 * loaded list as JSON in SharedPreferences. onCreate binds an empty likeList to LikeAdapter and
 * starts a first load. Refresh and load-more from XListView call ListMessageLikeAsyncTask with
 * type 1 or 2. The next page number lives in the list view's tag, which starts at 1 and advances
 * only after a full page of 20 arrives. Each received item's feed is passed to a GroupUtil method
 * chosen by its typeExt before the list is stored and shown. Tapping a row opens FeedDetailView
 * with that item's feed id.
 */
package com.iflytek.eclass.views;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.iflytek.eclass.R;
import com.iflytek.eclass.adapters.LikeAdapter;
import com.iflytek.eclass.common.Notice;
import com.iflytek.eclass.http.HttpRequester;
import com.iflytek.eclass.models.MessageLikeModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.network.MessageRepository;
import com.iflytek.eclass.network.ResultCallback;
import com.iflytek.eclass.utilities.GroupUtil;
import com.iflytek.eclass.utilities.NetAlertEnum;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.sunflower.FlowerCollector;
import com.iflytek.utilities.NetworkUtil;
import com.iflytek.utilities.xListView.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageLikeView extends InsideActivity {
    XListView mFeedListView;
    /**
     * Backing list for LikeAdapter, filled in place and serialized whole into the cache after each
     * successful load.
     */
    List<MessageLikeModel> likeList;

    LikeAdapter adapter;
    private EClassApplication app;
    /**
     * Points at the private preferences file UserLike. spName makes the cache key per user, so a
     * user id of 42 gives the key 42_MessageLikeView.
     */
    SharedPreferences preferences;
    String spName;
    private String cacheString;

    LinearLayout noContentLayout;
    View headerView;

    private final String TAG = MessageLikeView.class.getSimpleName();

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

        setContentView(R.layout.group_message_like_view);
        app = (EClassApplication) getApplicationContext();

        // getCurrentUser() is dereferenced without a null check here and in each request, so a
        // signed-in user is required.
        FlowerCollector.setUserID(this, app.getCurrentUser().getUserId());

        spName = app.getCurrentUser().getUserId().toString() + "_MessageLikeView";
        preferences = getSharedPreferences("UserLike", MODE_PRIVATE);

        likeList = new ArrayList<>();

        headerView = findViewById(R.id.list_header_view);
        headerView.setVisibility(View.VISIBLE);

        adapter = new LikeAdapter(this, likeList);

        mFeedListView = (XListView) findViewById(R.id.message_list);
        mFeedListView.setVisibility(View.GONE);
        mFeedListView.setPullRefreshEnable(true);
        mFeedListView.setPullLoadEnable(true);
        // Sets the adapter for the ListView
        mFeedListView.setAdapter(adapter);

        // Holds the next page number for load-more. It starts at 1 and is only read when type is
        // 2.
        mFeedListView.setTag(1);
        noContentLayout = (LinearLayout) findViewById(R.id.no_content_layout);

        mFeedListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Position 0 is skipped, and other rows map to likeList index position minus one.
                // For example, position 1 opens likeList.get(0).
                if (position > 0) {
                    MessageLikeModel likeInfo = likeList.get(position - 1);

                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setClass(MessageLikeView.this, FeedDetailView.class);
                    Bundle bundle = new Bundle();
                    // Only the feed id is sent, under the key feedId. getFeedInfo() must be
                    // non-null for the tapped row.
                    bundle.putSerializable("feedId", likeInfo.getFeedInfo().getId());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        mFeedListView.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onRefresh() {
                // Re-enables load-more, which a short page may have switched off, then reloads
                // page 1.
                mFeedListView.setPullLoadEnable(true);
                ListMessageLikeAsyncTask(1);
            }

            @Override
            public void onLoadMore() {
                // With no rows load-more is refused and the footer spinner is stopped without a
                // request.
                if (!NetworkUtil.isEmpty(likeList)) {
                    ListMessageLikeAsyncTask(2);
                } else {
                    mFeedListView.stopLoadMore();
                }
            }
        });

        ListMessageLikeAsyncTask(0);
    }

    /**
     * 初始化或者刷新的时候请求数据
     */
    final void ListMessageLikeAsyncTask(final int type) {
        // Types 0 and 1 request page 1. Type 2 uses the stored tag, which the cast requires to be
        // an Integer.
        int page = 1;// 页码
        if (type == 2) {
            page = (Integer) mFeedListView.getTag();
        }
        // Copied into a final local so the callback can tell whether it is handling the first
        // page.
        final int inPage = page;

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", app.getCurrentUser().getUserId());
        params.put("page", page);
        params.put("limit", 20);

        MessageRepository.INSTANCE.fetchLikes(this, params, new ResultCallback<List<MessageLikeModel>>() {
            @Override
            public void onSuccess(Notice notice, List<MessageLikeModel> body) {
                try {
                    if (headerView.getVisibility() == View.VISIBLE) {

                        headerView.setVisibility(View.GONE);
                    }
                    Gson gson = new Gson();
                    // Each item goes to peiHeJieKou1 when its feed typeExt is 1 and to
                    // peiHeJieKou2 when it is 2. Other values are left as received. The inner
                    // catch lets one failing item be passed over without stopping the rest.
                    for (int j = 0; j < body.size(); j++) {
                        try {
                            if (body.get(j).getFeedInfo().getTypeExt() == 1) {
                                GroupUtil.peiHeJieKou1(body.get(j).getFeedInfo());
                            } else if (body.get(j).getFeedInfo().getTypeExt() == 2) {
                                GroupUtil.peiHeJieKou2(body.get(j).getFeedInfo());
                            }
                        } catch (Exception e) {
                        }
                    }

                    // The empty view is only decided on page 1. An empty first page shows it, a
                    // non-empty one hides it, and later pages leave it as it was.
                    if ((body.size() == 0) && (inPage == 1)) {
                        noContentLayout.setVisibility(View.VISIBLE);
                    } else if (inPage == 1) {
                        noContentLayout.setVisibility(View.GONE);
                    }


                    //重新加载Like
                    if (inPage == 1) {
                        likeList.clear();
                    }
                    likeList.addAll(body);

                    //缓存Like
                    preferences.edit().putString(spName, gson.toJson(likeList)).commit();

                    // Type 0 stops no spinner. Types 1 and 2 stop the one the user pulled.
                    if (type == 1) {
                        mFeedListView.stopRefresh();

                    } else if (type == 2) {
                        mFeedListView.stopLoadMore();
                    }

                    // a short page means there is nothing more to load
                    if (likeList.size() < inPage * 20) {
                        // For example, page 1 with 20 rows leaves 20, not below 20, so the tag
                        // becomes 2. Page 2 with 7 rows gives 27, below 40, so load-more is turned
                        // off until the next refresh.
                        mFeedListView.setPullLoadEnable(false);
                    } else {
                        mFeedListView.setTag(inPage + 1);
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
                // Failure leaves likeList, the cache and the page tag unchanged, so the next
                // load-more asks for the same page again.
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

                ToastUtil.showErrorToast(MessageLikeView.this, notice.getText());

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
