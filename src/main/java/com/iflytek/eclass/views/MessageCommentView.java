/*
 * Shows the current user's message comments in a pull-to-refresh, load-more list, twenty per page.
 * onCreate builds the list and starts the first fetch. ListMessageCommentAsyncTask serves the
 * first load, refresh and load-more by calling MessageRepository.fetchComments, and its callbacks
 * fill the shared commentList that the adapter displays. The list view's tag holds the next page
 * number, and each successful fetch writes the whole list as JSON into SharedPreferences. Tapping
 * a row opens FeedDetailView for that comment's feed.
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
import com.iflytek.eclass.adapters.MessageCommentAdapter;
import com.iflytek.eclass.common.Notice;
import com.iflytek.eclass.http.HttpRequester;
import com.iflytek.eclass.models.MessageCommentModel;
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

public class MessageCommentView extends InsideActivity {

	
	/**
	 * 
	 * @category Variables
	 * 
	 */
	private EClassApplication app;
	private final String TAG = "MessageCommentView";
	
	List<MessageCommentModel> commentList;
	MessageCommentAdapter adapter;
	XListView mFeedListView;
	LinearLayout noContentLayout;
	
	private String cacheString;
	View headerView;
	String spName;
	SharedPreferences preferences;

	/**
	 * 
	 * @category Functions
	 * 
	 */
	
	final void ListMessageCommentAsyncTask(final int type) {
		// Callers pass 0 for the first load, 1 for a pull refresh and 2 for load-more; only 2
		// reads the page from the list tag, the others request page 1.
		int page = 1;		
		if (type == 2) {
			page = (Integer) mFeedListView.getTag();
		}
		// Copied into a final local so the callback compares against the page actually requested,
		// not whatever the tag holds when the response arrives.
		final int inPage = page;
		
		Map<String,Object> params = new HashMap<String, Object>();
		
        params.put("userId", app.getCurrentUser().getUserId());
        params.put("page", inPage);
        params.put("limit", 20);
        
        // Without a token no request is sent; the loading header is swapped for the list and any
        // running refresh or load-more indicator is stopped so the list is not left spinning.
        if (app.getToken() == null) {
    		ToastUtil.showErrorToast(MessageCommentView.this, getResources().getString(R.string.info_token_fail));
    		headerView.setVisibility(View.GONE);
    		mFeedListView.setVisibility(View.VISIBLE);
    		if (type == 1) {
    			mFeedListView.stopRefresh();
    		} else if (type == 2) {
    			mFeedListView.stopLoadMore();
    		}
    	} else {
    		MessageRepository.INSTANCE.fetchComments(this,params,new ResultCallback<List<MessageCommentModel>>() {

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
	    			
	    			ToastUtil.showErrorToast(MessageCommentView.this, errorNotice.getText());
				}

				@Override
				public void onSuccess(Notice successNotice, List<MessageCommentModel> data) {
					try{
	    				if(headerView.getVisibility() == View.VISIBLE){
	    					headerView.setVisibility(View.GONE);
	    				}
	    				Gson gson = new Gson();
						
	    				// Each item's feed goes to GroupUtil.peiHeJieKou1 or peiHeJieKou2 by its
	    				// typeExt; an exception on one item is swallowed so the remaining items
	    				// are still processed.
	    				for(int i=0;i<data.size();i++){
	    					try{
	    						if(data.get(i).getFeedInfo().getTypeExt() == 1){
	    							GroupUtil.peiHeJieKou1(data.get(i).getFeedInfo());
	    						}else if(data.get(i).getFeedInfo().getTypeExt() == 2){
	    							GroupUtil.peiHeJieKou2(data.get(i).getFeedInfo());
	    						}
	    					}catch(Exception e){
	    						
	    					}
	    				}
						// The empty view appears only when the first page comes back empty; an
						// empty later page hides it because earlier rows are still listed.
						if (data.size() == 0 && inPage == 1) {
							noContentLayout.setVisibility(View.VISIBLE);
						} else {
							noContentLayout.setVisibility(View.GONE);
						}
						// Page 1 (first load or refresh) replaces the list; later pages append to
						// it.
						if (inPage == 1) {
							commentList.clear();
		    			}
						
		    			commentList.addAll(data);
						// The whole accumulated list, not just this page, is stored under the
						// user-specific key spName.
						preferences.edit().putString(spName, gson.toJson(commentList)).commit();
						
						if (type == 1) {
		    				mFeedListView.stopRefresh();
		    			} else if (type == 2) {
		    				mFeedListView.stopLoadMore();
		    			}
						
						// Paging is inferred from the list size: after page 1 with 20 rows, 20 is
						// not below 1*20, so the tag becomes 2; if page 2 then brings 15, 35 is
						// below 40 and load-more is switched off until the next refresh.
						if (commentList.size() < inPage*20) {
							mFeedListView.setPullLoadEnable(false);
						} else {
							mFeedListView.setTag(inPage + 1);
						}
	    	        	
	    			} catch (Exception e) {
	    				e.printStackTrace();
	    				NetAlertEnum.RESPONSE_INCORRECT.showToast();
	    			}
	    			
	    			// Reached after success or a caught exception, so the list is always revealed
	    			// and the adapter redraws whatever commentList holds.
	    			if (mFeedListView.getVisibility() == View.GONE) {
	    				mFeedListView.setVisibility(View.VISIBLE);
	    			}
	    			adapter.notifyDataSetChanged();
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
		this.setContentView(R.layout.group_message_comment_view);		
		app = (EClassApplication) this.getApplicationContext();
		FlowerCollector.setUserID(this, app.getCurrentUser().getUserId());
		
		// Combining the user id with TAG keeps cached lists of different users in the same
		// UserComment file from overwriting each other.
		spName = app.getCurrentUser().getUserId().toString() + "_" + TAG;
		preferences = getSharedPreferences("UserComment", MODE_PRIVATE);
		commentList = new ArrayList<MessageCommentModel>();
		
		headerView = findViewById(R.id.list_header_view);
		// The header shows while the first fetch runs; the list stays gone until one of the
		// callbacks reveals it.
		headerView.setVisibility(View.VISIBLE);
		
		adapter = new MessageCommentAdapter(this, commentList);
		mFeedListView = (XListView) findViewById(R.id.message_list);
		mFeedListView.setVisibility(View.GONE);
		mFeedListView.setPullRefreshEnable(true);
		mFeedListView.setPullLoadEnable(true);
		mFeedListView.setAdapter(adapter);
		// Seeds the next page number; ListMessageCommentAsyncTask advances it only after a full
		// page.
		mFeedListView.setTag(1);
		noContentLayout = (LinearLayout) findViewById(R.id.no_content_layout);
		
		mFeedListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {			    
			    // Position 0 is skipped and rows are offset by one against commentList, so
			    // position 1 opens commentList index 0.
			    if (position > 0) {
			    	MessageCommentModel comment = commentList.get(position - 1);
			    	
			    	Intent it = new Intent();
					it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					it.setClass(MessageCommentView.this, FeedDetailView.class);
					it.putExtra("feedId", comment.getFeedInfo().getId());
					startActivity(it);
			    }
			}  
		});
		mFeedListView.setXListViewListener(new XListView.XListViewListener() {  
            @Override  
            public void onRefresh() {
            	// A refresh re-enables load-more, which a short page may have turned off.
            	mFeedListView.setPullLoadEnable(true);
            	ListMessageCommentAsyncTask(1);
            }
            
            @Override  
            public void onLoadMore() {
            	
            	// Load-more only fetches once something is loaded; otherwise the footer is simply
            	// stopped.
            	if(!NetworkUtil.isEmpty(commentList)){
            		ListMessageCommentAsyncTask(2);
            	}else{
            		mFeedListView.stopLoadMore();
            	}
            	
            }  
        });
		// Type 0 loads page 1 without stopping any refresh or load-more indicator, since neither
		// is running yet.
		ListMessageCommentAsyncTask(0);
	}

	@Override
	protected void onDestroy() {
		// Pending requests on the shared HttpRequester are cancelled before the activity is torn
		// down.
		HttpRequester.getInstance().cancelAllRequests();
		super.onDestroy();
	}
}
