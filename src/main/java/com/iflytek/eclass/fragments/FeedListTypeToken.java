/*
 * Gson type token for a list of FeedModel. The subclass keeps the generic type readable at runtime
 * through getType(), and it holds the group fragment passed in.
 */
package com.iflytek.eclass.fragments;

import com.google.gson.reflect.TypeToken;
import com.iflytek.eclass.models.FeedModel;

import java.util.List;

class FeedListTypeToken extends TypeToken<List<FeedModel>> {

    final GroupFragment fragment;

    /*package*/ FeedListTypeToken(GroupFragment fragment) {
        this.fragment = fragment;
    }

}
