/*
 * Contract for filling one list row from feedModels.get(index); TrendView's ViewHolder implements
 * it and getHolder returns it.
 */
package com.iflytek.eclass.views.trendviews;

import android.content.Context;

import com.iflytek.eclass.adapters.TrendAdapter;
import com.iflytek.eclass.models.FeedModel;

import java.util.ArrayList;

public interface FeedItemBinder {
    void bind(Context context, ArrayList<FeedModel> feedModels, int index, boolean isTopic, TrendAdapter feedAdapter);
}
