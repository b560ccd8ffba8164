/*
 * Shows the signed-in user's message screen: a few category rows at the top (two for a teacher,
 * six otherwise, by the click handlers) and below them a paged list of feed notifications.
 * onCreate builds the list in init. showFromJundge then fills it from the last response cached in
 * SharedPreferences and, when online, refreshes it through trendRequest, while trendALLLoadMore
 * appends later pages. Both requests parse the same Result JSON through trendsJasonAls and keep
 * trendInfos and messageInfos in step. Long-pressing a message deletes it on the server via
 * messageDelete, and an EventBus event swaps in a feed that changed elsewhere.
 */
package com.iflytek.eclass.views;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.eclass.R;
import com.iflytek.eclass.adapters.MessageAdapter;
import com.iflytek.eclass.common.ApiUrls;
import com.iflytek.eclass.event.Message2;
import com.iflytek.eclass.event.MessageCodes;
import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.models.MessageModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.DialogUtil;
import com.iflytek.eclass.utilities.NetAlertEnum;
import com.iflytek.eclass.utilities.NotifyUtil;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.eclass.views.dialog.TwoButtonDialog;
import com.iflytek.sunflower.FlowerCollector;
import com.iflytek.utilities.NetworkUtil;
import com.iflytek.utilities.SlideView;
import com.iflytek.utilities.xListView.XListView;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;

public class FeedMessageView extends InsideActivity {
	//dev
	static String TAG = FeedMessageView.class.getSimpleName();
	
	TwoButtonDialog mChooseDialog;
	
	//vars
	Context context;
	public static boolean is_Left = false;
	EClassApplication app;
	/**
	 * Preferences file named after the user id; it stores the last raw first-page response under
	 * the key userId + TAG, which showFromJundge reads back.
	 */
	SharedPreferences preferences;
	
	//data
	ArrayList<FeedModel> trendInfos;
	/**
	 * Backs the adapter; a message sits at list position index + targetSize + 1, after the header
	 * rows counted in the click handlers.
	 */
	ArrayList<MessageModel> messageInfos;
	MessageAdapter trendsAdapter;
	int unreadComment;		//未读评论
	int unreadLike;			//未读赞扬
	int unreadRemind;		//未读提醒
	int unreadScore;		//未读成绩
	int unreadShow;			//未读点评(作业展示)
	int unreadTask;			//未读任务
	
	//ui
	private LinearLayout onload;
	private TextView titleTv;
	XListView messageList;
	private SlideView mLastSlideViewWithStatusOn;
	
	private int newTrendsNum = 0;
	
	/** 分页参数 **/
	int pageAll = 1;
	
