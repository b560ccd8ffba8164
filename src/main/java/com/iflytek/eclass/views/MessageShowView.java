/*
 * Shows the current user's own feed messages in a pull-to-refresh list, loaded 20 at a time.
 * onCreate builds the list, adapter and listeners, then calls ListMessageShowAsyncTask(0);
 * pull-to-refresh calls it with 1 and load-more with 2. The list view's tag holds the next page
 * number: onSuccess advances it and the next load-more reads it. Both callbacks hide the header
 * placeholder, show the list and end whichever pull gesture started the load. Tapping a row opens
 * FeedMessageDetailView with that row's FeedModel.
 */
package com.iflytek.eclass.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.iflytek.eclass.R;
import com.iflytek.eclass.adapters.FeedAdapter2;
import com.iflytek.eclass.common.Notice;
import com.iflytek.eclass.http.HttpRequester;
import com.iflytek.eclass.models.FeedModel;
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

public class MessageShowView extends InsideActivity {
    private final String TAG = "MessageShowView";// 用于Log输出
    View headerView;//列表加载完成前显示的头部视图
    XListView mFeedListView;
    FeedAdapter2 adapter;
    ArrayList<FeedModel> messageList;
    LinearLayout noContentLayout;
    private EClassApplication app;
    /**
     * Type 0 is the first load, 1 a refresh and 2 a load-more; only type 2 reads the page from the
     * tag, the others always ask for page 1. The page is copied into a final local so the callback
     * can use it.
     */
    final void ListMessageShowAsyncTask(final int type) {
        int inPage = 1;//页码
        if (type == 2) {
            // The tag is set to the Integer 1 in onCreate and only ever replaced by an Integer in
            // onSuccess, so this cast holds.
            inPage = (Integer)mFeedListView.getTag();
        }
        final int page = inPage;
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("userId",app.getCurrentUser().getUserId());
        params.put("page",page);
        params.put("limit",20);
        MessageRepository.INSTANCE.fetchMyFeeds(this,params,new ResultCallback<List<FeedModel>>(){
            @Override
            public void onFailure(Notice notice) {
                //如果有必要，这两个控件的显示需要对应的串换
                if(headerView.getVisibility()==View.VISIBLE)
                    headerView.setVisibility(View.GONE);
                if(mFeedListView.getVisibility() == View.GONE)
                    mFeedListView.setVisibility(View.VISIBLE);
                //结束刷新
                if (type == 1) {
                    mFeedListView.stopRefresh();
                } else if (type == 2) {
                    mFeedListView.stopLoadMore();
                }
                // The toast text comes from the Notice the repository passes to the callback.
                ToastUtil.showErrorToast(MessageShowView.this,notice.getText());
            }

            @Override
            public void onSuccess(Notice notice, List<FeedModel> data) {
                try
                {
                    //如果有必要，这两个控件的显示需要对应的串换
                    if(headerView.getVisibility()==View.VISIBLE)
                        headerView.setVisibility(View.GONE);
                    // A first load or refresh replaces the rows; a load-more appends to them.
                    if(type != 2)
                        messageList.clear();
                    messageList.addAll(data);
                    if (messageList.size() == 0)
                        noContentLayout.setVisibility(View.VISIBLE);
                    else
                        noContentLayout.setVisibility(View.GONE);
                    //结束刷新
                    if (type == 1) {
                        mFeedListView.stopRefresh();
                    } else if (type == 2) {
                        mFeedListView.stopLoadMore();
                    }
                    // Compares the total rows held, not this page's size, with page * 20. Example:
                    // page 2 after a full first page returns 15 rows, so 35 < 40 and load-more is
                    // turned off; if it returns 20, 40 is not < 40 and the tag moves to 3.
                    if (messageList.size() < page * 20) {
                        mFeedListView.setPullLoadEnable(false);
                    } else {
                        mFeedListView.setTag(page + 1);
                    }
                }
                catch(Exception ex)
                {
                    // Any exception in the block above, such as a null data list, ends here with a
                    // generic toast, and the steps below still run.
                    ex.printStackTrace();
                    NetAlertEnum.RESPONSE_INCORRECT.showToast();
                }
                // Kept outside the try so the list is shown and redrawn even when handling the
                // response failed.
                if(mFeedListView.getVisibility() == View.GONE)
                    mFeedListView.setVisibility(View.VISIBLE);
                // 刷新
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void buttonClick(View v){
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_message_show_view);
        app = (EClassApplication)getApplicationContext();
        FlowerCollector.setUserID(this,app.getCurrentUser().getUserId());
        app.getCurrentUser().getUserId().toString();
        messageList = new ArrayList<FeedModel>();
        //头部
        headerView = findViewById(R.id.list_header_view);
        headerView.setVisibility(View.VISIBLE);
        //适配器
        adapter = new FeedAdapter2(this,messageList);
        //列表
        mFeedListView = (XListView)findViewById(R.id.message_list);
        mFeedListView.setVisibility(View.GONE);
        mFeedListView.setPullRefreshEnable(true);
        mFeedListView.setPullLoadEnable(true);
        mFeedListView.setAdapter(adapter);
        // Next page to load; starts at 1, and onSuccess moves it forward after each full page.
        mFeedListView.setTag(1);

        //无内容显示
        noContentLayout = (LinearLayout)findViewById(R.id.no_content_layout);
        //当某一项被点击时激发
        mFeedListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View v,
                                    int i, long l) {
                //因为headerView占了一个item的位置，所以当取值时需要i-1
                if(i>0) {
                    FeedModel feedInfo = messageList.get(i - 1);
                    Intent MessageDetailIntent = new Intent();
                    MessageDetailIntent.setClass(MessageShowView.this, FeedMessageDetailView.class);
                    Bundle b = new Bundle();
                    try {
                        // An exception here is ignored, so the detail screen still opens, only
                        // without the "feedInfo" extra.
                        b.putSerializable("feedInfo",feedInfo);
                    } catch (Exception ex) {
                    }
                    //传递参数
                    MessageDetailIntent.putExtras(b);
                    //打开activity
                    startActivity(MessageDetailIntent);
                }
            }
        });
        mFeedListView.setXListViewListener(new XListView.XListViewListener() {
            public void onRefresh() {
                // A short page may have turned load-more off; a refresh reloads page 1, so it is
                // turned back on first.
                mFeedListView.setPullLoadEnable(true);
                ListMessageShowAsyncTask(1);
            }
            public void onLoadMore() {
                //如果没有内容了，就不需要显示了
                boolean result = NetworkUtil.isEmpty(messageList);
                if(!result) {
                    ListMessageShowAsyncTask(2);
                }
                else
                    mFeedListView.stopLoadMore();
            }
        });
        //执行异步任务
        ListMessageShowAsyncTask(0);
    }


    @Override
    protected void onDestroy() {
        //取消之前的所有请求
        HttpRequester.getInstance().cancelAllRequests();
        super.onDestroy();
    }
}
