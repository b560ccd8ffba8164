/*
 * Gives Gson the full List<MessageScoreModel> type despite generic erasure.
 */
package com.iflytek.eclass.network;

import com.google.gson.reflect.TypeToken;
import com.iflytek.eclass.models.MessageScoreModel;

import java.util.List;

class ScoreListTypeToken extends TypeToken<List<MessageScoreModel>> {
}
