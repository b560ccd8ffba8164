/*
 * Handles the server reply to a comment deletion started by DeleteCommentListener2. On failure it
 * logs the body and shows a toast. On success it removes the comment locally, lowers the feed's
 * comment count and announces both changes over EventBus.
 */
package com.iflytek.eclass.adapters;

import com.iflytek.eclass.R;
import com.iflytek.eclass.event.Message2;
import com.iflytek.eclass.event.MessageCodes;
import com.iflytek.eclass.utilities.DialogUtil;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.utilities.ToastUtil;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

class DeleteCommentHandler extends TextHttpResponseHandler{
	final DeleteCommentListener2 parent;
	
	DeleteCommentHandler(DeleteCommentListener2 parent){
		this.parent = parent;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
		LogUtil.debug("删除失败", responseString);
		ToastUtil.showNoticeToast(parent.adapter.context, parent.adapter.context.getResources().getString(R.string.group_delete_fail));
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		try {
			// The listener's position counts the header row, so list row 3 removes
			// comments.get(2).
			parent.adapter.comments.remove(parent.position - 1);
			parent.adapter.feed.setCommentCount(parent.adapter.feed.getCommentCount() - 1);
			DialogUtil.cancelDialog(parent.adapter.menuDialog);
			de.greenrobot.event.EventBus.getDefault().post(new Message2(MessageCodes.FEED_DETAIL_COMMENT_DELETED));
			// The count event carries -1 as the change. Any exception in this block is caught and
			// ignored, so later steps after a failing one do not run.
			de.greenrobot.event.EventBus.getDefault().post(new Message2(MessageCodes.COMMENT_COUNT_CHANGED, -1));
		} catch (Exception e2) {}
	}
}
