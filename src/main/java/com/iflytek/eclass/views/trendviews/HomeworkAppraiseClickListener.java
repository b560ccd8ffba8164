/*
 * Opens the homework appraisal menu for a feed. It hands the view holder's showMenuDialog four
 * label strings and five dialog listeners. Each listener keeps a reference back to this object to
 * reach the feed, the view holder's menuDialog and the list adapter.
 */
package com.iflytek.eclass.views.trendviews;

import android.content.Context;
import android.view.View;

import com.iflytek.eclass.R;
import com.iflytek.eclass.adapters.TrendAdapter;
import com.iflytek.eclass.models.FeedModel;

class HomeworkAppraiseClickListener implements View.OnClickListener
{
    final TrendView.ViewHolder adapter;
    final Context context;
    final FeedModel feed;
    final TrendAdapter feedAdapter;

    HomeworkAppraiseClickListener(TrendView.ViewHolder viewHolder, Context context, FeedModel feed, TrendAdapter feedAdapter)
    {
        this.adapter = viewHolder;
        this.context = context;
        this.feed = feed;
        this.feedAdapter = feedAdapter;
    }

    public void onClick(View view)
    {
        // Listeners are passed in the order level 4, 3, 2, 1, then cancel. Which label sets which
        // level depends on how showMenuDialog pairs labels with listeners.
        this.adapter.showMenuDialog(this.context, this.context.getResources().getString(R.string.task_Y), this.context.getResources().getString(R.string.task_L), this.context.getResources().getString(R.string.task_ZH), this.context.getResources().getString(R.string.task_CH), new AppraiseLevel4Listener(this), new AppraiseLevel3Listener(this), new AppraiseLevel2Listener(this), new AppraiseLevel1Listener(this), new CancelDialogListener(this));
    }
}
