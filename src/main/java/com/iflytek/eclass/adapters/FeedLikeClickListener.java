/*
 * Toggles the current user's like on a feed item: it updates the local feed model first, sends the
 * like or unlike request through the adapter, then refreshes the list.
 */
package com.iflytek.eclass.adapters;

import android.view.View;

import com.iflytek.eclass.common.ApiUrls;
import com.iflytek.eclass.utilities.NetAlertEnum;
import com.iflytek.utilities.NetworkUtil;
import com.loopj.android.http.RequestParams;

class FeedLikeClickListener implements View.OnClickListener {

    final TaskDetailAdapter adapter;
    final int position;

    FeedLikeClickListener(TaskDetailAdapter a, int p) {
        adapter = a;
        position = p;
    }

    @Override
    public void onClick(View view) {
        if (!NetworkUtil.isNetworkAvailable()) {
            NetAlertEnum.NO_NET.showToast();
            return;
        }
        RequestParams params = new RequestParams();
        // The feed is read at position - 1, so position 1 maps to feeds index 0 and position 0
        // would throw.
        params.add("feedId", "" + adapter.feeds.get(position - 1).getId());
        params.add("userId", adapter.app.getCurrentUser().getUserId());
        params.add("operation", "like");
        // Unliking: the count drops by one (5 becomes 4), isDelete is "true", and only the first
        // liked-user entry whose id matches the current user is removed.
        if (adapter.feeds.get(position - 1).isLiked()) {
            //取消点赞
            adapter.feeds.get(position - 1).setLiked(false);
            adapter.feeds.get(position - 1).setLikeCount(adapter.feeds.get(position - 1).getLikeCount() - 1);
            params.add("isDelete", "true");
            for (int index = 0; index < adapter.feeds.get(position - 1).getListUped().size(); index++) {
                if (adapter.feeds.get(position - 1).getListUped().get(index).getUserId()
                        .equals(adapter.app.getCurrentUser().getUserId())) {
                    adapter.feeds.get(position - 1).getListUped().remove(index);
                    break;
                }
            }
        } else {
            //点赞
            adapter.feeds.get(position - 1).setLiked(true);
            adapter.feeds.get(position - 1).setLikeCount(adapter.feeds.get(position - 1).getLikeCount() + 1);
            params.add("isDelete", "false");
            adapter.feeds.get(position - 1).getListUped().add(0, adapter.app.getCurrentUser());
        }
        adapter.sendLikeOrComment(ApiUrls.FEED_OPERATE_URL, params);
        adapter.notifyDataSetChanged();
    }

}
