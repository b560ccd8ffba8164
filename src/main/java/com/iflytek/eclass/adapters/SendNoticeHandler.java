/*
 * Handles the reply to a notice send request. On failure it clears the feed's sending flag,
 * redraws the list and shows a failure toast. On success it does nothing, so the sending flag
 * stays set.
 */
package com.iflytek.eclass.adapters;

import com.iflytek.eclass.R;
import com.iflytek.eclass.utilities.ToastUtil;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

class SendNoticeHandler extends TextHttpResponseHandler {
	final SendNoticeClickListener parent;
	
	SendNoticeHandler(SendNoticeClickListener parent){
		this.parent = parent;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
		parent.adapter.feed.setSendingNoticeMessage(false);
		parent.adapter.notifyDataSetChanged();
		ToastUtil.showNoticeToast(parent.adapter.context, parent.adapter.context.getResources().getString(R.string.group_fragment_send_message_fail));
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {}
}
