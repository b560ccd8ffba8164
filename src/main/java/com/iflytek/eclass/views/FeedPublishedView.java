/*
 * Shows one user's published feeds in a pull-to-refresh list with a profile row on top, loading
 * pages of 20 from the server and caching the current user's own first page in shared preferences.
 * onCreate fills the list from that cache when the viewed user is the current user, builds the
 * adapter over the shared feedList, wires refresh and load-more to ListPublishedFeedAsyncTask, and
 * starts the first load. Each response is parsed into Result and rebuilt into feedList with a
 * synthetic owner item at index 0, and then the adapter is notified. Event-bus messages handled on
 * the main thread adjust counts, remove deleted feeds and drive audio download spinners and
 * playback.
 */
package com.iflytek.eclass.views;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.eclass.FilePaths;
import com.iflytek.eclass.R;
import com.iflytek.eclass.adapters.FeedListAdapter;
import com.iflytek.eclass.common.ApiUrls;
import com.iflytek.eclass.common.ViewType;
import com.iflytek.eclass.event.Message2;
import com.iflytek.eclass.event.MessageCodes;
import com.iflytek.eclass.fragments.GroupFragment;
import com.iflytek.eclass.media.record.PlayAudioManager;
import com.iflytek.eclass.models.DataInfoModel;
import com.iflytek.eclass.models.FeedCountModel;
import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.models.UserModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.GroupUtil;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.utilities.NetAlertEnum;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.sunflower.FlowerCollector;
import com.iflytek.utilities.CommonUtil;
import com.iflytek.utilities.xListView.XListView;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;

public class FeedPublishedView extends InsideActivity{
    private static String TAG = "FeedPublishedView";
    EClassApplication app;
    XListView mFeedListView;
    ArrayList<FeedModel> feedList;
    FeedListAdapter adapter;
    /**
     * Handed to the adapter in onCreate, replaced by each successful response, and mutated in
     * place by the count events, so every change is followed by adapter.setFeedCount.
     */
    FeedCountModel feedCountModel; //Feed counts
    SharedPreferences preferences;
    /**
     * Cache key in the "UserPublished" preferences, built from the current user's id; only the
     * current user's own first page is written under it.
     */
    String spName;
    private String cacheString;
    String inUserId; //from caller, user id
    LinearLayout noContentLayout;
    View headerView;
    /**
     * Guards load-more against overlapping requests; every exit of ListPublishedFeedAsyncTask,
     * including the early returns, resets it so later load-more gestures are not blocked.
     */
    boolean isLoadingMore = false;

    /**
     * Response model of FeedPublishedView http request
     */
    class Result {
        public FeedCountModel count;
        /**
         * If the response has no feeds array this stays null, and the size check in onSuccess then
         * throws into its catch block.
         */
        public ArrayList<FeedModel> feeds;
        public UserModel user;
    }

