/*
 * Shows a list of upload tasks and keeps an in-memory list of them in step with messages posted on
 * the default EventBus. The activity registers in onCreate and unregisters in onDestroy, and
 * onEventMainThread changes the list by message type, then refreshes the adapter.
 */
package com.iflytek.eclass.views;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.adapters.UploadTaskAdapter;
import com.iflytek.eclass.event.MessageCodes;
import com.iflytek.eclass.events.EventMessage;
import com.iflytek.eclass.models.UploadTaskModel;
import com.iflytek.eclass.utilities.LogUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UploadManagerView extends InsideActivity {
	private ListView mUploadListView;
	/**
	 * Starts empty on each onCreate; only queued messages received while the screen is registered
	 * add entries.
	 */
	private List<UploadTaskModel> mUploadInfoList;
	private UploadTaskAdapter mAdapter;
	public static final String TAG = "UploadManagerView";

	public void buttonClick(View view){
		switch (view.getId()) {
		case R.id.back:
			this.finish();
			break;

		default:
			break;
		}
	}

	public void initUI(){
		mUploadListView = (ListView) findViewById(R.id.upload_list);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.upload_manager_view);
		// Paired with the unregister in onDestroy; without it the bus would keep a reference to
		// the destroyed activity and keep delivering to it.
		EventBus.getDefault().register(this);
		mUploadInfoList = new ArrayList<UploadTaskModel>();
		initUI();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * EventBus calls methods named onEventMainThread on the UI thread, so the list and the adapter
	 * are changed only there.
	 */
	public void onEventMainThread(EventMessage message) throws InterruptedException {
		switch (message.getType()) {
		case MessageCodes.UPLOAD_TASK_QUEUED:
			UploadTaskModel u = (UploadTaskModel) message.getData();
			boolean addSuc = false;
			// Deduplicates by feed id: two queued messages for the same feed leave one entry.
			for(UploadTaskModel it : mUploadInfoList){
				if(it.getFeedId().equals(u.getFeedId())){
					addSuc = true;
					break;
				}
			}
			if(!addSuc){
				mUploadInfoList.add(u);
			}
			mAdapter.notifyDataSetChanged();
			// no break: continues with the removal of case 1793
		case MessageCodes.UPLOAD_TASK_COMPLETED:
			String feedId3 = message.getData().toString();
			// Removing through the iterator avoids the ConcurrentModificationException that
			// removing inside a for-each loop would throw, and it drops every entry with the
			// matching feed id, not only the first.
			Iterator<UploadTaskModel> failedIterator = mUploadInfoList.iterator();
			while(failedIterator.hasNext()){
				if(failedIterator.next().getFeedId().equals(feedId3)){
					failedIterator.remove();
				}
			}
			mAdapter.notifyDataSetChanged();
			break;
		case MessageCodes.UPLOAD_TASK_FAILED:
			String progressFeedId = message.getData().toString();
			for(UploadTaskModel it : mUploadInfoList){
				if(it.getFeedId().equals(progressFeedId)){
				}
			}
			mAdapter.notifyDataSetChanged();
			break;
		case MessageCodes.UPLOAD_TASK_STARTED:
			for(UploadTaskModel it : mUploadInfoList){
				// Integer.valueOf throws NumberFormatException if the payload's text is not a
				// whole number.
				if(it.getId() == Integer.valueOf(message.getData().toString())){
					break;
				}
			}
			mAdapter.notifyDataSetChanged();
			break;
		case MessageCodes.UPLOAD_TASK_DELETED:
			// Deletion matches on the payload's string form and removes every entry with that feed
			// id, as completion does.
			String feedId2 = message.getData().toString();
			LogUtil.debug(TAG, "delete upload task");
			Iterator<UploadTaskModel> removeIterator = mUploadInfoList.iterator();
			while(removeIterator.hasNext()){
				if(removeIterator.next().getFeedId().equals(feedId2)){
					removeIterator.remove();
				}
			}
			mAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
	
}
