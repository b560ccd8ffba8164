/*
 * Shows the current user's system messages grouped by day, and keeps the shown list in
 * SharedPreferences so it can be drawn before the network answers. onCreate reads that cache under
 * a per-user key, fills the list from it, then loads page 1; pull-to-refresh and load-more call
 * ListMessageSystemAsyncTask with 1 or 2, and the list view's tag holds the next page. On success
 * the code puts a date row (id -1, content the yyyy-MM-dd date) before the first message of each
 * day, then writes the whole list, date rows included, back to the cache.
 */
package com.iflytek.eclass.views;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.eclass.R;
import com.iflytek.eclass.adapters.SystemMessageAdapter;
import com.iflytek.eclass.common.Notice;
import com.iflytek.eclass.http.HttpRequester;
import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.network.MessageRepository;
import com.iflytek.eclass.network.ResultCallback;
import com.iflytek.eclass.utilities.NetAlertEnum;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.sunflower.FlowerCollector;
import com.iflytek.utilities.xListView.XListView;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageSystemView extends InsideActivity{
    View headerView;//列表加载完成前显示的头部视图
    XListView mFeedListView;
    SystemMessageAdapter adapter;
    List<FeedModel> systemMessageList;
    LinearLayout noContentLayout;
    SharedPreferences preferences;
    /**
     * Preferences key, the user id plus "_MessageSystemView", in the "UserSystem" preferences
     * file, so each user has a separate cache.
     */
    String spName;
    private EClassApplication app;
    /**
     * Raw JSON read from the cache, or the "*noContent*" sentinel when nothing was stored.
     */
    private String cacheString;
    private final String TAG = "MessageSystemView";


    /**
     * Loads one page of 20 system messages; type 0 is the first load, 1 a refresh and 2 a
     * load-more. Without a token no request is sent; the loading state ends and a toast is shown.
     */
    final void ListMessageSystemAsyncTask(final int type) {
        int inPage = 1;//页码
        if (type == 2) {
            // The tag is only ever set to an Integer, starting at 1 in onCreate, so this cast
            // holds.
            inPage = (Integer) mFeedListView.getTag();
        }
        final int page = inPage;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId",app.getCurrentUser().getUserId());
        params.put("page",page);
        params.put("limit",20);
        if (app.getToken() == null) {
            // No request is made, so any rows already shown from the cache stay on screen.
            headerView.setVisibility(View.GONE);
            mFeedListView.setVisibility(View.VISIBLE);
            if (type == 1) {
                mFeedListView.stopRefresh();
            } else if (type == 2) {
                mFeedListView.stopLoadMore();
            }
            ToastUtil.showErrorToast(this,getResources().getString(R.string.info_token_fail));
        }
        else{
            MessageRepository.INSTANCE.fetchFeeds(this,params,new ResultCallback<List<FeedModel>>(){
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
                    ToastUtil.showErrorToast(MessageSystemView.this,notice.getText());
                }

                @Override
                public void onSuccess(Notice notice, List<FeedModel> data) {
                    Gson gson = new Gson();
                    try
                    {
                        //如果有必要，这两个控件的显示需要对应的串换
                        if(headerView.getVisibility()==View.VISIBLE)
                            headerView.setVisibility(View.GONE);
                        // The empty view appears only when the first page is empty; an empty later
                        // page keeps the rows already shown.
                        noContentLayout.setVisibility(data.size() == 0 && page == 1 ? View.VISIBLE : View.GONE);
                        // Page 1 comes from both the first load and a refresh, so either one
                        // replaces the cached rows; load-more pages append.
                        if(page == 1)
                            systemMessageList.clear();
                        // dateList starts with the date rows already in the list, so a date row goes
                        // before the first message of each day only once.
                        List<String> dateList = new ArrayList<String>();//标记日期
                        for (FeedModel row : systemMessageList) {
                            if (row.getId() == -1)
                                dateList.add(row.getContent());
                        }
                        for (FeedModel model : data) {
                            // createTime is taken as milliseconds since the epoch and formatted in
                            // the device's default time zone, so the day a message falls in can
                            // differ between zones.
                            String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(model.getCreateTime()));
                            if (!dateList.contains(date)) {
                                dateList.add(date);
                                FeedModel dateItem = new FeedModel();
                                dateItem.setContent(date);
                                // Id -1 marks a date row; the scan above finds date rows by this
                                // id on the next page.
                                dateItem.setId(-1);
                                systemMessageList.add(dateItem);
                            }
                            systemMessageList.add(model);
                        }
                        // Saves every row loaded so far, appended pages and date rows too, so the
                        // next start shows them all; commit writes synchronously.
                        preferences.edit().putString(spName, gson.toJson(systemMessageList)).commit();
                        //结束刷新
                        if (type == 1) {
                            mFeedListView.stopRefresh();
                        } else if (type == 2) {
                            mFeedListView.stopLoadMore();
                        }
                        // Checks only this page's size: page 3 returning 12 rows turns load-more
                        // off, while 20 rows moves the tag to 4.
                        if (data.size() < 20) {
                            mFeedListView.setPullLoadEnable(false);
                        } else {
                            mFeedListView.setTag(page + 1);
                        }
                    }
                    catch(Exception ex)
                    {
                        ex.printStackTrace();
                        // Failures while building rows or saving the cache end here; the list is
                        // still shown and redrawn below.
                        NetAlertEnum.RESPONSE_INCORRECT.showToast();
                    }
                    if(mFeedListView.getVisibility() == View.GONE)
                        mFeedListView.setVisibility(View.VISIBLE);
                    // 刷新
                    adapter.notifyDataSetChanged();
                }
            });
        }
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
        setContentView(R.layout.group_message_system_view);
        app = (EClassApplication)getApplicationContext();
        FlowerCollector.setUserID(this,app.getCurrentUser().getUserId());
        spName = app.getCurrentUser().getUserId().toString() + "_MessageSystemView";
        preferences = getSharedPreferences("UserSystem", MODE_PRIVATE);
        systemMessageList = new ArrayList<FeedModel>();
        //头部
        headerView = findViewById(R.id.list_header_view);
        //适配器
        adapter = new SystemMessageAdapter(this, systemMessageList);
        //列表
        mFeedListView = (XListView)findViewById(R.id.message_list);
        mFeedListView.setVisibility(View.GONE);
        mFeedListView.setPullRefreshEnable(true);
        mFeedListView.setPullLoadEnable(true);
        mFeedListView.setAdapter(adapter);
        mFeedListView.setTag(1);//初始化XListView的listviewTag值: page:1

        //无内容显示
        noContentLayout = (LinearLayout)findViewById(R.id.no_content_layout);
        //刷新监听器
        mFeedListView.setXListViewListener(new XListView.XListViewListener() {
            public void onRefresh() {
                mFeedListView.setPullLoadEnable(true);
                ListMessageSystemAsyncTask(1);
            }
            public void onLoadMore() {
                // No empty-list check here; the tag decides which page is asked for.
                ListMessageSystemAsyncTask(2);
            }
        });
        //加载缓存中的数据
        cacheString = preferences.getString(spName, "*noContent*");
        // The sentinel default means no cache has been saved for this user, so the loading header
        // stays until the first response.
        if(cacheString.equals("*noContent*")){
            headerView.setVisibility(View.VISIBLE);
        }
        else{ // 如果说有缓存数据，则加载
            // With a cache, the stored rows, date rows included, are shown at once; the page-1
            // load that follows clears and replaces them.
            headerView.setVisibility(View.GONE);
            mFeedListView.setVisibility(View.VISIBLE);
            Gson gson = new Gson();
            List<FeedModel> cacheList = gson.fromJson(cacheString,new TypeToken<List<FeedModel>>(){}.getType());
            systemMessageList.clear();
            systemMessageList.addAll(cacheList);
            adapter.notifyDataSetChanged();
        }
        //执行异步任务
        ListMessageSystemAsyncTask(0);
    }

    @Override
    protected void onDestroy() {
        //取消之前的所有请求
        HttpRequester.getInstance().cancelAllRequests();
        super.onDestroy();

    }

}
