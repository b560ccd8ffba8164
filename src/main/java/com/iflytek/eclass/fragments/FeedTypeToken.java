/*
 * Gson type token for FeedModel; GrowthResponseHandler parses type "4" growth entries with it
 * before calling handleFeed.
 */
package com.iflytek.eclass.fragments;

import com.google.gson.reflect.TypeToken;
import com.iflytek.eclass.models.FeedModel;

class FeedTypeToken extends TypeToken<FeedModel> {
    final GrowthResponseHandler handler;

    FeedTypeToken(final GrowthResponseHandler handler) {
        super();
        this.handler = handler;
    }

}
