/*
 * Handles taps in a feed's thumbnail grid, which ThumbnailGridAdapter may pad with empty cells
 * after the attachments: taps on a real attachment open the image pager at that index, and taps on
 * padding open the feed detail.
 */
package com.iflytek.eclass.adapters;

import android.view.View;
import android.widget.AdapterView;

import com.iflytek.eclass.models.FeedModel;

import java.util.ArrayList;

class FeedItemClickListener implements AdapterView.OnItemClickListener {
    final FeedListAdapter adapter;
    final ArrayList items;
    final FeedModel model;

    FeedItemClickListener(FeedListAdapter adapter, ArrayList l, FeedModel m) {
        this.adapter = adapter;
        this.items = l;
        this.model = m;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
        if(i < items.size()) {

            adapter.openImagePager(i, items);
        } else {

            adapter.openFeedDetail(model);

        }
    }
}
