/*
 * Gson type token for ArrayList of FeedModel; it keeps a reference to the AppListCallback that
 * created it.
 */
package com.iflytek.eclass.network;

import com.iflytek.eclass.models.FeedModel;

import java.util.ArrayList;

class FeedListToken extends com.google.gson.reflect.TypeToken<ArrayList<FeedModel>> {

    final AppListCallback outer;

    FeedListToken(AppListCallback appListCallback) {
        this.outer = appListCallback;
    }
}
