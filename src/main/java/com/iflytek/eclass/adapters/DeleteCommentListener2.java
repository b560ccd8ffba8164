/*
 * Sends a delete request for one comment when the dialog button is pressed, with the comment id
 * and its sender's user id as form params. The POST goes out only when the application holds an
 * access token, and DeleteCommentHandler receives the reply.
 */
package com.iflytek.eclass.adapters;

import android.content.DialogInterface;

import com.iflytek.eclass.R;
import com.iflytek.eclass.common.ApiUrls;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.utilities.ToastUtil;
import com.loopj.android.http.RequestParams;

class DeleteCommentListener2 implements DialogInterface.OnClickListener {
	final int position;
	final FeedDetailAdapter adapter;
	
	DeleteCommentListener2(FeedDetailAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		RequestParams params = new RequestParams();
		// Row 0 of the list is the header, so the comment for row position is at index position -
		// 1.
		params.add("commentId", "" + adapter.comments.get(this.position - 1).getCommentId());
		params.add("userId", adapter.comments.get(this.position - 1).getFromUser().getUserId());
		LogUtil.debug("删除评论", ApiUrls.COMMENT_DELETE_URL + "&" + params);
		// Without a token, an error toast is shown and no request is made.
		if (adapter.app.getToken() == null) {
			ToastUtil.showErrorToast(adapter.context,
					adapter.context.getResources().getString(R.string.info_token_fail));
		} else {
			String url = ApiUrls.COMMENT_DELETE_URL + "&access_token=" + adapter.app.getToken();
			adapter.app.getClient().post(adapter.context, url, params, new DeleteCommentHandler(this));
		}
	}
}
