package com.iflytek.eclass.fragments;

import android.content.Context;
import android.content.Intent;

import com.iflytek.eclass.common.ViewType;
import com.iflytek.eclass.views.FeedMessageView;
import com.iflytek.eclass.views.UpLoadTaskListActivity;

/**
 * Opens the screens that the feed page links to.
 */
public class FragmentNavigator {

    /**
     * Opens the list of failed upload tasks. from names the page that asks; the list is the same
     * for every page.
     */
    public static void startUploadManager(Context context, ViewType from) {
        Intent intent = new Intent(context, UpLoadTaskListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens the message list. It shows the messages of the signed-in user, whose id is userId.
     */
    public static void startMessage(Context context, String userId) {
        Intent intent = new Intent(context, FeedMessageView.class);
        context.startActivity(intent);
    }
}
