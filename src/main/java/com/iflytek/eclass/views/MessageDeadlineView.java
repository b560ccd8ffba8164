/*
 * Lists the current user's deadline feeds with pull-to-refresh and twenty-per-page load-more, and
 * opens a detail screen for a tapped feed. ListMessageDeadlineAsyncTask fetches a page through
 * MessageRepository.fetchFeedsPage, merges it into the shared deadlineList shown by FeedAdapter
 * and caches the list as JSON in SharedPreferences, with the list view's tag holding the next
 * page. A tap goes through getFeedAsyncTask, which fetches the full feed with fetchFeedDetail and
 * only then chooses TaskDetailView or FeedDetailView. onCreate wires the listeners and starts the
 * first load.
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
import com.iflytek.eclass.adapters.FeedAdapter;
import com.iflytek.eclass.common.ApiUrls;
import com.iflytek.eclass.common.MessageConfig;
import com.iflytek.eclass.common.Notice;
import com.iflytek.eclass.http.HttpRequester;
import com.iflytek.eclass.models.FeedModel;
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

public class MessageDeadlineView extends InsideActivity {

	
	/**
	 * 
	 * @category Variables
	 * 
	 */
	private EClassApplication app;
	private final String TAG = "MessageDeadlineView";
	
	List<FeedModel> deadlineList;
	FeedAdapter adapter;
	XListView mFeedListView;
	LinearLayout noContentLayout;
	
	View headerView;
	String spName;
	SharedPreferences preferences;

	/**
	 * 
	 * @category Functions
	 * 
	 */
	
	
	final void ListMessageDeadlineAsyncTask(final int type) {
		// Callers pass 0 for the first load, 1 for refresh and 2 for load-more; only load-more
		// reads the page from the tag, the others request page 1.
		int page = 1;		
		if (type == 2) {
			page = (Integer) mFeedListView.getTag();
		}
		final int inPage = page;
		
		Map<String,Object> params = new HashMap<String, Object>();
		
        params.put("userId", app.getCurrentUser().getUserId());
        params.put("page", inPage);
        params.put("limit", 20);
        
        // With no token only a toast is shown; the header, list visibility and any running
        // indicator are left as they are.
        if (app.getToken() == null) {
    		ToastUtil.showErrorToast(MessageDeadlineView.this, getResources().getString(R.string.info_token_fail));
    	} else {
    		MessageRepository.INSTANCE.fetchFeedsPage(this,params,new ResultCallback<List<FeedModel>>() {

				@Override
				public void onFailure(Notice errorNotice) {
					if(headerView.getVisibility() == View.VISIBLE){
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
	    			ToastUtil.showErrorToast(MessageDeadlineView.this, errorNotice.getText());

				}

				@Override
				public void onSuccess(Notice successNotice, List<FeedModel> data) {

					try{
	    				if(headerView.getVisibility() == View.VISIBLE){
	    					headerView.setVisibility(View.GONE);
	    				}
	    				Gson gson = new Gson();
						// The result is cast to ArrayList; any other List type throws, and the
						// catch below turns that into the RESPONSE_INCORRECT toast.
						ArrayList<FeedModel> feedList = (ArrayList<FeedModel>) data;
						
						// The whole page is handed to GroupUtil.peiHeJieKou before it is counted
						// or stored; an exception there skips the rest of this block.
						GroupUtil.peiHeJieKou(feedList);
						
						// The empty view only changes on page 1: it is shown if that page is empty
						// and hidden otherwise; later pages leave it as it is.
						if (feedList.size() == 0 && inPage == 1) {
							noContentLayout.setVisibility(View.VISIBLE);
						} else if (inPage == 1) {
							noContentLayout.setVisibility(View.GONE);
						}
						
						// Page 1 replaces the list; later pages append.
						if (inPage == 1) {
							deadlineList.clear();
		    			}
						
		    			deadlineList.addAll(feedList);
						// The whole accumulated list is stored under spName in the UserDeadline
						// preferences file.
						preferences.edit().putString(spName, gson.toJson(deadlineList)).commit();
						
						if (type == 1) {
		    				mFeedListView.stopRefresh();
		    			} else if (type == 2) {
		    				mFeedListView.stopLoadMore();
		    			}
						
						// Example: page 1 with 20 feeds gives size 20, not below 20, so the tag
						// becomes 2; page 2 with 8 feeds gives 28, below 40, so load-more is
						// disabled until a refresh.
						if (deadlineList.size() < inPage*20) {
							mFeedListView.setPullLoadEnable(false);
						} else {
							mFeedListView.setTag(inPage + 1);
						}
	    	        	
	    			} catch (Exception e) {
	    				e.printStackTrace();
	    				NetAlertEnum.RESPONSE_INCORRECT.showToast();
	    			}
	    			
	    			// Reached after success or a caught exception, so the list is revealed and
	    			// redrawn either way.
	    			if (mFeedListView.getVisibility() == View.GONE) {
	    				mFeedListView.setVisibility(View.VISIBLE);
	    			}
	    			adapter.notifyDataSetChanged();
				}
			});
    	}
	}
	
	/**
	 * Called only from a row tap; it loads the full feed by id so the next screen gets the
	 * server's copy rather than the list row.
	 */
	final void getFeedAsyncTask(final int feedId) {
		Map<String,Object> params = new HashMap<String, Object>();
        params.put("feedId", feedId);
        params.put("userId", app.getCurrentUser().getUserId());

        if (app.getToken() == null) {
    		ToastUtil.showErrorToast(MessageDeadlineView.this, getResources().getString(R.string.info_token_fail));
    	} else {
    		String url = ApiUrls.buildUrl(params) + "&access_token=" + app.getToken();
    		
    		MessageRepository.INSTANCE.fetchFeedDetail(this,params,new ResultCallback<FeedModel>() {

				@Override
				public void onFailure(Notice errorNotice) {
					// Failures are reported through MessageConfig.showError; nothing is opened.
					MessageConfig.showError(MessageDeadlineView.this, errorNotice);
				}

				@Override
				public void onSuccess(Notice successNotice, FeedModel data) {
	    			try{
						Intent it = new Intent();
						it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						Bundle bundle = new Bundle();
						// Routing: typeExt 1 with commit type 1 opens TaskDetailView with the
						// assignment id as taskId; any other feed opens FeedDetailView with the
						// whole serialized feed as feedInfo.
						if(data.getTypeExt() == 1){
							GroupUtil.peiHeJieKou1(data);
							if(data.getHomeworkAssign().getCommitType() == 1){
								it.setClass(MessageDeadlineView.this, TaskDetailView.class);
								bundle.putSerializable("taskId", data.getHomeworkAssign().getHomeworkAssignId());
							}else{
								it.setClass(MessageDeadlineView.this, FeedDetailView.class);
								bundle.putSerializable("feedInfo",data);
							}
						}else{
							it.setClass(MessageDeadlineView.this, FeedDetailView.class);
							bundle.putSerializable("feedInfo",data);
						}
						it.putExtras(bundle);
						startActivity(it);
					} catch (Exception e) {
    					// An error while building the intent is only printed; no screen opens and
    					// no toast is shown.
    					e.printStackTrace();
    				}
				}
			});
    	}
    }
	
	public void buttonClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * @category Override
	 */

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		this.setContentView(R.layout.group_message_deadline_view);		
		app = (EClassApplication) this.getApplicationContext();
		FlowerCollector.setUserID(this, app.getCurrentUser().getUserId());

		// Combining the user id with TAG keeps different users' cached lists apart within the
		// UserDeadline file.
		spName = app.getCurrentUser().getUserId().toString() + "_" + TAG;
		preferences = getSharedPreferences("UserDeadline", MODE_PRIVATE);
		deadlineList = new ArrayList<FeedModel>();
		
		headerView = findViewById(R.id.list_header_view);
		headerView.setVisibility(View.VISIBLE);
		
		adapter = new FeedAdapter(this, deadlineList);
		mFeedListView = (XListView) findViewById(R.id.message_list);
		mFeedListView.setVisibility(View.GONE);
		mFeedListView.setPullRefreshEnable(true);
		mFeedListView.setPullLoadEnable(true);
		mFeedListView.setAdapter(adapter);
		// Seeds the next page number; ListMessageDeadlineAsyncTask advances it only after a full
		// page.
		mFeedListView.setTag(1);
		noContentLayout = (LinearLayout) findViewById(R.id.no_content_layout);
		
		mFeedListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {			    
			    // Position 0 is skipped and rows are offset by one, so position 1 maps to
			    // deadlineList index 0.
			    if (position > 0) {
			    	FeedModel feed = deadlineList.get(position - 1);
			    	
			    	getFeedAsyncTask(feed.getId());
			    }
			}  
		});
		
		mFeedListView.setXListViewListener(new XListView.XListViewListener() {  
            @Override  
            public void onRefresh() {
            	// A refresh re-enables load-more, which a short page may have turned off.
            	mFeedListView.setPullLoadEnable(true);
            	ListMessageDeadlineAsyncTask(1);
            }
            
            @Override  
            public void onLoadMore() {
            	
            	// Load-more only fetches once something is loaded; otherwise the footer is simply
            	// stopped.
            	if(!NetworkUtil.isEmpty(deadlineList)){
            		ListMessageDeadlineAsyncTask(2);
            	}else{
            		mFeedListView.stopLoadMore();
            	}
            }  
        });

		// Type 0 requests page 1 and stops no indicator, since none is running yet.
		ListMessageDeadlineAsyncTask(0);
	}

	@Override
	protected void onDestroy() {
		// Pending requests on the shared HttpRequester are cancelled before the activity is torn
		// down.
		HttpRequester.getInstance().cancelAllRequests();
		super.onDestroy();
	}
}
