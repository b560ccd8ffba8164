/*
 * Asks for confirmation before a feed is deleted: a click opens the adapter's two-button dialog
 * with the delete prompt, cancel on the left and confirm on the right, and both button listeners
 * receive this instance, which carries the adapter and the feed.
 */
package com.iflytek.eclass.adapters;

import android.view.View;

import com.iflytek.eclass.R;
import com.iflytek.eclass.models.FeedModel;

class FeedDeleteClickListener implements View.OnClickListener {

    final FeedListAdapter adapter;
    final FeedModel model;

    FeedDeleteClickListener(FeedListAdapter a, FeedModel m) {
        this.adapter = a;
        this.model = m;
    }

    @Override
    public void onClick(View v) {

        adapter.showChooseDialog(
                adapter.context.getResources().getString(R.string.group_delete_trend),
                adapter.context.getResources().getString(R.string.cancel),
                adapter.context.getResources().getString(R.string.sure),
                new CancelDialogListener3(this),
                new DeleteConfirmListener(this));

    }

}
