/*
 * Gives Gson the full List<MessageLikeModel> type despite generic erasure.
 */
package com.iflytek.eclass.network;

import com.google.gson.reflect.TypeToken;
import com.iflytek.eclass.models.MessageLikeModel;

import java.util.List;

class LikeListTypeToken extends TypeToken<List<MessageLikeModel>> {
}
