/*
 * Gives Gson the full List<MessageCommentModel> type, which generic erasure would otherwise lose.
 */
package com.iflytek.eclass.network;

import com.google.gson.reflect.TypeToken;
import com.iflytek.eclass.models.MessageCommentModel;

import java.util.List;

class CommentListTypeToken extends TypeToken<List<MessageCommentModel>> {
}
