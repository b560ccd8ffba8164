/*
 * Gives Gson the full List<MessageHomeworkModel> type, which generic erasure would otherwise lose.
 */
package com.iflytek.eclass.network;

import com.google.gson.reflect.TypeToken;
import com.iflytek.eclass.models.MessageHomeworkModel;

import java.util.List;

class HomeworkListTypeToken extends TypeToken<List<MessageHomeworkModel>> {
}
