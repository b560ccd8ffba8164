/*
 * Handles the delete-comment reply. On success it removes the comment from the adapter's list at
 * the position captured by the listener, lowers the feed's comment count by one and closes the
 * dialog. It then broadcasts FEED_LIST_COMMENT_DELETED on EventBus. On failure it logs the body
 * and shows a notice toast, and leaves the list unchanged.
 */
package com.iflytek.eclass.adapters;

import com.iflytek.eclass.R;
import com.iflytek.eclass.event.Message2;
import com.iflytek.eclass.event.MessageCodes;
import com.iflytek.eclass.utilities.DialogUtil;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.eclass.views.TrendsFilteredByTagActivity;

import org.apache.http.Header;

class DeleteCommentResponseHandler extends com.loopj.android.http.TextHttpResponseHandler
{
  final DeleteCommentListener owner;

  DeleteCommentResponseHandler(DeleteCommentListener owner)
  {
    this.owner = owner;
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
  {
    LogUtil.debug("删除失败", responseString);
    ToastUtil.showNoticeToast(this.owner.adapter.context, this.owner.adapter.context.getResources().getString(R.string.group_delete_fail));
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, String responseString)
  {
    try
    {
      // Removal uses the index stored when the dialog was built, so the list must not be reordered
      // before the reply arrives.
      this.owner.adapter.comments.remove(this.owner.position);
      CommentSimpleAdapter adapter = this.owner.adapter;
      // The count is read, reduced by one and written back; for example, 4 becomes 3.
      adapter.feed.setCommentCount(-1 + this.owner.adapter.feed.getCommentCount());
      DialogUtil.cancelDialog(this.owner.adapter.dialog);
      // Both branches post the same message code, so subscribers receive it in either kind of
      // screen.
      if ((this.owner.adapter.context instanceof TrendsFilteredByTagActivity))
        de.greenrobot.event.EventBus.getDefault().post(new Message2(MessageCodes.FEED_LIST_COMMENT_DELETED));
      else
        de.greenrobot.event.EventBus.getDefault().post(new Message2(MessageCodes.FEED_LIST_COMMENT_DELETED));
      return;
    }
    catch (Exception e)
    {
      // An exception stops the remaining steps, but the steps already done stay done; for example,
      // a comment already removed stays removed.
      e.printStackTrace();
    }
  }
}
