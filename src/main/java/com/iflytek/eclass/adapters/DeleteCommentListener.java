/*
 * Confirm-button handler that asks the server to delete the comment at a fixed position in the
 * adapter's comment list. It posts the comment id and the author's user id.
 * DeleteCommentResponseHandler updates the list once the server replies.
 */
package com.iflytek.eclass.adapters;

import android.content.DialogInterface;

import com.iflytek.eclass.R;
import com.iflytek.eclass.common.ApiUrls;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.utilities.ToastUtil;
import com.loopj.android.http.RequestParams;

class DeleteCommentListener
  implements DialogInterface.OnClickListener
{
  final CommentSimpleAdapter adapter;
  final int position;

  DeleteCommentListener(CommentSimpleAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    RequestParams params = new RequestParams();
    // Prefixing with an empty string turns the numeric comment id into the text form RequestParams
    // needs.
    params.add("commentId", "" + this.adapter.comments.get(this.position).getCommentId());
    params.add("userId", this.adapter.comments.get(this.position).getFromUser().getUserId());

    LogUtil.debug("删除评论", ApiUrls.DELETE_COMMENT + "&" + params);

    // With no token, only an error toast is shown and no request is sent.
    if (this.adapter.app.getToken() == null) 
      ToastUtil.showErrorToast(this.adapter.context, this.adapter.context.getResources().getString(R.string.info_token_fail));
    
    else {
    	// The access token goes in the URL query, while commentId and userId travel in the POST
    	// body.
    	String str= ApiUrls.DELETE_COMMENT + "&access_token=" + this.adapter.app.getToken();
        this.adapter.app.getClient().post(this.adapter.context, str, params, new DeleteCommentResponseHandler(this));
      }
  }
}
