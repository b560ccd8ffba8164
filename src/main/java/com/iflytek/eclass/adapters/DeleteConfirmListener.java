/*
 * Runs when the user confirms a feed deletion. It sends the feed id and owner id to the delete
 * endpoint with the session token and passes the reply to DeleteResponseHandler, which updates the
 * list.
 */
package com.iflytek.eclass.adapters;

import android.content.DialogInterface;

import com.iflytek.eclass.R;
import com.iflytek.eclass.common.ApiUrls;
import com.iflytek.eclass.utilities.DialogUtil;
import com.iflytek.eclass.utilities.ToastUtil;
import com.loopj.android.http.RequestParams;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final FeedDeleteClickListener parent;

    DeleteConfirmListener(FeedDeleteClickListener FeedDeleteClickListener) {
        parent = FeedDeleteClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            RequestParams params = new RequestParams();

            params.add("feedId", "" + parent.model.getId());
            params.add("userId", parent.model.getOwner().getUserId());
            // Without a token, only an error toast is shown and no request is sent.
            if (parent.adapter.app.getToken() == null) {
                ToastUtil.showErrorToast(parent.adapter.context, parent.adapter.context.getResources().getString(R.string.info_token_fail));
            } else {
                String url = ApiUrls.FEED_DELETE_URL + "&access_token=" + parent.adapter.app.getToken();
                parent.adapter.app.getClient().get(parent.adapter.context, url, params, new DeleteResponseHandler(this));
            }
        } catch (Exception e) {
            // Any exception while building or sending the request closes the adapter's dialog.
            DialogUtil.cancelDialog(parent.adapter.dialog);
        }
    }
}