    /**
     * Loads the published feeds of the viewed user.
     * @param loadCode 0 initial load, 1 refresh, 2 load more
     */
    final void ListPublishedFeedAsyncTask(final int loadCode) {
        // Without a network no request is sent, so both pull indicators and the loading header are
        // cleared here and the flag is reset directly.
        if (!CommonUtil.isNetworkAvailable()) {
            mFeedListView.stopRefresh();
            mFeedListView.stopLoadMore();
            showOnload(false);
            NetAlertEnum.NO_NET.showToast();
            isLoadingMore = false;
            return;
        }

        RequestParams params = new RequestParams();
        // Codes 0 and 1 always ask for page 1; load more reads the next page number from the
        // list's tag, which starts at 1 and advances only after a full page.
        int requestPageNum = 1;
        if(loadCode == 2) {
            requestPageNum = (Integer)(mFeedListView.getTag());
        }

        // load more continues after the last loaded feed
        if(loadCode == 2) {
            // The server gets the id of the last loaded item; with an empty list "0" is sent
            // instead.
            if(!CommonUtil.isEmpty(feedList))
                params.put("feedIdGet", feedList.get(feedList.size() - 1).getId() + "");
            else
                params.put("feedIdGet", "0");
        }
        params.put("userId", inUserId);
        params.put("viewUserId", app.getCurrentUser().getUserId()); //viewer's user id
        params.put("page", requestPageNum);
        params.put("limit", 20);

        // A missing token returns before any request, so the handlers never run and the flag must
        // be reset here.
        if(app.getToken() == null) {
            ToastUtil.showErrorToast(this, getResources().getString(R.string.info_token_fail));
            isLoadingMore = false;
            return;
        }
        // Copied into finals so the anonymous handler can read the page and load code after this
        // method returns.
        final int pneNum = requestPageNum;
        final int loadCodeLocal = loadCode;
        // The token travels in the URL query string while the other values go as request params.
        String url = ApiUrls.FEED_PUBLISHED_LIST_URL + "&access_token=" + app.getToken();
        LogUtil.debug(TAG, ApiUrls.FEED_PUBLISHED_LIST_URL);
        app.getClient().get(this, url, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String s) {
                try {
                    // The header is visible only during an initial load that had no cached data.
                    if(headerView.getVisibility() == View.VISIBLE) //On initial page -> hide header view.
                        showOnload(false);

                    Gson gson = new Gson();
                    Result result = gson.fromJson(s, Result.class);

                    // An empty first page shows the no-content layout and leaves feedList empty,
                    // with no owner item.
                    if (result.feeds.size() == 0 && pneNum == 1) {
                        noContentLayout.setVisibility(View.VISIBLE);
                        feedList.clear();
                    }
                    else {
                        // Page 1 (initial load or refresh) replaces the whole list rather than
                        // appending, so refresh does not duplicate items.
                        if (pneNum == 1) {
                            // first item only carries the owner, shown as profile by the adapter
                            noContentLayout.setVisibility(View.GONE);
                            FeedModel firstFeedModel = new FeedModel();
                            firstFeedModel.setOwner(result.user);
                            feedList.clear();
                            feedList.add(firstFeedModel);
                        }

                        for(int i = 0; i < result.feeds.size(); i++) {
                            FeedModel feedModel = result.feeds.get(i);
                            feedList.add(feedModel);
                        }

                        // Applied to the whole list, including earlier pages, after each page is
                        // added.
                        GroupUtil.peiHeJieKou(feedList);
                    }

                    feedCountModel = result.count;

                    // The raw JSON is stored so onCreate can parse it with the same Result type on
                    // the next visit.
                    if(pneNum == 1 && inUserId.equals(app.getCurrentUser().getUserId())) //cache only the current user's own feeds
                        preferences.edit().putString(spName, s).commit();

                    if(loadCodeLocal == 1) {
                        mFeedListView.stopRefresh();
                    } else if(loadCodeLocal == 2) {
                        mFeedListView.stopLoadMore();
                    }

                    // fewer items than a full page means there is nothing more to load
                    if(feedList.size() < (pneNum * 20 + 1)) {   //+1 for the owner item at index 0
                        mFeedListView.setPullLoadEnable(false);
                    } else {
                        mFeedListView.setTag(pneNum + 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    NetAlertEnum.RESPONSE_INCORRECT.showToast();
                }
                // keep the attachments of feeds that are still being uploaded
                for(int i = 0; i < GroupFragment.pendingUploadFeeds.size(); i++) {
                    for(int j = 0; j < feedList.size(); j++) {
                        if(GroupFragment.pendingUploadFeeds.get(i).getId() == feedList.get(j).getId()) {
                            feedList.get(j).setAttachments(GroupFragment.pendingUploadFeeds.get(i).getAttachments());
                        }
                    }
                }

                // The list is hidden in onCreate and first shown once a response arrives.
                if(mFeedListView.getVisibility() == View.GONE) {
                    mFeedListView.setVisibility(View.VISIBLE);
                }

                adapter.setFeedCount(feedCountModel);
                adapter.notifyDataSetChanged();
                isLoadingMore = false;
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                // Undoes the same loading state as onSuccess so the header, list and pull
                // indicators never stay stuck after an error.
                if(headerView.getVisibility() == View.VISIBLE) {
                    showOnload(false);
                }

                if(mFeedListView.getVisibility() == View.GONE) {
                    mFeedListView.setVisibility(View.VISIBLE);
                }

                if(loadCodeLocal == 1) {
                    mFeedListView.stopRefresh();
                } else if(loadCodeLocal == 2) {
                    mFeedListView.stopLoadMore();
                }

                NetAlertEnum.showHttpFailureToast(i);
                isLoadingMore = false;
            }
        });
    }

