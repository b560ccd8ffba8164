/*
 * Shows a pull-to-refresh list of feeds filtered by one label, with the label, class and feed type
 * read from the host activity's intent. The first page is requested in onActivityCreated while a
 * header view is shown. Later pulls and load-more requests go through loadTrends, which checks the
 * network before calling requestTrends. The isRefreshing and isLoadingMore flags block a second
 * request of the same kind until stopRefreshing clears them. EventBus messages handled on the main
 * thread edit the shared feeds list in place, and the TrendAdapter reads that list, so each edit
 * ends with notifyDataSetChanged. An inline GroupCommentBox is opened and closed by events,
 * keyboard size changes, list touches and back presses.
 */
package com.iflytek.eclass.fragments;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.adapters.TrendAdapter;
import com.iflytek.eclass.common.Notice;
import com.iflytek.eclass.event.Message2;
import com.iflytek.eclass.event.MessageCodes;
import com.iflytek.eclass.models.CommentModel;
import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.models.TrendRequestResult;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.network.FeedApi;
import com.iflytek.eclass.utilities.DialogUtil;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.utilities.NetAlertEnum;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.eclass.views.dialog.LoadingDialog2;
import com.iflytek.eclass.widget.comment.CommentBox;
import com.iflytek.eclass.widget.comment.GroupCommentBox;
import com.iflytek.utilities.InputMethodRelativeLayout;
import com.iflytek.utilities.NetworkUtil;
import com.iflytek.utilities.TopBar;
import com.iflytek.utilities.xListView.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 按标签筛选的动态列表
 */
