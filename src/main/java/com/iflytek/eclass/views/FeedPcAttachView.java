/*
 * Lists the attachments passed in the "attaches" extra of the starting intent through an
 * AttachmentAdapter, with a back button that finishes the screen. onCreate sets the layout before
 * init looks up the list view, and hands the user id to FlowerCollector only when a signed-in user
 * with a non-empty id exists.
 */
package com.iflytek.eclass.views;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.adapters.AttachmentAdapter;
import com.iflytek.eclass.models.FeedAttachmentModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.sunflower.FlowerCollector;

import java.util.ArrayList;

public class FeedPcAttachView extends InsideActivity {
	
	private static String TAG = FeedPcAttachView.class.getSimpleName();

	private ListView attachlistview ;	
	private EClassApplication app ;
	private AttachmentAdapter attachShowAdapter ;
	private ArrayList<FeedAttachmentModel> attachmentModels ;
	
	private void init(){
		attachlistview = (ListView) findViewById(R.id.attach_list);
		
		attachmentModels = (ArrayList<FeedAttachmentModel>) getIntent().getSerializableExtra("attaches");
		// A missing or empty extra becomes a new empty list, so the adapter always gets a non-null
		// list and shows no rows.
		if(attachmentModels == null || attachmentModels.size() < 1){
			attachmentModels = new ArrayList<FeedAttachmentModel>();
		}

		attachShowAdapter = new AttachmentAdapter(this, attachmentModels);
		attachlistview.setAdapter(attachShowAdapter);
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
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_attach_view);
		app = (EClassApplication)getApplicationContext();
		if(app.getCurrentUser() != null && !TextUtils.isEmpty(app.getCurrentUser().getUserId())){
			FlowerCollector.setUserID(this,
					app.getCurrentUser().getUserId());
		}
		init();
	}
}