    /**
     * Requests a single feed and opens its detail view.
     * @param feedId
     * @return false if there is no token
     */
    private boolean getFeedAsyncTask(int feedId) {
        // Request values go into a map that ApiUrls.buildUrl turns into the URL, with the token
        // appended after it.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("method", "jx.feed.get");
        map.put("feedId", feedId);
        map.put("userId", app.getCurrentUser().getUserId());

        if(app.getToken() == null) {
            ToastUtil.showErrorToast(this, getResources().getString(R.string.info_token_fail));
            return false;
        }

        String url = ApiUrls.buildUrl(map) + "&access_token=" + app.getToken();
        app.getClient().get(this, url, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                try {
                    FeedModel feedModel = new Gson().fromJson(
                            s, FeedModel.class);

                    // Feeds with typeExt 1 or 2 pass through GroupUtil.peiHeJieKou2 before being
                    // shown.
                    if (feedModel.getTypeExt() == 2
                            || feedModel.getTypeExt() == 1)
                    {
                        GroupUtil.peiHeJieKou2(feedModel);
                    }
                    Intent intent = new Intent();
                    intent.setClass(FeedPublishedView.this, FeedDetailView.class);

                    Bundle bundle = new Bundle();
                    // The full parsed model is passed under "feedInfo", whereas item clicks pass
                    // only "feedId" under its own key.
                    bundle.putSerializable("feedInfo", feedModel);
                    intent.putExtras(bundle);

                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                GroupUtil.deleteExpProcess(s, FeedPublishedView.this);
            }
        });
        return true;
    }

    /**
     * While the loading header is shown, both pull gestures are disabled so the user cannot start
     * a second request during the initial load.
     */
    final void showOnload(boolean status) {
        if(status) {
            headerView.setVisibility(View.VISIBLE);
            mFeedListView.setPullRefreshEnable(false);
            mFeedListView.setPullLoadEnable(false);
        } else {
            headerView.setVisibility(View.GONE);
            mFeedListView.setPullRefreshEnable(true);
            mFeedListView.setPullLoadEnable(true);
        }
    }

    public void buttonClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed_published_view);
        EventBus.getDefault().register(this);
        app = (EClassApplication) getApplication();
        FlowerCollector.setUserID(this, app.getCurrentUser().getUserId());

        String userId = app.getCurrentUser().getUserId().toString();
        // The same id plus "_ " plus TAG format is used for the read in onCreate, so reads and
        // writes share one key for the current user.
        spName = userId + "_ " + TAG;
        preferences = this.getSharedPreferences("UserPublished", MODE_PRIVATE);

        feedList = new ArrayList<FeedModel>();
        feedCountModel = new FeedCountModel();
        headerView = findViewById(R.id.list_header_view);

        mFeedListView = (XListView) findViewById(R.id.feed_published_list);
        // Kept hidden until the first response or failure makes it visible.
        mFeedListView.setVisibility(View.GONE);
        mFeedListView.setPullRefreshEnable(true);
        mFeedListView.setPullLoadEnable(true);

        //Get bundle intent from caller
        Intent inIntent = getIntent();
        Bundle bundle = inIntent.getExtras();
        inUserId = bundle.getString("user_id");

        // show the cached feeds of the current user first
        Gson gson = new Gson();
        cacheString = preferences.getString(inUserId + "_ " + TAG, "*noContent*");
        // For another user's page no cache is used; when a cache exists for the current user but
        // the viewed user differs, the loading header stays hidden as well.
        if (!(cacheString.equals("*noContent*")) && inUserId.equals(userId)) {
            Result result = gson.fromJson(cacheString, new TypeToken<Result>() {
            }.getType());
            // Assigned before the adapter is built, which receives this list.
            // first item only carries the owner, shown as profile by the adapter
            FeedModel firstFeedModel = new FeedModel();
            firstFeedModel.setOwner(result.user);
            feedList.add(firstFeedModel);
            feedList.addAll(result.feeds);
            GroupUtil.peiHeJieKou(feedList);
            feedCountModel = result.count;
        }

        // nothing cached: show the loading header
        if (cacheString.equals("*noContent*"))
            showOnload(true);

        //Adapter init.
        adapter = new FeedListAdapter(this, feedList, feedCountModel);
        // The adapter holds the same feedList instance, so later in-place edits show up after
        // notifyDataSetChanged.
        mFeedListView.setAdapter(adapter);

        noContentLayout = (LinearLayout) findViewById(R.id.no_content_layout);

        // Holds the page number the next load-more request will ask for.
        mFeedListView.setTag(1); // page to request next

        mFeedListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                // Positions are one ahead of feedList indexes, so position 1 is the owner item at
                // index 0 and is skipped; position 0 is ignored too.
                if(position > 1) {
                    FeedModel feedModel = feedList.get(position - 1); //First item is an owner profile
                    // Feeds with typeExt 1 whose homework commitType is not 2 open through
                    // GroupUtil.goTaskIntent; all others open the detail view by id.
                    if (feedModel.getTypeExt() == 1 && feedModel.getHomeworkAssign().getCommitType() != 2)
                    {
                        GroupUtil.goTaskIntent(FeedPublishedView.this, feedModel, false);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(FeedPublishedView.this, FeedDetailView.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("feedId", feedModel.getId());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            }
        });
        mFeedListView.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onRefresh() {
                // Re-enables load more in case a short page turned it off earlier; the refresh
                // then reloads page 1.
                mFeedListView.setPullLoadEnable(true);
                ListPublishedFeedAsyncTask(1);
            }

            @Override
            public void onLoadMore() {
                // empty feedList (e.g. network broken): no further request
                if(CommonUtil.isEmpty(feedList)) {
                    mFeedListView.stopLoadMore();
                } else {
                    // Prevents a second page request while one is in flight; the flag is reset in
                    // the response handlers, or when no request is sent.
                    if( false == isLoadingMore) {
                        isLoadingMore = true;
                        ListPublishedFeedAsyncTask(2);
                    }
                }
            }
        });

        //Load data from network only when entering the view.
        ListPublishedFeedAsyncTask(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the register call in onCreate so this activity no longer receives events once
        // destroyed.
        EventBus.getDefault().unregister(this);

        // Releases the shared audio player that AUDIO_DOWNLOAD_FINISHED may have started.
        PlayAudioManager.getInstance().release();
    }

    public void onEventMainThread(Message2 messsage) throws  InterruptedException {
        switch(messsage.getWhat()) {
            // a feed was removed
            case MessageCodes.FEED_DELETED: {
                // The message object carries the deleted feed's id as an Integer.
                int id = (Integer)messsage.getObj();

                if(!CommonUtil.isEmpty(feedList)) {
                    for(FeedModel auxFeedModel : feedList) {
                        if(auxFeedModel.getId() == id) {
                            // Breaking right after the remove stops the for-each loop before its
                            // iterator is used again, which would throw
                            // ConcurrentModificationException.
                            feedList.remove(auxFeedModel);
                            break;
                        }
                    }

                    adapter.notifyDataSetChanged();
                }
            }
            break;
            case MessageCodes.FEED_COUNT_DECREMENTED: {
                feedCountModel.setFeedCount(feedCountModel.getFeedCount() - 1);
                adapter.setFeedCount(feedCountModel);
                adapter.notifyDataSetChanged();
            }
            break;

            case MessageCodes.COMMENT_COUNT_CHANGED: {
                Integer count = (Integer) messsage.getObj();
                // The message object is a signed delta added to the stored comment count.
                feedCountModel.setCommentCount(feedCountModel.getCommentCount() + count);
                adapter.setFeedCount(feedCountModel);
                adapter.notifyDataSetChanged();
            }
            break;

            case MessageCodes.PRAISE_GIVEN_COUNT_CHANGED: {
                Integer count = (Integer) messsage.getObj();
                feedCountModel.setPraiseGiven(feedCountModel
                        .getPraiseGiven() + count);
                adapter.setFeedCount(feedCountModel);
                adapter.notifyDataSetChanged();
            }
            break;

            case MessageCodes.PRAISE_RECEIVED_COUNT_CHANGED: {
                Integer count = (Integer) messsage.getObj();
                feedCountModel.setPraiseReceived(feedCountModel
                        .getPraiseReceived() + count);
                adapter.setFeedCount(feedCountModel);
                adapter.notifyDataSetChanged();
            }
            break;

            case MessageCodes.AUDIO_DOWNLOAD_STARTED: {
                DataInfoModel auxModel = (DataInfoModel)messsage.getObj();
                LogUtil.debug("RECORD", "BEGIN VIEW:" + (auxModel.getFrom() != ViewType.MyPublsh));

                // Only downloads tagged with ViewType.MyPublsh are handled, so downloads started
                // by other screens do not spin views here.
                if(auxModel.getFrom() == ViewType.MyPublsh) {
                    LogUtil.debug("RECORD", "BEGIN VIEW:" + auxModel.getView());
                    if(auxModel.getView() != null) {
                        auxModel.getView().startSpin();
                    }
                }
            }
            break;

            case MessageCodes.AUDIO_DOWNLOAD_FINISHED: {
                DataInfoModel auxModel = (DataInfoModel)messsage.getObj();

                if(auxModel.getFrom() == ViewType.MyPublsh) {
                    if (auxModel.getView() != null) {
                        auxModel.getView().stopSpin();
                    }

                    // play the downloaded audio file if requested
                    if (auxModel.getPlayFlag()) {
                        // The file is looked up as DOWNLOAD_AUDIO_DIR plus the file name plus
                        // ".mp3"; if it is missing a notice toast is shown instead of playing.
                        String filePath = FilePaths.DOWNLOAD_AUDIO_DIR
                                + auxModel.getFileName() + ".mp3";
                        if (new File(filePath).exists()) {
                            PlayAudioManager.getInstance().play(filePath, auxModel.getFrom());
                        } else {
                            ToastUtil.showNoticeToast(this, "\u6587\u4ef6\u4e0d\u5b58\u5728");
                        }
                    }
                }
            }
            break;
            case MessageCodes.AUDIO_NO_NETWORK:
                NetAlertEnum.NO_NET.showToast();
                break;
            default:
                break;
        }
    }
}
