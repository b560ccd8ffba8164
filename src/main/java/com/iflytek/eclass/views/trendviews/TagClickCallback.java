/*
 * Receives tag views from GroupTagListView and wires each one to its own TagTextClickListener,
 * which reads this object's holder, feed, context and topic flag; removing a tag needs no cleanup
 * here.
 */
package com.iflytek.eclass.views.trendviews;

import android.content.Context;
import android.widget.TextView;

import com.iflytek.eclass.models.FeedModel;
import com.iflytek.utilities.GroupTagListView;

class TagClickCallback implements GroupTagListView.OnTagViewListener {
    final TrendView.ViewHolder holder;
    final boolean isTopic;
    final Context context;
    final FeedModel feed;

    TagClickCallback(TrendView.ViewHolder holder, final boolean isTopic, final Context context, final FeedModel feed) {
        this.holder = holder;
        this.isTopic = isTopic;
        this.context = context;
        this.feed = feed;
    }

    @Override
    public void onTagAdded(final TextView textView) {
        // Passing the TextView lets the listener read the label text at tap time.
        textView.setOnClickListener(new TagTextClickListener(this, textView) );
    }

    @Override
    public void onTagRemoved(TextView textView) {

    }
}
