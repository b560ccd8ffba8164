/*
 * Sends a GET request to the notice SMS endpoint for the current feed. It then marks the feed as
 * sending and redraws the list so rows can show it. SendNoticeHandler clears that flag only if the
 * request fails.
 */
package com.iflytek.eclass.adapters;

import android.view.View;

import com.iflytek.eclass.R;
import com.iflytek.eclass.common.ApiUrls;
import com.iflytek.eclass.utilities.GroupUtil;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.utilities.ToastUtil;
import com.loopj.android.http.RequestParams;

class SendNoticeClickListener implements View.OnClickListener {
	final FeedDetailAdapter adapter;
	
	SendNoticeClickListener(FeedDetailAdapter adapter){
		this.adapter = adapter;
	}



	@Override
	public void onClick(View v) {
		// Without a token, only an error toast is shown.
		if (adapter.app.getToken() == null) {
			ToastUtil.showErrorToast(adapter.context, adapter.context.getResources().getString(R.string.info_token_fail));
		} else {
			RequestParams params = new RequestParams();
			String url = ApiUrls.NOTICE_SMS_SEND_URL + "&" + "access_token=" + adapter.app.getToken();
			params.add("feedId", "" + adapter.feed.getId());
			// The signature is GroupUtil's MD5 value of a fixed prefix, "&" and the feed id.
			params.add("signature", GroupUtil.getMd5Value("YOUR_SIGNATURE_SECRET" + "&" + adapter.feed.getId()));
			LogUtil.debug("NoticeSendMessage", ApiUrls.NOTICE_SMS_SEND_URL + "&" + params);
			// A 30 * 1000 = 30000 millisecond timeout is set on the client returned by getClient()
			// before the GET is queued.
			adapter.app.getClient().setTimeOut(30 * 1000).get(adapter.context, url, params, new SendNoticeHandler(this));
			// Set right after queuing, before any reply arrives.
			adapter.feed.setSendingNoticeMessage(true);
			adapter.notifyDataSetChanged();
		}
	}
}
