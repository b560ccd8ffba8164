/*
 * Shows the current user's collected feeds in a pull-to-refresh list, first from a per-user
 * SharedPreferences JSON cache and then from the server. ListCollectedFeedAsyncTask fetches pages
 * of 20: page 1 replaces the list, later pages append to it, and the next page number is kept in
 * the list view's tag. Each parsed response rewrites the cache with the whole list and notifies
 * the adapter, which shares feedList. Tapping a row fetches that feed in full through
 * getFeedAsyncTask and opens FeedDetailView. EventBus messages, received between onCreate and
 * onDestroy, remove deleted feeds and drive audio download spinners and playback.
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
import com.iflytek.eclass.adapters.FeedCollectedAdapter;
import com.iflytek.eclass.common.ApiUrls;
import com.iflytek.eclass.common.ViewType;
import com.iflytek.eclass.event.Message2;
import com.iflytek.eclass.event.MessageCodes;
import com.iflytek.eclass.fragments.GroupFragment;
import com.iflytek.eclass.media.record.PlayAudioManager;
import com.iflytek.eclass.models.DataInfoModel;
import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.GroupUtil;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.utilities.NetAlertEnum;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.sunflower.FlowerCollector;
import com.iflytek.utilities.NetworkUtil;
import com.iflytek.utilities.xListView.XListView;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FeedCollectedView extends InsideActivity {
	
	private final String TAG = FeedCollectedView.class.getSimpleName();
	
	private EClassApplication app;
	
	/**
	 * The list the adapter was built on; it is changed in place afterwards so the adapter keeps
	 * seeing the same object. onCreate may replace it with the cached list, but only before the
	 * adapter is created.
	 */
	ArrayList<FeedModel> feedList;
	
	XListView mFeedListView;
	
	FeedCollectedAdapter adapter; 
	
	SharedPreferences preferences;
	String spName;
	
	/**
	 * Raw cached JSON, or the default "*noContent*" when nothing has been stored for this user.
	 */
	private String cacheString;
	
	View headerView;
	
	/**
	 * Set by onLoadMore before it requests a later page and cleared on every exit path of
	 * ListCollectedFeedAsyncTask, so a second load-more is ignored while one is pending.
	 */
	boolean isLoadingMore = false;
	
	LinearLayout noContentLayout;

	/**
	 * the list of feeds from server was filled into list asynchronously
	 * @param actionType 0:first time p_pageNo = 1 1:pull down to refresh
	 * 					 2:pull up to load more
	 */
	final void ListCollectedFeedAsyncTask(final int actionType) {
		// net failure
		if (!NetworkUtil.isNetworkAvailable()) {
			// actionType is not checked here, so both indicators are stopped. isLoadingMore is
			// reset so that a later load-more can run.
			mFeedListView.stopRefresh();
			mFeedListView.stopLoadMore();
			headerView.setVisibility(View.GONE);
			NetAlertEnum.NO_NET.showToast();
			isLoadingMore = false;
			return;
		}
		
		// Page 1 is used for the first load and for refresh. Load-more reads the page from the
		// tag, which onCreate sets to 1 and each full page moves forward.
		int p_pageNo = 1;
		
		if (actionType == 2) {
			p_pageNo = (Integer)mFeedListView.getTag();
		} 
		
		// Final copy so the response callbacks can read the page number.
		final int pageNo = p_pageNo;
		
		RequestParams params = new RequestParams();
		params.put("userId", app.getCurrentUser().getUserId());
		params.put("page", p_pageNo);
		params.put("limit", 20);

		// Without a token no request is sent; the toast is the only feedback and any refresh
		// indicator keeps running.
		if (app.getToken() == null) {
			isLoadingMore = false;
			ToastUtil.showErrorToast(FeedCollectedView.this, 
						this.getResources().getString(R.string.info_token_fail));
			
			return;
		} 
		
		String url = ApiUrls.FEED_COLLECTED_LIST_URL + "&access_token=" + app.getToken();
		app.getClient().get(this, url, params, new TextHttpResponseHandler() {
			public void onSuccess(int statusCode, Header[] headers, String response) {
				try {
					if (headerView.getVisibility() == View.VISIBLE) {
						headerView.setVisibility(View.GONE);
					}
					
					Gson gson = new Gson();
					final List<FeedModel> newFeedList = 
							gson.fromJson(response,
									new TypeToken<List<FeedModel>>(){}.getType());

					// The empty-state layout appears only when the first page is empty; an empty
					// later page leaves the existing rows showing.
					if (newFeedList.size() == 0 && pageNo == 1) {
						noContentLayout.setVisibility(View.VISIBLE);
					} else {
						noContentLayout.setVisibility(View.GONE);
					}

					// The list is cleared rather than reassigned because the adapter holds this
					// same list object.
					if (pageNo == 1) {
						feedList.clear();
					}

					feedList.addAll(newFeedList);

					GroupUtil.peiHeJieKou(feedList);
					
					// The cache stores the entire accumulated list, so the next onCreate shows
					// every page loaded so far; commit writes synchronously.
					preferences.edit().putString(spName, gson.toJson(feedList)).commit();
					
					if (actionType == 1) {
						mFeedListView.stopRefresh();
					} else if (actionType == 2) {
						mFeedListView.stopLoadMore();
					}

					// The whole list is counted, not the last page. Example: on pageNo 2, 35 items
					// is fewer than 40, so load-more is disabled; 40 items sets the tag to 3.
					if (feedList.size() < 20*pageNo) {
						mFeedListView.setPullLoadEnable(false);
					} else {
						mFeedListView.setTag(pageNo + 1);
					}
				} catch (Exception e) {
					e.printStackTrace();
					NetAlertEnum.RESPONSE_INCORRECT.showToast();
					if (actionType == 1) {
						mFeedListView.stopRefresh();
					} else if (actionType == 2) {
						mFeedListView.stopLoadMore();
					}
				}
				
				//把等待上传的动态取出合并
				for (int i = 0;i < GroupFragment.pendingUploadFeeds.size(); i ++) {
					for (int j = 0;j < feedList.size(); j ++) {
						if (GroupFragment.pendingUploadFeeds.get(i).getId() == feedList.get(j).getId()) {
							feedList.get(j).setAttachments(GroupFragment.pendingUploadFeeds.get(i).getAttachments());
						}
					}
				}
				
				// The list starts hidden in onCreate and is revealed by the first response,
				// whether or not a cache existed.
				if (mFeedListView.getVisibility() == View.GONE) {
					mFeedListView.setVisibility(View.VISIBLE);
				} 
				
				adapter.notifyDataSetChanged();
				isLoadingMore = false;
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseBody, Throwable error) {
				// Failure does the same UI cleanup as success but leaves feedList untouched, so
				// cached or earlier rows stay visible.
				if (headerView.getVisibility() == View.VISIBLE) {
					headerView.setVisibility(View.GONE);
				}
				
				if (actionType == 1) {
					mFeedListView.stopRefresh();
				} else if (actionType == 2) {
					mFeedListView.stopLoadMore();
				}

				if (mFeedListView.getVisibility() == View.GONE) {
					mFeedListView.setVisibility(View.VISIBLE);
				}
				
				NetAlertEnum.showHttpFailureToast(statusCode);
				isLoadingMore = false;
			}
		});
	}
	
	private class XListViewListener implements XListView.XListViewListener {

		@Override
		public void onRefresh() {
			// Refresh turns load-more back on, since an earlier short page may have turned it off.
			mFeedListView.setPullLoadEnable(true);
			ListCollectedFeedAsyncTask(1);
		}

		@Override
		public void onLoadMore() {
			// With nothing loaded there is no page to extend, so the indicator is just stopped.
			if (!NetworkUtil.isEmpty(feedList)) {
				if (!isLoadingMore) {
					isLoadingMore = true;
					ListCollectedFeedAsyncTask(2);
				}
			} else {
				mFeedListView.stopLoadMore();
			}
		}
	}
	
	/**
	 * 个人空间中获取单个评论异步处理
	 * @param feedId 
	 */
	final void getFeedAsyncTask(int feedId) {
		
		// Unlike the list fetch, this request does no network check first.
		RequestParams params = new RequestParams();
		params.put("feedId", feedId);
		params.put("userId", app.getCurrentUser().getUserId());

		if (app.getToken() == null) {
			ToastUtil.showErrorToast(FeedCollectedView.this, 
						this.getResources().getString(R.string.info_token_fail));
			return;
		} 
		
		String url = ApiUrls.FEED_GET_URL + "&access_token=" + app.getToken();
		app.getClient().get(this, url, params, new TextHttpResponseHandler() {
			public void onSuccess(int statusCode, Header[] headers, String response) {
				try {
					FeedModel feed = new Gson().fromJson(response, FeedModel.class);
					
					// Only feeds with typeExt 1 or 2 pass through GroupUtil.peiHeJieKou2 before
					// they are shown.
					if (feed.getTypeExt() == 2||feed.getTypeExt()==1){
						GroupUtil.peiHeJieKou2(feed);
					}
					
					Intent detailViewIntent = new Intent();
					detailViewIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					detailViewIntent.setClass(FeedCollectedView.this,
								FeedDetailView.class);
					
					Bundle mBundle = new Bundle();
					mBundle.putSerializable("feedInfo", feed);
					detailViewIntent.putExtras(mBundle);
					startActivity(detailViewIntent);
				} catch (Exception e) {
					// A bad response is only logged; no detail screen opens.
					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseBody, Throwable error) {
				
				// The failure body goes to GroupUtil.deleteExpProcess together with this activity.
				GroupUtil.deleteExpProcess(responseBody,FeedCollectedView.this);
			}
		});
	}
	
	public void buttonClick(View view) {
		// Only R.id.back is handled; any other id does nothing.
		switch (view.getId()) {
			case R.id.back: finish();break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feed_collected_view);
		
		// Registration enables onEventMainThread; onDestroy unregisters it.
		EventBus.getDefault().register(this);
		
		app = (EClassApplication)getApplicationContext();
		FlowerCollector.setUserID(this, app.getCurrentUser().getUserId());
		
		// The cache key includes the user id, so each user on the device has their own cached
		// list.
		spName = app.getCurrentUser().getUserId().toString()
					+ "_FeedCollectedView";
		preferences = this.getSharedPreferences("UserCollected", MODE_PRIVATE); 
		
		feedList = new ArrayList<FeedModel>();
		
		Gson gson = new Gson();
		cacheString = preferences.getString(spName, "*noContent*");
		// The cache is parsed before the adapter exists, so the adapter is built on the cached
		// list.
		if (!cacheString.equals("*noContent*")) { //  parse local cache first
			feedList = gson.fromJson(cacheString,
							new TypeToken<List<FeedModel>>(){}.getType());
			GroupUtil.peiHeJieKou(feedList);
		}
		
		headerView = findViewById(R.id.list_header_view);
		
		adapter = new FeedCollectedAdapter(this,feedList,app);
		mFeedListView = (XListView)findViewById(R.id.feed_collected_list);
		mFeedListView.setVisibility(View.GONE);
		mFeedListView.setPullRefreshEnable(true);
		mFeedListView.setPullLoadEnable(true);
		mFeedListView.setAdapter(adapter);
		mFeedListView.setTag(1);
		
		if (cacheString.equals("*noContent*")) { //no local cache, show loading view
			headerView.setVisibility(View.VISIBLE);
		}
		
		noContentLayout = (LinearLayout)findViewById(R.id.no_content_layout);
		
		mFeedListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 is the list header, so data rows are offset by one.
				if (position > 0) {
					FeedModel feed =  feedList.get(position - 1);
					getFeedAsyncTask(feed.getId());
				}
			}
		});
		
		mFeedListView.setXListViewListener(new XListViewListener());
		
		// actionType 0 makes the callbacks call neither stopRefresh nor stopLoadMore.
		ListCollectedFeedAsyncTask(0);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// Playback is stopped on exit so audio does not continue after the screen closes.
		PlayAudioManager.getInstance().stop();
	}
	public void onEventMainThread(Message2 message) throws InterruptedException {
		switch (message.getWhat()) {
		case MessageCodes.FEED_DELETED:
			// The message object is the deleted feed's Integer id; the loop breaks right after
			// removing, so iteration never continues over the changed list.
			int feedId = (Integer) message.getObj();
			
			if (!NetworkUtil.isEmpty(feedList)) {
				for (FeedModel feed : feedList) {
					if (feed.getId() == feedId) {
						feedList.remove(feed);
						break;
					}
				}
			}else{
				// With an empty list the adapter is not refreshed at all.
				return;
			}
			
			adapter.notifyDataSetChanged();
			
			break;
		case MessageCodes.AUDIO_PLAYBACK_STOPPED:
			// -1 clears both the progress and the playing row.
			adapter.updateProgress(-1);
			adapter.setPlayingPosition(-1);
			adapter.notifyDataSetChanged();
			break;
		case MessageCodes.AUDIO_DOWNLOAD_STARTED:
			DataInfoModel datainfo2 = (DataInfoModel)message.getObj();
			// Only events from ViewType.MyCollect are handled; events from other screens are
			// ignored.
			if (datainfo2.getFrom() == ViewType.MyCollect) {
				LogUtil.debug("RECORD", "BEGIN VIEW:" + datainfo2.getView());
				if (datainfo2.getView() != null) {
					datainfo2.getView().startSpin();
				}
			}
			break;
		case MessageCodes.AUDIO_DOWNLOAD_FINISHED:
			 DataInfoModel temp = (DataInfoModel)message.getObj();
			 if (temp.getFrom() == ViewType.MyCollect) {
				 LogUtil.debug("RECORD", "END VIEW:" + temp.getView());
				 if (temp.getView() != null) {
					 temp.getView().stopSpin();
				 }
				 if (temp.getPlayFlag()) {
					// The path is DOWNLOAD_AUDIO_DIR + fileName + ".mp3"; if no such file exists
					// the handler shows a notice and returns without playing.
					if (!new File(FilePaths.DOWNLOAD_AUDIO_DIR + temp.getFileName() + ".mp3").exists()) {
						ToastUtil.showNoticeToast(FeedCollectedView.this, "文件不存在");
						return;
					}
					LogUtil.debug("RECORD", "play");
					PlayAudioManager.getInstance().play(FilePaths.DOWNLOAD_AUDIO_DIR + temp.getFileName() + ".mp3", temp.getFrom());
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