	private void init(){
		// Needs app already set and a signed-in user, so onCreate assigns app before calling init.
		preferences = this.getSharedPreferences(app.getCurrentUser().getUserId(), Context.MODE_PRIVATE);
		
		trendInfos = new ArrayList<FeedModel>();
		messageInfos = new ArrayList<MessageModel>();
		trendsAdapter = new MessageAdapter(context,messageInfos);
		
		// The unread fields are still zero when onCreate calls init; real counts reach the adapter
		// only in trendRequest's success handler.
		trendsAdapter.commentCount = unreadComment;
		trendsAdapter.likeCount = unreadLike;
		trendsAdapter.deadlineCount = unreadRemind;
		trendsAdapter.homeworkCount = unreadTask;
		trendsAdapter.scoreCount = unreadScore;
		trendsAdapter.showCount = unreadScore;
		
		titleTv = (TextView) findViewById(R.id.title);
		
		onload = (LinearLayout) findViewById(R.id.list_header_view);
		
		messageList = (XListView) findViewById(R.id.message_list);
		// The list stays hidden until the first network answer, success or failure, or a missing
		// network makes it visible.
		messageList.setVisibility(View.INVISIBLE);
		messageList.setAdapter(trendsAdapter);
		messageList.setPullRefreshEnable(true);
		messageList.setPullLoadEnable(true);
		// While the loading header shows, pull-to-refresh is off, so a drag cannot start a second
		// refresh before the first request answers.
		showOnload(true);
		messageList.setXListViewListener(new XListView.XListViewListener() {
			@Override
			public void onRefresh() {	//刷新
				trendRequest();
			}
			@Override
			public void onLoadMore() {	//加载更多
				if (messageInfos.size() < 6) {	//消息不足6条时不再加载,只停止加载动画
					messageList.stopLoadMore();
				}else {
					trendALLLoadMore();
				}
			}
		});
		messageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				// Position 0 does nothing. targetSize is 2 for a teacher and 6 otherwise; for a
				// student, positions 1 to 6 open show, homework, score, deadline, comment and
				// like, and 7 opens messageInfos[0]. For a teacher the branches at targetSize-2
				// and below never match, so 1 opens comments, 2 likes and 3 messageInfos[0]. Each
				// branch zeroes its adapter count before starting the screen so the badge clears
				// at once.
				if (position > 0) {	
					//列表头部分类条目的数量:教师与学生不同
					int targetSize = 1;
					if (app.getCurrentUser().getRoleName().equals("teacher")) {
						targetSize += 1;
					} else {
						targetSize += 5;
					}
					if (position > 0 && position == targetSize-2) {
						trendsAdapter.deadlineCount = 0;
						trendsAdapter.notifyDataSetChanged();
						Intent intent = new Intent();
						intent.setClass(FeedMessageView.this, MessageDeadlineView.class);
						startActivity(intent);
					}else if (position == targetSize-3){
						trendsAdapter.scoreCount = 0;
						trendsAdapter.notifyDataSetChanged();
						Intent intent = new Intent();
						intent.setClass(FeedMessageView.this, MessageScoreView.class);
						startActivity(intent);
					}else if (position == targetSize-4){
						trendsAdapter.homeworkCount = 0;
						trendsAdapter.notifyDataSetChanged();
						Intent intent = new Intent();
						intent.setClass(FeedMessageView.this, MessageHomeworkView.class);
						startActivity(intent);
					}else if (position == targetSize-5){
						trendsAdapter.showCount = 0;
						trendsAdapter.notifyDataSetChanged();
						Intent intent = new Intent();
						intent.setClass(FeedMessageView.this, MessageShowView.class);
						startActivity(intent);
					}else if (position == targetSize-1){
						trendsAdapter.commentCount = 0;
						trendsAdapter.notifyDataSetChanged();
						Intent intent = new Intent();
						intent.setClass(FeedMessageView.this, MessageCommentView.class);
						startActivity(intent);
					}else if (position == targetSize){
						trendsAdapter.likeCount = 0;
						trendsAdapter.notifyDataSetChanged();
						Intent intent = new Intent();
						intent.setClass(FeedMessageView.this, MessageLikeView.class);
						startActivity(intent);
					}else {
						MessageModel message = messageInfos.get(position-(targetSize+1));
						// A feed owned by an admin or by one fixed user name counts as a system
						// message: its new-comment flag is cleared and the system screen opens
						// with no extras.
						if (message.getFeedModel().getOwner().getRoleName().equals("admin")
								|| message.getFeedModel().getOwner().getUserName().equals("讯飞小畅")) {	//系统消息
							message.getFeedModel().setHasNewComment(false);
							trendsAdapter.notifyDataSetChanged();
							Intent intent = new Intent();
							intent.setClass(context, MessageSystemView.class);
							context.startActivity(intent);
						}else { 
							Intent intent = new Intent();
							intent.setClass(context, FeedMessageDetailView.class);
							Bundle bundle = new Bundle();//传递数据
							// Any failure to store the feed is swallowed, so the detail screen may
							// start without "feedInfo".
							try {
								bundle.putSerializable("feedInfo", messageInfos.get(position-(targetSize+1)).getFeedModel());
							} catch (Exception e) {
							}
							intent.putExtras(bundle);
							context.startActivity(intent);
						}
					}
				}
			}
			
		});		
		messageList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener(){
			@Override
			public boolean onItemLongClick(AdapterView<?> adapterView, View view,
					final int position, long l) {
				// Same header count as the click handler. For a student, positions 0 to 6 return
				// false so the plain click still applies; from 7 on a delete dialog opens for
				// messageInfos[position-7].
				int len = 1;
				if (app.getCurrentUser().getRoleName().equals("teacher")) {
					len += 1;
				}else {
					len += 5;
				}
				final int headerCount = len;
				if(position <=len){
					return false;
				}else{
					showChooseDialog(context.getResources().getString(R.string.group_delete_message),	
							context.getResources().getString(R.string.cancel), 
							context.getResources().getString(R.string.delete),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// Cancel only closes the dialog.
									DialogUtil.cancelDialog(mChooseDialog);
								}
							}, 
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// The dialog stays open here; messageDelete closes it only
									// after the server confirms, and an index that is no longer
									// valid because the list shrank meanwhile is only logged.
									try {
										messageInfos.get(position-(headerCount+1)).getFeedModel();
										messageDelete(messageInfos.get(position-(headerCount+1)));
									} catch (IndexOutOfBoundsException e) {
										e.printStackTrace();
									}
								}
							});
					return true;
				}
			}
		});
	}
	
	/** 主线程事件回调 
	 * @throws InterruptedException */
	public void onEventMainThread(Message2 message) throws InterruptedException {

		switch(message.getWhat()){

			// The event's object is the changed FeedModel; the first message with the same id is
			// replaced by a new MessageModel wrapping it, and the selected position is restored
			// after notifyDataSetChanged.
			case MessageCodes.MESSAGE_FEED_UPDATED:
				FeedModel likedfeedInfo = new FeedModel();
				likedfeedInfo = (FeedModel)message.getObj();
			    for (int i = 0; i < messageInfos.size(); i++) {
					if (likedfeedInfo.getId() == messageInfos.get(i).getFeedModel().getId()) {
						MessageModel changedModel = new MessageModel();
						changedModel.setFeedModel(likedfeedInfo);
						messageInfos.remove(i);
						messageInfos.add(i, changedModel);
						break;
					}
				}
			    int s = messageList.getSelectedItemPosition();
				trendsAdapter.notifyDataSetChanged();    
				messageList.setSelection(s);

				break;	
				
		    default:
			break;
		}	   	    
	}
	
	/** 显示选择对话框 **/
	final void showChooseDialog(String tips,String left,String right, 
			 DialogInterface.OnClickListener listener1,
			 DialogInterface.OnClickListener listener2){
		// Any dialog still showing is closed first, so mChooseDialog always points at the newest
		// one, which the delete callbacks and onDestroy close.
		DialogUtil.cancelDialog(mChooseDialog);
		mChooseDialog = DialogUtil.createChooseDialog(this, tips,left,right, 
				listener1, listener2);
		mChooseDialog.show();
	}
	
	/** 拉去数据的json参数bean:动态列表项 **/
	class FeedList{
		/**
		 * Gson fills these by field name from the "notiInfo" object; only data is read, and every
		 * reader skips null entries in it.
		 */
		public int total;
		public List<FeedModel> data;
	}
	/** 拉去数据的json参数bean2:服务器返回的相关参数 **/
	class Result{
		/**
		 * Field names must match the response keys for Gson; readers map unreadPraise to likes,
		 * unreadTest to scores, unreadAppraise to shows, homeworkCount to tasks and remindCount to
		 * reminders.
		 */
		public int unreadComment;
		public int unreadPraise;
		public int unreadTest;
		public int homeworkCount;
		public int remindCount;
		public int unreadAppraise; //未读作业展示
		public FeedList notiInfo;
	}
	
	/** 数据的加载，包括动态列表项、及相关参数 **/
	private void showFromJundge() throws JSONException{ 
		
		// If the cache cannot be parsed into a Result with notiInfo, the catch below writes this
		// default back and leaves the loading header up, so only the network request fills the
		// list.
		String defaultConentString="**noContent**";
		String content=preferences.getString(app.getCurrentUser().getUserId()+TAG, defaultConentString);
		try {
			Result result=trendsJasonAls(content);
			
			// Cached counts go into the fields but not into the adapter; the badges change only
			// when trendRequest succeeds.
			unreadComment=result.unreadComment;
			unreadLike=result.unreadPraise;
			unreadShow=result.unreadAppraise; 
			unreadTask=result.homeworkCount;
			unreadRemind=result.remindCount;
			unreadScore=result.unreadTest;
					
			// A missing notiInfo or data throws here and lands in the catch, the same as malformed
			// JSON.
			for(FeedModel f:result.notiInfo.data){
				if(f != null){
					trendInfos.add(f);
				}
			}
			
			for (int i = 0; i < trendInfos.size(); i++) {
				MessageModel messageModel = new MessageModel();
				messageModel.setFeedModel(trendInfos.get(i));
				messageInfos.add(messageModel);
			}
			trendsAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			preferences.edit().putString(
					app.getCurrentUser().getUserId() + TAG, defaultConentString)
					.commit();
			onload.setVisibility(View.VISIBLE);
		}
		
		// The network request runs whether or not the cache loaded; without a network the cached
		// items stay and the list is shown at once.
		if(NetworkUtil.isNetworkAvailable()){
			trendRequest();
		}else{
			NetAlertEnum.NO_NET.showToast();
			showOnload(false);
			messageList.setVisibility(View.VISIBLE);
		}
	}
	
	/** 加载进度UI的显示 **/
	final void showOnload(boolean isShow){
		if(isShow){
			onload.setVisibility(View.VISIBLE);
			messageList.setPullRefreshEnable(false);
		}else{
			onload.setVisibility(View.GONE);
			messageList.setPullRefreshEnable(true);
		}
	}

	/**
	 * 加载更多：分页读取数据
	 */
	final void trendALLLoadMore(){
		// pageAll is raised before the request and put back on a missing token, an empty or
		// unparseable page, or a failure, so the next load-more asks for the same page; e.g. after
		// page 1 it becomes 2, and an empty answer returns it to 1.
		pageAll++;
		RequestParams params = new RequestParams();
		params.add("userId",app.getCurrentUser().getUserId());
		params.add("limit","10");
		params.add("page", pageAll+"");
		
		if (app.getToken() == null) {
			ToastUtil.showErrorToast(this, getResources().getString(R.string.info_token_fail));
			pageAll--;
			messageList.stopLoadMore();
			return;
		}
		// The token is joined with "&", so the base URL already carries a query string; refresh
		// and load-more call the same endpoint and differ only in page.
		String url = ApiUrls.UNREAD_COUNT_URL+"&access_token="+app.getToken();
		app.getClient().get(this,url, params, new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				//动态列表项
				ArrayList<FeedModel> feedList=new ArrayList<FeedModel>();
				// Parse errors are only logged and leave feedList empty, which the check below
				// treats like an empty page.
				try {
					Result result=trendsJasonAls(responseString);
					for(FeedModel f:result.notiInfo.data){
						if(f != null){
							feedList.add(f);
						}
					}					
				} catch (Exception e) {
					e.printStackTrace();
				}

				if(feedList.size()<1){
					pageAll--;
				}
				else{
					// Unlike a refresh, this ignores the unread counts in the response and only
					// appends the new feeds to both lists.
					trendInfos.addAll(feedList);
					//显示到列表
					for(int i=0;i<feedList.size();i++){
						MessageModel messageModel = new MessageModel();
						messageModel.setFeedModel(feedList.get(i));
						messageInfos.add(messageModel);
					}
					trendsAdapter.notifyDataSetChanged();
				}
				// stopLoadMore runs on every path so the footer animation always ends.
				messageList.stopLoadMore();

			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString,
					Throwable throwable) {
				pageAll--;
				messageList.stopLoadMore();
				NetAlertEnum.showHttpFailureToast(statusCode);
			}
		});
	}
	
	/**
	 * 刷新:重新读取数据（首页）
	 */
	final void trendRequest(){	
		// A refresh always restarts from page 1, even when the token check below fails.
		pageAll = 1;
		RequestParams params = new RequestParams();
		params.add("userId",app.getCurrentUser().getUserId());
		params.add("limit","10");
		params.add("page", pageAll+"");
		
		if (app.getToken() == null) {
			ToastUtil.showErrorToast(this, getResources().getString(R.string.info_token_fail));
			messageList.stopRefresh();
			if (messageList.getVisibility() == View.INVISIBLE)
				messageList.setVisibility(View.VISIBLE);
			showOnload(false);
			return;
		}
		String url = ApiUrls.UNREAD_COUNT_URL+"&access_token="+app.getToken();
		app.getClient().get(this,url, params, new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				showOnload(false);
				
				// The raw body is cached before parsing, so a body that fails to parse is still
				// stored; the next showFromJundge then fails on it and resets the cache.
				preferences.edit().putString(app.getCurrentUser().getUserId() + TAG, responseString).commit();
				
				// Both lists are cleared before parsing, so a parse failure leaves an empty
				// message list rather than the old one.
				trendInfos.clear();
				messageInfos.clear();
				
				try {
					final Result result=trendsJasonAls(responseString);
					
					unreadComment=result.unreadComment;
					unreadLike=result.unreadPraise;
					unreadRemind = result.remindCount;
					unreadShow=result.unreadAppraise;
					unreadTask=result.homeworkCount;
					unreadScore=result.unreadTest;
					
					/** 动态列表中各种消息条目 */
					trendsAdapter.commentCount = unreadComment;
					trendsAdapter.likeCount = unreadLike;
					trendsAdapter.deadlineCount = unreadRemind;
					trendsAdapter.scoreCount = unreadScore;
					trendsAdapter.showCount = unreadShow;
					trendsAdapter.homeworkCount = unreadTask;
					
					for(FeedModel f:result.notiInfo.data){
						if(f != null){
							trendInfos.add(f);							   
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				//显示到列表
				for (int i = 0; i < trendInfos.size(); i++) {
					MessageModel messageModel = new MessageModel();
					messageModel.setFeedModel(trendInfos.get(i));
					messageInfos.add(messageModel);
				}
				// The first answer reveals the list that init hid.
				if(messageList.getVisibility()==View.INVISIBLE)
					messageList.setVisibility(View.VISIBLE);
				trendsAdapter.notifyDataSetChanged();
				messageList.stopRefresh();	//停止刷新动画
			}
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString,
					Throwable throwable) {
				// On failure the current items stay; only the animation, visibility and loading
				// header are reset.
				messageList.stopRefresh();
				NetAlertEnum.showHttpFailureToast(statusCode);
				if (messageList.getVisibility() == View.INVISIBLE)
					messageList.setVisibility(View.VISIBLE);
				showOnload(false);
			}
		});
	}
	
	/**
	 * Gson reports bad input with its own unchecked exceptions rather than JSONException and
	 * returns null for empty input, which makes callers' field reads throw; callers therefore
	 * catch Exception.
	 */
	final Result trendsJasonAls(String json) throws JSONException{
		Result result=new Gson().fromJson(json, new TypeToken<Result>(){}.getType());
		return result;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Opening this screen clears all app notifications and tells EventBus subscribers there is
		// no new message.
		if (NotifyUtil.notificationManager != null) {
			NotifyUtil.notificationManager.cancelAll();
		}
		EventBus.getDefault().post(new Message2(MessageCodes.NEW_MESSAGE_STATE_CHANGED,"no_new_message"));
		setContentView(R.layout.group_message_view);
		app = (EClassApplication) getApplicationContext();
		FlowerCollector.setUserID(this, app.getCurrentUser().getUserId());
		context = this;
        // Registered here and unregistered in onDestroy, so feed updates arrive only while this
        // activity exists.
        EventBus.getDefault().register(this);

		// init must run before showFromJundge, which uses the preferences, lists and views it sets
		// up.
		init();
		try {	/** 数据填充 */
			showFromJundge();   
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// For a reused activity both lists are emptied and reloaded from cache and network as in
		// onCreate.
		trendInfos.clear();
		messageInfos.clear();
		try {	/** 数据填充 */
			showFromJundge();   
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void buttonClick(View view){
		switch(view.getId()){
		
		case R.id.back:
			finish();
			break;
		default:
			break;
		}
	}
	
    public void messageDelete(final MessageModel messageModel){
    	RequestParams params = new RequestParams();
		params.add("userId",app.getCurrentUser().getUserId());
		params.add("feedId",""+messageModel.getFeedModel().getId());
		// With no token nothing is sent and the dialog stays open.
		if (app.getToken() == null) {
			ToastUtil.showErrorToast(this, getResources().getString(R.string.info_token_fail));
			return;
		}
		String url = ApiUrls.NOTI_DELETE_URL+"&access_token="+app.getToken();
		app.getClient().get(this,url, params, new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {	
				// Only messageInfos loses the item, and it removes that model object rather than a
				// position; trendInfos keeps the feed until the next refresh rebuilds both.
				messageInfos.remove(messageModel);
				trendsAdapter.notifyDataSetChanged();
				DialogUtil.cancelDialog(mChooseDialog);
			}
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString,
					Throwable throwable) {
				// The dialog stays open after a failure, so the user can retry or cancel.
				ToastUtil.showNoticeToast(context, context.getResources().getString(R.string.group_delete_fail));
			}
		});
    }	

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		// Closing the dialog before destruction keeps it from outliving the activity's window.
		DialogUtil.cancelDialog(mChooseDialog);
		super.onDestroy();
	}
}
