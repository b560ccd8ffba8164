/*
 * Gives Gson the full List<FeedModel> type despite generic erasure.
 */
package com.iflytek.eclass.network;

import com.google.gson.reflect.TypeToken;
import com.iflytek.eclass.models.FeedModel;

import java.util.List;

class FeedResultTypeToken extends TypeToken<List<FeedModel>> {
}