public class TrendsFilteredByTagFragment extends BaseFragment
        implements 
        View.OnClickListener, 
        View.OnTouchListener,
        AbsListView.OnScrollListener, 
        CommentBox.OnCommentBoxStateListener,
        GroupCommentBox.OnCommentResponseListener, 
        XListView.XListViewListener {

    public static final String TAG = "TrendsFilteredByTagFragment";
    
    /**
     * Message codes for handleMessage2. Scrolling posts the pause code and any other scroll state
     * posts the resume code, each after 100 ms.
     */
    private static final int MSG_PAUSE_IMAGE_LOADER = 0;
    private static final int MSG_RESUME_IMAGE_LOADER = 1;

    private FeedApi trendsRequester;
    private TrendAdapter adapter;
    XListView listView;
    private LoadingDialog2 loadingDialog;

    private ArrayList<FeedModel> feeds;
    /**
     * Set by onLoadMore and read by requestTrends to decide whether to send a paging cursor;
     * cleared only in stopRefreshing.
     */
    public boolean isLoadingMore = false;
    public boolean isRefreshing = false;

    TopBar topBar;
    GroupCommentBox commentBox;
    /**
     * Difference between the reference height sent with SHOW_TAG_FEEDS_COMMENT_BOX and the screen
     * height; left unchanged when that height is 0.
     */
    int inputOffset;
    private String classId = "";
    private int labelId;
    private String labelName;
    private int feedType;
    private View listHeaderView;
    private boolean commentBoxShown = false;

    /**
     * Implement Life Cycle Callbacks
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        feeds = new ArrayList<FeedModel>();
        labelName = getActivity().getIntent().getStringExtra("label_name");
        // label_id defaults to -1 and type to 0 when the intent lacks them, and both go straight
        // into the request parameters.
        labelId = getActivity().getIntent().getIntExtra("label_id", -1);
        classId = getActivity().getIntent().getStringExtra("class_id");
        feedType = getActivity().getIntent().getIntExtra("type", 0);
        trendsRequester = new FeedApi(getActivity());
        
        // Registered here and unregistered in onDestroyView, so events are handled by
        // onEventMainThread between those two callbacks.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_trend_filter_by_tag, container, false);
        initTopBar(root);
        initListView(root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideCommentBox();
        commentBox.initViews();
        loadingDialog = null;

        EventBus.getDefault().unregister(this);
    }
    
    /**
     * @see com.iflytek.eclass.fragments.BaseFragment#handleMessage2(android.os.Message)
     */
    @Override
    public void handleMessage2(Message msg) {
        switch (msg.what) {
        case MSG_PAUSE_IMAGE_LOADER:
            LogUtil.debug(TAG, "imageloader pause");
            ImageLoader.getInstance().pause();
            break;
        case MSG_RESUME_IMAGE_LOADER:
            LogUtil.debug(TAG, "imageloader resume");
            ImageLoader.getInstance().resume();
            break;
        }
    }  
    
    /**
     * Implements {@link XListView.XListViewListener}
     */
    /** 下拉刷新 */
    public void onRefresh() {
        // A pull is ignored while a refresh is already running. The flag stays set until
        // stopRefreshing, so repeated pulls produce one request.
        if (!isRefreshing) {
            isRefreshing = true;
            loadTrends();
        }
    }

    /** 上拉加载更多 */
    public void onLoadMore() {
        // With no feeds there is no last id to page from, so the footer is stopped at once instead
        // of sending a request.
        if (NetworkUtil.isListEmpty(feeds)) {
            listView.stopLoadMore();
        } else if (!isLoadingMore) {
            isLoadingMore = true;
            loadTrends();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
                || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            // Touch scrolling and flinging pause image loading while the list moves, and the idle
            // state resumes it. Each state change queues its message 100 ms later, so the loader
            // ends in the state of the latest change.
            getHandler2().sendEmptyMessageDelayed(MSG_PAUSE_IMAGE_LOADER, 100);
        } else {
            getHandler2().sendEmptyMessageDelayed(MSG_RESUME_IMAGE_LOADER, 100);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
        case R.id.trends_listview_all:
            hideCommentBox();
            break;
        }
        // Returns false so the touch still reaches the list for scrolling; hiding the comment box
        // is only a side effect.
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.left_area: {
            onBackPressed();
            break;
        }
        }
    }

    public void onEventMainThread(Message2 msg) {
        switch (msg.getWhat()) {
        // 刷新列表
        case MessageCodes.FEED_LIST_COMMENT_DELETED:
            adapter.notifyDataSetChanged();
            break;
        // 删除动态
        case MessageCodes.FEED_DELETED:
            try {
                // The object must be an Integer feed id. A null or a different type throws, and
                // the exception is only printed, leaving the list unchanged.
                int deleteFeedId = (Integer) msg.getObj();
                for (int cnt = 0; cnt < feeds.size(); cnt++) {
                    FeedModel temp = feeds.get(cnt);
                    if (temp.getId() == deleteFeedId) {
                        feeds.remove(cnt);
                        // Stops at the first match, so only one entry with that id is removed.
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }

            break;
        // 替换已更新的动态
        case MessageCodes.FEED_UPDATED:
            FeedModel praiseFeed = new FeedModel();
            praiseFeed = (FeedModel) msg.getObj();
            // The feed in the message replaces the entry with the same id at the same index, after
            // trimComments has kept its first 6 comments. For example, an updated feed with 9
            // comments goes back into the list holding only comments 0 to 5.
            for (int cnt = 0; cnt < feeds.size(); cnt++) {
                FeedModel temp = feeds.get(cnt);
                if (temp.getId() == praiseFeed.getId()) {
                    feeds.remove(cnt);
                    trimComments(praiseFeed, 6);
                    feeds.add(cnt, praiseFeed);
                    break;
                }
            }
            // The selected position is read before notifyDataSetChanged and restored after it, so
            // the list does not jump when the item is replaced.
            int position = listView.getSelectedItemPosition();
            adapter.notifyDataSetChanged();
            listView.setSelection(position);
            break;
        // 显示评论框
        case MessageCodes.SHOW_TAG_FEEDS_COMMENT_BOX:
            // Acts as a toggle: a second request while the box is open only closes it.
            if (commentBox.isVisible()) {
                hideCommentBox();
                return;
            }

            Bundle commentBundle = (Bundle) msg.getObj();

            String feedId = commentBundle.getString("feedId");
            String toUserId = commentBundle.getString("toUserId");
            String toUserName = commentBundle.getString("toUserName");
            int height = commentBundle.getInt("ref_height", 0);
            if (height != 0) {
                // For example, a reference height of 1500 on a 1920-pixel screen gives an offset
                // of -420.
                inputOffset = height - NetworkUtil.getScreenHeight();
            }
            showCommentBox(feedId, toUserId, toUserName);
            break;
            
        // 用新数据替换 typeExt 为 2 的动态
        case MessageCodes.HOMEWORK_SUBMISSIONS_SYNCED:
            // Each feed whose typeExt is 2 is swapped, at the same index, for the synced result
            // entry with the same id. Feeds of other types and ids not in the result stay as they
            // are.
            ArrayList<FeedModel> result = (ArrayList<FeedModel>)msg.getObj();
            for (int index = 0; index < feeds.size(); index++) {
                if (feeds.get(index).getTypeExt() == 2) {
                    for(int index2 = 0;index2 < result.size();index2++){
                        if(feeds.get(index).getId() == result.get(index2).getId()){
                            feeds.remove(index);
                            feeds.add(index,result.get(index2));
                        }
                    }
                }
            }
            adapter.notifyDataSetChanged();
            break;
        // 隐藏评论框
        case MessageCodes.HIDE_TAG_FEEDS_COMMENT_BOX:
            hideCommentBox();
            break;
        }
    }
    
    private void initTopBar(View root) {
        topBar = (TopBar) root.findViewById(R.id.top_bar);
        topBar.setupLeft(true, labelName, this);
        topBar.setLeftText(R.string.homepage_tab_class);
    }

    private void initListView(View root) {

        listHeaderView = root.findViewById(R.id.list_header_view);

        listView = (XListView) root.findViewById(R.id.trends_listview_all);
        commentBox = (GroupCommentBox) root.findViewById(R.id.comment_box);
        commentBox.setOnCommentResponseListener(this);
        commentBox.setOnCommentBoxStateListener(this);
        listView.setXListViewListener(this);
        listView.setOnScrollListener(this);
        // This touch listener lets onTouch hide the comment box whenever the list is touched.
        listView.setOnTouchListener(this);
        listView.setPullLoadEnable(true);        
        
        InputMethodRelativeLayout rootLayout = (InputMethodRelativeLayout) root.findViewById(R.id.inputmethod_layout);
        // The root layout reports size changes, and onSizeChangedListener uses them to react to
        // the input method showing or hiding.
        rootLayout.setOnSizeChangedListenner(onSizeChangedListener);
        
        // The adapter holds the same feeds list that the event handlers edit, so their changes
        // show once notifyDataSetChanged runs.
        adapter = new TrendAdapter(getActivity(), feeds);
        listView.setAdapter(adapter);

    }
    private InputMethodRelativeLayout.OnSizeChangeListener onSizeChangedListener = new InputMethodRelativeLayout.OnSizeChangeListener(){
        public void onSizeChange(InputMethodRelativeLayout relativeLayout, boolean flag, int w, int h, int oldw,
                int oldh) {
            // When flag is true, scrolling to the last item is posted so that it runs after the
            // resize layout, and the comment box is made visible. When flag is false, the box is
            // hidden only while the fragment is visible.
            if(flag){
                LogUtil.debug(TAG, "Show InputMethod");
                listView.post(new Runnable() {
                    @Override
                    public void run() {
                        listView.setSelection(adapter.getCount() - 1);
                    }
                });
                commentBox.setVisibility(View.VISIBLE);
            }else{
                if(isVisible()){
                    LogUtil.debug(TAG, "Hide InputMethod");
                    hideCommentBox();
                }                        
            }
        }
    };

    /**
     * 设置评论框的回复对象
     */
    private void showCommentBox(String feedId, String toUserId, String username) {
        commentBox.setReplyTarget(feedId, toUserId, username);
    }

    /** 隐藏评论框 */
    final void hideCommentBox() {
        commentBox.hide();
    }

    /** 发送之后，添加数据，并刷新界面 */
    @Override
    public void onCommentResponse(int resultId, CommentModel send) {
        // The adapter leaves edit mode for every result code, including codes other than 0, 1 and
        // 2, which do nothing else.
        adapter.setEditable(false);
        switch (resultId) {
        // 发送成功
        case 0:
            int feedId = send.getFeedId();
            // The sent comment is appended to each feed with a matching id, and that feed's count
            // goes up by one. The loop does not break, so every feed with that id is updated.
            for (int cnt = 0; cnt < feeds.size(); cnt++) {
                FeedModel temp = feeds.get(cnt);
                if (feedId == temp.getId()) {
                    temp.getComments().add(send);
                    temp.setCommentCount(temp.getCommentCount() + 1);
                }
            }
            adapter.notifyDataSetChanged();
            break;
        // 发送失败
        case 1:
            ToastUtil.showNoticeToast(getActivity(), getString(R.string.group_fragment_send_fail));
            break;
        // 发送超时
        case 2:
            ToastUtil.showNoticeToast(getActivity(), getString(R.string.group_fragment_send_time_out));
            break;
        }
    }

    @Override
    public void onShow(CommentBox commentBox) {
        adapter.setEditable(true);
    }

    @Override
    public void onHide(CommentBox commentBox) {
        adapter.setEditable(false);
    }

    @Override
    public int onBackPressed() {
        // Back first closes an open comment box. Only a press with the box already closed posts
        // the feeds and finishes the activity.
        if (commentBox.isVisible()) {
            hideCommentBox();
        } else {
            postBackEvent();
            getActivity().finish();
        }
        return 0;
    }

    private void postBackEvent() {
        // Sends the current feeds list with TAG_FEEDS_CLOSED, so subscribers receive the list as
        // edited here.
        Message2 msg = new Message2(MessageCodes.TAG_FEEDS_CLOSED, feeds);
        EventBus.getDefault().post(msg);
    }

    /**
     * 截取头6条comment
     */
    private void trimComments(FeedModel tweetItem, int from) {
        // Zero or negative limits, and lists at or under the limit, are left untouched. Otherwise
        // a new list holding the first from comments replaces the old one.
        if (from > 0) {
            if (tweetItem.getComments().size() > from) {
                ArrayList<CommentModel> list = new ArrayList<CommentModel>();
                for (int index = 0; index < from;) {
                    list.add(tweetItem.getComments().get(index));
                    index++;
                }
                tweetItem.setComments(list);
            }
        }
    }

    void replaceTrends(Notice notice, TrendRequestResult result) {
        // Replaces the whole list with the result's feeds and scrolls back to the top. The request
        // flags are cleared before the adapter is notified.
        feeds.clear();
        feeds.addAll(result.getFeedModels());
        stopRefreshing();
        adapter.notifyDataSetChanged();
        listView.setSelection(0);
    }

    void appendTrends(Notice notice, TrendRequestResult result) {
        feeds.addAll(result.getFeedModels());
        adapter.notifyDataSetChanged();
        stopRefreshing();
    }

    private void requestTrends() {
        HashMap params = new HashMap();
        params.put("userId", EClassApplication.getApplication().getCurrentUser().getUserId());
        params.put("type", String.valueOf(feedType));
        params.put("limit", "10");// 一次加载多少条数据
        params.put("labelIds", labelId);

        if (!TextUtils.isEmpty(classId)) {
            params.put("classIds", classId);
        }
        // Only a load-more request sends feedIdGet, set to the id of the last feed held (for
        // example 4521 when the list ends with that feed), or an empty string if there are none. A
        // refresh or the first load omits it.
        if (isLoadingMore) {
            if (feeds.size() > 0) {
                params.put("feedIdGet", "" + feeds.get(feeds.size() - 1).getId());
            } else {
                params.put("feedIdGet", "");
            }
        }
        // The callback is given this fragment, and the request flags stay set until stopRefreshing
        // runs.
        trendsRequester.getTrends(params, new TrendsRequestCallback(this));
    }

    final void stopRefreshing() {
        if (isRefreshing) {
            listView.stopRefresh();
            isRefreshing = false;
        }
        if (isLoadingMore) {
            listView.stopLoadMore();
            isLoadingMore = false;
        }
        setListHeaderVisible(false);
    }

    private void setListHeaderVisible(boolean visible) {
        // While the header is visible, pull-to-refresh is disabled so the first load cannot
        // overlap a pull; hiding the header turns pulling back on.
        if (visible) {
            if (listHeaderView.getVisibility() == View.GONE) {
                listHeaderView.setVisibility(View.VISIBLE);
            }
            listView.setPullRefreshEnable(false);
        } else {
            if (listHeaderView.getVisibility() == View.VISIBLE) {
                listHeaderView.setVisibility(View.GONE);
            }
            listView.setPullRefreshEnable(true);
        }
    }

    /**
     * Any earlier dialog is cancelled before a new one is created, so this field holds at most one
     * loading dialog.
     */
    private void showLoadingDialog(String content) {
        DialogUtil.cancelDialog(loadingDialog);
        loadingDialog = DialogUtil.createLoadingDialog(getActivity(), content);
        loadingDialog.show();
    }

    private void loadTrends() {

        // Without a network the flags are cleared and a toast is shown, so the pull or footer
        // indicator stops instead of waiting.
        if (!NetworkUtil.isNetworkAvailable()) {
            stopRefreshing();
            NetAlertEnum.NO_NET.showToast();
            return;
        }
        requestTrends();
    }
        
    /**
     * Returns the class id, not the label.
     */
    public final String getClassId() {
        return classId;
    }

    /**
     * @see android.support.v4.app.Fragment#onActivityCreated(android.os.Bundle)
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        // The first load shows the header, which disables pulling, and calls requestTrends
        // directly with both flags false. No paging cursor is sent and no network check is made.
        setListHeaderVisible(true);
        
        requestTrends();
    } 

}
