/*
 * A Gson TypeToken subclass whose getType() returns List<FeedModel>, used by FeedApi to parse the
 * feed array.
 */
package com.iflytek.eclass.network;

import com.google.gson.reflect.TypeToken;
import com.iflytek.eclass.models.FeedModel;

import java.util.List;

class FeedListTypeToken extends TypeToken<List<FeedModel>> {
    final FeedApi owner;

    FeedListTypeToken(FeedApi owner) {
        this.owner = owner;
    }
}
