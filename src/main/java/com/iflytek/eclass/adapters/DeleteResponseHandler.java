/*
 * Handles the reply to a feed delete request sent from DeleteConfirmListener, reaching the adapter
 * and the feed through two parent links. On failure it shows a toast. On success it removes the
 * feed from the list and announces the change on the default EventBus.
 */
package com.iflytek.eclass.adapters;

import com.iflytek.eclass.R;
import com.iflytek.eclass.event.Message2;
import com.iflytek.eclass.event.MessageCodes;
import com.iflytek.eclass.utilities.DialogUtil;
import com.iflytek.eclass.utilities.ToastUtil;
import com.loopj.android.http.TextHttpResponseHandler;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;

class DeleteResponseHandler extends TextHttpResponseHandler {

    final DeleteConfirmListener parent;

    DeleteResponseHandler(DeleteConfirmListener deleteConfirmListener) {
        parent = deleteConfirmListener;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
        ToastUtil.showNoticeToast(parent.parent.adapter.context, parent.parent.adapter.context.getResources().getString(R.string.group_delete_fail));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseBody) {
        // The response body is not read, so any call to onSuccess counts as a deletion. Events are
        // posted in this order: feed deleted, then homework withdrawn when the feed's type
        // extension is 2, then the dialog closes before the count-decrement event.
        try {
            parent.parent.adapter.feeds.remove(parent.parent.model);
            parent.parent.adapter.notifyDataSetChanged();
            EventBus.getDefault().post(new Message2(MessageCodes.FEED_DELETED, Integer.valueOf(parent.parent.model.getId())));
            if (parent.parent.model.getTypeExt() == 2) {
                EventBus.getDefault().post(new Message2(MessageCodes.HOMEWORK_COMMIT_WITHDRAWN, Integer.valueOf(parent.parent.model.getHomeworkAssign().getHomeworkAssignId())));
            }
            DialogUtil.cancelDialog(parent.parent.adapter.dialog);
            EventBus.getDefault().post(new Message2(MessageCodes.FEED_COUNT_DECREMENTED));
        } catch (IndexOutOfBoundsException e) {
            DialogUtil.cancelDialog(parent.parent.adapter.dialog);
        }
    }
}
