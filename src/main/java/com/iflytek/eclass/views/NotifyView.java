package com.iflytek.eclass.views;

import android.content.Intent;
import android.os.Bundle;

import com.iflytek.eclass.mvc.EClassApplication;

/**
 * Target of the push notification (NotifyUtil). It shows nothing: it leaves the pending action
 * that HomepageView reads through app.getIntentAction(), then opens HomepageView, or LoginView
 * when no one is logged in, and closes.
 */
public class NotifyView extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EClassApplication app = (EClassApplication) getApplicationContext();
		// "type" is the push type (9 = class feed); "feedId" comes only with a task remark.
		int type = getIntent().getIntExtra("type", 0);
		int feedId = getIntent().getIntExtra("feedId", -1);
		Intent intent = new Intent();
		if (type == 9) {
			app.setIntentAction("FeedView");
		} else if (feedId != -1) {
			app.setIntentId(feedId);
			app.setIntentAction("FeedDetailView");
		} else {
			app.setIntentAction("FeedMessageView");
		}
		if (!app.isLogin()) {
			intent.setClass(this, LoginView.class);
		} else if ("FeedDetailView".equals(app.getIntentAction())) {
			// A running HomepageView only handles the other two actions in onNewIntent, so the
			// feed opens here.
			app.setIntentAction("");
			intent.setClass(this, FeedDetailView.class);
			intent.putExtra("feedId", feedId);
		} else {
			intent.setClass(this, HomepageView.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		}
		startActivity(intent);
		finish();
	}
}
