/*
 * Handles taps in a collected feed's picture grid. A position inside the attachment list opens the
 * image viewer at that index. Any later position opens the feed's detail page.
 */
package com.iflytek.eclass.adapters;

import android.view.View;
import android.widget.AdapterView;

import com.iflytek.eclass.models.FeedModel;

import java.util.ArrayList;

class FeedItemClickListener2 implements AdapterView.OnItemClickListener {
    final FeedCollectedAdapter adapter;
    final ArrayList attachments;
    final FeedModel feed;

    FeedItemClickListener2(FeedCollectedAdapter feedcollectedadapter, ArrayList arraylist, FeedModel feedmodel) {
        this.adapter = feedcollectedadapter;
        this.attachments = arraylist;
        this.feed = feedmodel;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        // With four attachments, positions 0 to 3 open images, and position 4 or higher opens the
        // detail page.
        if (position < this.attachments.size()) {
            this.adapter.openImageViewer(position, this.attachments);
        } else {
            this.adapter.openFeedDetail(this.feed);
        }
    }
}
